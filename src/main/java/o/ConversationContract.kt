package o

/** The conversation screen's contract; [ConversationNavView] is its view. */
interface ConversationContract {
    // The view is used through its own class, so this declares no members.
    interface ConversationView
}
