package app

/** A change of the network connection that the app tells the user about. */
enum class ConnectionEvent {
    Lost,
    Regained,
}
