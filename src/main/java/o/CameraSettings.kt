/*
 * Keeps one set of camera setting values behind a sealed type, and compares and hashes instances
 * by those values alone. merge builds a new set field by field from two sets. A nested listener
 * passes each total capture result to its handler and returns the handler's answer.
 */
package o

import android.hardware.camera2.TotalCaptureResult

sealed class CameraSettings {
    companion object {
        init {
            // Builds the default settings with every value left empty
            CameraSettingsImpl(CameraSettingsValues())
        }
    }

    abstract fun settings(): CameraSettingsValues

    /**
     * Combines these settings with [new]: every value that is null here is taken from [new].
     */
    fun merge(new: CameraSettings): CameraSettings {
        // When both sides hold a non-null value, this side's value wins, so new only fills the
        // gaps.
        val resume = settings().resume
            ?: new.settings().resume
        val state = settings().audioState
            ?: new.settings().audioState
        val adapter = settings().useCaseAdapter
            ?: new.settings().useCaseAdapter
        val observer = settings().release
            ?: new.settings().release
        return CameraSettingsImpl(CameraSettingsValues(resume, state, adapter, observer))
    }

    override fun equals(other: Any?): Boolean =
        other is CameraSettings && other.settings() == settings()

    override fun hashCode(): Int = settings().hashCode()

    class CaptureResultForwarder(@JvmField var handler: CameraCallbacks.CaptureResultHandler?) :
        CameraCallbacks.Session.CaptureResultListener {

        // handler must be set before a result arrives, or !! throws a NullPointerException.
        override fun onCaptureResult(result: TotalCaptureResult): Boolean =
            handler!!.handleCaptureResult(result)
    }
}
