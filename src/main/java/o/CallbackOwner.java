package o;

/** The owner whose callback o.CallbackRunnable triggers; the callback may be null. */
public class CallbackOwner {
    public Callback callback;

    public interface Callback {
        void onTrigger();
    }
}
