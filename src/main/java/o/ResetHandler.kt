package o

// The parts AppLockPresenter.ResetRunnable holds; nothing creates that runnable.
interface ResetSession

interface ResetHandler {
    fun execute()
}
