/*
 * Runnable that fires its owner's callback, reading it at run time and doing nothing while the
 * owner has none set.
 */
package o;

public final class CallbackRunnable implements Runnable {
    private CallbackOwner owner;

    @Override
    public final void run() {
        CallbackOwner.Callback callback;
        callback = owner.callback;
        if (callback != null) {
            callback.onTrigger();
        }
    }

    public CallbackRunnable(CallbackOwner owner) {
        this.owner = owner;
    }
}
