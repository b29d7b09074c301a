package o

/** A view's padding as it was when [bindInsets] was called, handed to its block on every insets dispatch. */
class ComposeViewState(val left: Int, val top: Int, val right: Int, val bottom: Int)
