package app

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import o.MainApplication

/** Counts the user's steps in a time range and answers through a [Callback]. */
interface StepCountSource {

    fun fetchSteps(context: Context, startTime: Long, endTime: Long, callback: Callback)

    /** Receives one step count, or the error that stopped it. */
    interface Callback {
        fun onValueReady(result: Int)
        fun onValueError(message: String?)
    }
}

/** Whether Google Play services, which carry Google Fit, are on this device. */
fun isFitnessAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainApplication.instance) == ConnectionResult.SUCCESS
