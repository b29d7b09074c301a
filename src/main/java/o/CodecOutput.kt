package o

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Interface to decouple codec output access
 */
interface CodecOutput : AutoCloseable {
    /**
     * @return the content buffer of the current chunk
     */
    fun buffer(): ByteBuffer?

    /**
     * @return the MediaCodec.BufferInfo of the current chunk
     */
    fun bufferInfo(): MediaCodec.BufferInfo?
    fun presentationTimeUs(): Long

    /**
     * @return the duration in microseconds of the current chunk
     */
    fun durationUs(): Long

    /**
     * True if the end of the demuxing or the codec has been reached
     */
    val isEndOfStream: Boolean

    /**
     * Closing releases the current chunk's resources, so callers can wrap access in a Kotlin use
     * block.
     */
    override fun close()

    interface PinView: ActivationView.Screen {
        fun displayOpenEmailText(open: String?)
        fun openEmailApp()
        fun displayQuestionText(question: String?)
        fun displayInvalidCodeText(invalidMessage: String?)
        fun displayResendText(resend: String?)
        fun showPinLayout()
        // Clearing is delayed by millisBeforeExecution; passing 0 requests clearing without delay.
        fun clearPinFields(millisBeforeExecution: Long)
        fun showResendText()

        fun showInvalidCodeLayout()

        fun hideResendText()
        fun startResendCountDown(label: String?, countDownStartSecond: Int)
    }
    /**
     * The loading screen builds on ActivationView.BaseScreen rather than Screen.
     */
    interface LoadingView: ActivationView.BaseScreen {
        fun showLoading()

        fun hideLoading()
        fun showError()
        fun showText(error: CharSequence)
    }
}
