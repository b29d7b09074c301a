/*
 * Error callback that passes the throwable's message, which may be null, to companion.logError.
 */
package o

class RumFeatureCompanionErrorLogger(
    private val companion: RumFeature.Companion
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        companion.logError(error.message)
    }

}
