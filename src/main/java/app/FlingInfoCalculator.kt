package app

public class FlingInfoCalculator public constructor(@JvmField public val scale: Float, private val block: DensityProvider) {
  @JvmField
  public val physicalCoeff: Float = physicalCoefficient(block.density())

  public fun flingInfo(velocity: Float): FlingInfo {
    val deceleration = FlingSpline.splineDeceleration(velocity, scale * physicalCoeff)
    val distance = (scale * physicalCoeff * Math.exp(decelerationRate / (decelerationRate - 1.0) *
        deceleration)).toFloat()
    val duration = (1000.0 * Math.exp(deceleration / (decelerationRate - 1.0))).toLong()
    return FlingInfo(velocity, distance, duration)
  }

  public class FlingInfo public constructor(
    @JvmField public val initialVelocity: Float,
    @JvmField public val distance: Float,
    @JvmField public val duration: Long,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FlingInfo) return false

      if (initialVelocity.compareTo(other.initialVelocity) != 0) return false
      if (distance.compareTo(other.distance) != 0) return false
      if (duration != other.duration) return false

      return true
    }

    override fun hashCode(): Int {
      var result = initialVelocity.hashCode()
      result = 31 * result + distance.hashCode()
      result = 31 * result + duration.hashCode()
      return result
    }

    override fun toString(): String {
      return ("FlingInfo(initialVelocity=" + initialVelocity + ", distance=" + distance +
          ", duration=" + duration + ')')
    }
  }
}
