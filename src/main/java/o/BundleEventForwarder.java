/*
 * Routes events that arrive as a Bundle to one of two handlers, using the event's "name" and
 * "params" entries. An event without a name is dropped, and a missing params bundle becomes an
 * empty one.
 */
package o;

import android.os.Bundle;

final class BundleEventForwarder implements EventSource.Listener {
    EventHandler defaultListener;
    EventHandler clxListener;

    @Override // o.EventSource.Listener
    public final void onEvent(int i, Bundle bundle) {
        EventLogger.getInstance();
        Integer.valueOf(i);
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventHandler handler;
            // Params whose "_o" entry equals "clx" go to clxListener and all others go to
            // defaultListener. If the chosen handler is null, the event is silently dropped.
            if ("clx".equals(bundle2.getString("_o"))) {
                handler = this.clxListener;
            } else {
                handler = this.defaultListener;
            }
            if (handler != null) {
                handler.handleEvent(string, bundle2);
            }
        }
    }
}
