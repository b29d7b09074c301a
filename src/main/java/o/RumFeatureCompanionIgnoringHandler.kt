/*
 * Error callback that reads the throwable's message and discards it, so the error is swallowed.
 */
package o

class RumFeatureCompanionIgnoringHandler(companion: RumFeature.Companion) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.message
    }

}
