package o

/** A performance metric reported as a RUM timing. */
class RumPerformanceMetric
