/*
 * Here, measure turns two inputs into a Long, Prompt is shown through a FragmentManager and takes
 * a fingerprint CryptoObject, and Marker is an empty tag interface.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager

interface LongTaskTrackingSource {
    fun measure(eventMapper: WrapFocusRequesterBlock, strategy: ListFragmentSupport.ListFragmentCallback): Long

    interface Prompt {
        fun show(fragM: FragmentManager)
        fun setCryptoObject(crypto: FingerprintManager.CryptoObject)
    }

    interface Marker
}
