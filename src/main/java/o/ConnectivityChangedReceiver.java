package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChangedReceiver extends BroadcastReceiver {
    public static String networkName = "";
    /**
     * Seeded from ConnectionState when constructed, so the first check compares against that
     * stored state.
     */
    public boolean connected = ConnectionState.isConnected();
    ConnectivityListener listener;

    static {
        // Reads the application instance so its class is initialized.
        MainApplication application = MainApplication.instance;
    }

    public static class ConnectivityListener {
        public void onNetworkChanged(String name) {
        }

        public void onConnectionChanged() {
        }
    }

    public ConnectivityChangedReceiver(ConnectivityListener connectivityListener) {
        this.listener = connectivityListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Acts only on the connectivity broadcast (action matched case-insensitively) and only
        // while an event is current. The check itself is handed to ConnectivityCheckTask.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && ServiceLocator.userSession().hasEvent()) {
            new ConnectivityCheckTask(this).execute(new Void[0]);
        }
    }

    static boolean isConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MainApplication.instance.getSystemService("connectivity")).getActiveNetworkInfo();
        // A connecting network counts as connected; no active network counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    static void onConnected() {
    }

    static void onDisconnected() {
    }
}
