/*
 * Reads step counts from Google Fit and handles the permissions that requires. Callers check or
 * request the activity-recognition runtime permission and the Google Fit permissions from
 * buildFitnessOptions, all tied to the last signed-in Google account, and subscribe starts
 * recording a data type for that account. fetchSteps sends a one-minute bucketed aggregate
 * request, sums the returned data points through countSteps and reports the total or an error
 * through a callback. The suspend overload turns that callback into a coroutine result through
 * StepsResultCallback.
 */
package app

import o.MainApplication
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import o.LogFacade

object StepCounter : StepCountSource {

    fun isAvailable() = isFitnessAvailable()

    //region Permissions for Activity Recognition
    fun hasActivityRecognitionPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The result reaches the activity's permission callback tagged with request code 1004, which
     * it must match there.
     */
    fun requestActivityRecognitionPermission(activity: Activity) =
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            1004
        )
    //endregion

    //region Permissions for GoogleFit (step counter)
    fun buildFitnessOptions(): FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) =
        GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )

    /**
     * The outcome is delivered to the activity's activity-result callback with request code 1003.
     */
    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) =
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    //endregion

    //region Steps
    fun subscribe(activity: Activity, dataType: DataType) {
        // The !! throws NullPointerException when no account is signed in, so call this only after
        // sign-in.
        val signInAccount = GoogleSignIn.getLastSignedInAccount(activity)!!
        // The outcome is only logged, never returned, so a failed subscription is invisible to the
        // caller.
        Fitness.getRecordingClient(activity, signInAccount)
            .subscribe(dataType)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    LogFacade.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                } else {
                    val exception = task.exception
                    LogFacade.error("StepManager - There was a problem subscribing to data type ${dataType.name}: $exception")
                }
            }
    }

    override fun fetchSteps(
        context: Context,
        startTime: Long,
        endTime: Long,
        callback: StepCountSource.Callback
    ) {
        // With no signed-in account the request is skipped and the run block reports an error
        // instead.
        GoogleSignIn.getLastSignedInAccount(context)?.let {
            val readRequest = buildStepRequest(startTime, endTime)

            Fitness.getHistoryClient(context, it)
                .readData(readRequest)
                .addOnSuccessListener { response ->
                    var steps = 0
                    // The request is bucketed, so buckets normally carry the data; the dataSets
                    // branch covers a response without buckets. For example, two buckets of 30 and
                    // 12 steps give 42.
                    if (response.buckets.size > 0) {
                        for (bucket in response.buckets) {
                            for (dataSet in bucket.dataSets) {
                                // countSteps takes the running total and returns it with this data
                                // set added.
                                steps = countSteps(dataSet.dataPoints, steps)
                            }
                        }
                    } else if (response.dataSets.size > 0) {
                        for (dataSet in response.dataSets) {
                            steps = countSteps(dataSet.dataPoints, steps)
                        }
                    }
                    // Reports 0 when neither buckets nor data sets hold any points.
                    callback.onValueReady(steps)
                }
                .addOnFailureListener {
                    // The message may be null; StepsResultCallback then substitutes its default
                    // text.
                    callback.onValueError(it.message)
                }
        } ?: run {
            callback.onValueError("GoogleSignInAccount is Null")
            LogFacade.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
        }
    }


    /**
     * Uses the application instance as context, and resumes with a map of from, to and steps or
     * throws the reported error.
     */
    suspend fun fetchSteps(startTime: Long, endTime: Long): Map<String, Any> =
        suspendCoroutine { continuation ->
            fetchSteps(
                MainApplication.instance,
                startTime,
                endTime,
                StepsResultCallback(continuation, startTime, endTime)
            )
        }

    private fun buildStepRequest(
        startTime: Long,
        endTime: Long,
    ): DataReadRequest {

        // Aggregates the derived "estimated_steps" stream from Google Play services into
        // step-count deltas per minute.
        return DataReadRequest.Builder()
            .aggregate(
                DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build(),
                DataType.AGGREGATE_STEP_COUNT_DELTA
            )
            .bucketByTime(1, TimeUnit.MINUTES)
            .setTimeRange(startTime, endTime, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The second parameter is the running total the counts are added to, despite its name.
     */
    private fun countSteps(dataPoints: List<DataPoint>, startTime: Int): Int {
        var steps = startTime
        for (dataPoint in dataPoints) {
            // Points whose original source stream is named "user_input" are skipped and add
            // nothing.
            if (dataPoint.originalDataSource.streamName == "user_input") continue
            // Every field's integer value is added: a running total of 10 and a point holding 5
            // give 15.
            for (field in dataPoint.dataType.fields) {
                val value = dataPoint.getValue(field)
                steps += value.asInt()
            }
        }

        return steps
    }
    //endregion
}
