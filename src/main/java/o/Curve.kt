package o

/** A curve given by its points, read one index at a time (o.SupportedLanguages, o.RecognitionResult). */
interface Curve {
    fun pointAt(index: Int): Keyframe
}
