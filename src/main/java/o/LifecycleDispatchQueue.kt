package o

/**
 * The work queue that [ActivationPagePresenter.JobLifecycleController] closes when its lifecycle is
 * destroyed; once finished it stays finished.
 */
class LifecycleDispatchQueue {
    @Volatile
    private var finished = false

    fun finish() {
        finished = true
    }
}
