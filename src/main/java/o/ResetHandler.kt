package o

// The parts AppLockPresenter.ResetRunnable holds; nothing creates that runnable.
interface ResetSession

interface ResetHandler {
    fun execute()

    companion object {
        /** The handler that ResetContinuation runs once its task is done; with none, nothing runs. */
        var current: ResetHandler? = null

        @JvmStatic
        fun handle() = current?.execute()
    }
}
