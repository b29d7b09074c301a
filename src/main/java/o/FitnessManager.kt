package o

import android.app.Activity
import android.content.Context
import app.StepCountSource
import app.StepCounter
import com.google.android.gms.fitness.FitnessOptions

/** Where the steps function meets Google Fit: each call is handed on to [StepCounter]. */
object FitnessManager {

    fun isEnabled(): Boolean = StepCounter.isAvailable()

    fun hasPermissions(activity: Activity): Boolean = StepCounter.hasActivityRecognitionPermission(activity)

    fun requestPermissions(activity: Activity) = StepCounter.requestActivityRecognitionPermission(activity)

    fun fitnessOptions(): FitnessOptions = StepCounter.buildFitnessOptions()

    fun isSignedIn(activity: Activity, fitnessOptions: FitnessOptions): Boolean =
        StepCounter.hasFitnessPermissions(activity, fitnessOptions)

    fun signIn(activity: Activity, fitnessOptions: FitnessOptions) =
        StepCounter.requestFitnessPermissions(activity, fitnessOptions)

    suspend fun fetchSteps(startTime: Long, endTime: Long): Map<String, Any> = StepCounter.fetchSteps(startTime, endTime)

    fun requestStepCount(context: Context, startTime: Long, endTime: Long, listener: StepCountSource.Callback) =
        StepCounter.fetchSteps(context, startTime, endTime, listener)
}
