package app

public val decelerationRate: Float = (Math.log(0.78) / Math.log(0.9)).toFloat()

public fun physicalCoefficient(velocity: Float): Float = velocity * 386.0878f * 160.0f * 0.84f
