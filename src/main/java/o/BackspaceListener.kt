package o

/** Told when the backspace key is sent (BackspaceEditText). */
interface BackspaceListener {
    fun onBackspace()
}
