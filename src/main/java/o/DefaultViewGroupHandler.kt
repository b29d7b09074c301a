package o

/** The app's [ViewGroupHandler]. */
object DefaultViewGroupHandler : ViewGroupHandler
