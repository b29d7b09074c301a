package o;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connection state that the connectivity broadcast receiver last saw, and the name of the
 * network the device is on. The state starts as the device's state when it is first read.
 */
public final class ConnectionState {
    private static Boolean connected;

    private ConnectionState() {
    }

    public static synchronized boolean isConnected() {
        if (connected == null) {
            connected = ConnectivityChangedReceiver.isConnected();
        }
        return connected;
    }

    public static synchronized void setConnected(Boolean value) {
        connected = value;
    }

    /** The active network's name (its extra info, such as a Wi-Fi name, else its type); empty with none. */
    public static String getNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        String extra = info.getExtraInfo();
        return extra != null ? extra : info.getTypeName();
    }
}
