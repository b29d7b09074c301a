package app

/**
 * The device's connection to the event's server, as [ConnectivityObserver] tracks it: Unknown
 * until the first check, Connected or Disconnected with the network, and ServerUnreachable when
 * the network is up but the server's info endpoint does not answer.
 */
enum class ConnectionState {
    Unknown,
    Connected,
    Disconnected,
    ServerUnreachable,
}
