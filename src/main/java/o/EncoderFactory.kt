/*
 * Declares a factory that builds a MediaEncoder from an executor and EncoderSettings, plus
 * callback contracts for reading text, digit entry and counting.
 */
package o

import androidx.camera.video.internal.encoder.InvalidConfigException
import java.util.concurrent.Executor

interface EncoderFactory {


    interface Reader {
        fun read(text: CharSequence)
    }

    interface DigitsListener {
        fun onDigitsChange(digits: CharSequence)

        fun onDigitsComplete(digits: CharSequence)
    }

    interface Counter {
        fun update(text: CharSequence)

        fun count(): Int
    }

    /**
     * Unusable settings are reported by throwing InvalidConfigException.
     */
    @Throws(InvalidConfigException::class)
    fun create(executor: Executor, settings: EncoderSettings): MediaEncoder

}
