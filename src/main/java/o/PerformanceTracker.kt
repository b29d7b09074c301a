package o

/** Measures one operation with its [metric]. */
class PerformanceTracker(val metric: RumPerformanceMetric)
