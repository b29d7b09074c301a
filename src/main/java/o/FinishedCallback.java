package o;

/** The callback that a CallbackHolder holds. */
public interface FinishedCallback {
}
