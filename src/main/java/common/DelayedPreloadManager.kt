package common

/** Tells [com.prirero.android.models.ds.SourceLoader] whether a home page load waits the configured load delay first. */
interface DelayedPreloadManager {
    fun isEnabled(): Boolean
}

/** The app's [DelayedPreloadManager]: the home page always waits the load delay. */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    override fun isEnabled(): Boolean = true
}
