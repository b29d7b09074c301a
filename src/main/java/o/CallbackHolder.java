/*
 * Holds one FinishedCallback, set at construction and never reassigned afterwards.
 */
package o;

public final class CallbackHolder {
    final FinishedCallback callback;

    public CallbackHolder(FinishedCallback back) {
        callback = back;
    }
}
