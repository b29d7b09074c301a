package o

/** A run of values, each of which o.RecognitionResult turns into one point. */
interface Sample {
    fun count(): Int

    fun valueAt(index: Int): Float
}
