package o

/** Told when its owner is disposed (GestureCleanup). */
interface DisposeCallback {
    fun dispose()
}
