package o

class SupportedLanguages internal constructor(x: Float, y: Float) :
    Curve {
    private val mPoint: Vec3

    /**
     * Every index returns the same point, so no index is ever out of range.
     */
    override fun pointAt(index: Int): Keyframe {
        return mPoint
    }

    init {
        // The third component keeps its default value
        mPoint = Vec3(x, y)
    }
}
