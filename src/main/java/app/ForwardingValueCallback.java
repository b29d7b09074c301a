package app;

import android.webkit.ValueCallback;

/**
 * Forwards a received value notification to the handler.
 */
public final class ForwardingValueCallback implements ValueCallback {

    private CallbackHandler handler;

    public ForwardingValueCallback(CallbackHandler handler) {
        this.handler = handler;
    }

    /**
     * @param value unused
     */
    @Override
    public void onReceiveValue(Object value) {
        CallbackHandler.onValueReceived(this.handler);
    }
}
