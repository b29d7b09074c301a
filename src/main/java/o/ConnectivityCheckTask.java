/*
 * Re-checks connectivity for a ConnectivityChangedReceiver and writes the result back into that
 * receiver's connected flag and its static networkName. doInBackground records what changed in two
 * private flags, and onSuccess reads them to decide whether to notify the listener. onSuccess
 * therefore relies on doInBackground having run first on the same instance.
 */
package o;

final class ConnectivityCheckTask extends BackgroundTask {
    private boolean becameConnected = false;
    private boolean nameChanged = false;
    private ConnectivityChangedReceiver outer;

    ConnectivityCheckTask(ConnectivityChangedReceiver connectivityChangedReceiver) {
        this.outer = connectivityChangedReceiver;
    }

    @Override
    public final void doInBackground() {
        // The old state has to be read before it is overwritten, so the transition check further
        // down can compare the two.
        boolean wasConnected = this.outer.connected;
        this.outer.connected = ConnectivityChangedReceiver.isConnected();
        if (this.outer.connected) {
            String name = ConnectionState.getNetworkName();
            // The name is refreshed only while connected. After a disconnect the last name stays,
            // so the log reads "Lost connection to" followed by that name.
            if (!ConnectivityChangedReceiver.networkName.equals(name)) {
                ConnectivityChangedReceiver.networkName = name;
                this.nameChanged = true;
                if (this.outer.listener != null) {
                    this.outer.listener.onNetworkChanged(name);
                }
            }
        }
        if (wasConnected != this.outer.connected) {
            if (this.outer.connected) {
                this.becameConnected = true;
                ConnectivityChangedReceiver.onConnected();
            } else {
                ConnectivityChangedReceiver.onDisconnected();
            }
            ConnectionState.setConnected(Boolean.valueOf(this.outer.connected));
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.outer.connected ? "Obtained" : "Lost");
        stringBuilder.append(" connection to ");
        stringBuilder.append(ConnectivityChangedReceiver.networkName);
        LogFacade.write("ConnectivityChangedReceiver", stringBuilder.toString());
    }

    @Override
    public final void onSuccess() {
        // A drop in connection by itself never reaches onConnectionChanged. Only a new network
        // name or a switch to connected does.
        if ((this.nameChanged || this.becameConnected) && this.outer.listener != null) {
            this.outer.listener.onConnectionChanged();
        }
    }
}
