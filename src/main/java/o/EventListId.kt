package o

/** The id of the event list an [ActionHandler] dispatches an action to. */
typealias EventListId = String
