// Stand-in for Google Fit (play-services-fitness, not served here): Fit reports itself unavailable.
package o

import android.app.Activity
import android.content.Context

/**
 * Stand-in: where the steps function meets Google Fit. Google Fit (play-services-fitness) is not
 * served to this build, so its step counter (app.StepCounter, app.StepsResultCallback) stays out;
 * here Fit reports itself as not enabled and not signed in, and every step request ends in an
 * error that says so.
 */
object FitnessManager {
    private const val UNAVAILABLE = "Google Fit is not part of this build"

    /** Receives one step count, or the error that stopped it. */
    interface StepCountListener {
        fun onValueReady(numOfSteps: Int)
        fun onValueError(errorMessage: String?)
    }

    fun isEnabled(): Boolean = false

    fun hasPermissions(activity: Activity): Boolean = false

    fun requestPermissions(activity: Activity) = Unit

    fun fitnessOptions(): Any? = null

    fun isSignedIn(activity: Activity, fitnessOptions: Any?): Boolean = false

    fun signIn(activity: Activity, fitnessOptions: Any?) = Unit

    suspend fun fetchSteps(startTime: Long, endTime: Long): Map<String, Any> =
        throw UnsupportedOperationException(UNAVAILABLE)

    fun requestStepCount(context: Context, startTime: Long, endTime: Long, listener: StepCountListener) =
        listener.onValueError(UNAVAILABLE)
}
