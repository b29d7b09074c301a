package o

/** Creates [PerformanceTracker]s. */
object PerformanceTrackers {
    @JvmStatic
    fun create(metric: RumPerformanceMetric): PerformanceTracker = PerformanceTracker(metric)
}
