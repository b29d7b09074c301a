package app

/** The start and end of a check whether the event's server answers. */
enum class ServerCheckEvent {
    Started,
    Finished,
}
