/*
 * Builds one point per sample value, all sharing the given x and y, and returns them by index.
 */
package o

class RecognitionResult internal constructor(sample: Sample, x: Float, y: Float) :
    Curve {
    private val mPoints: List<Vec3>

    override fun pointAt(index: Int): Keyframe {
        return mPoints[index]
    }

    init {
        val count: Int = sample.count()
        mPoints = (0 until count).map {
            Vec3(x, y, sample.valueAt(it))
        }
    }
}
