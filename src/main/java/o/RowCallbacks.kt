/*
 * Declares row callbacks: a host that exposes a fragment, takes a fingerprint crypto object and
 * can hide, a listener fired on trigger, and a transparency setter.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

interface RowCallbacks {
    interface Host {
        val parentView: Fragment
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun hide()
    }

    interface Listener {
        fun onTriggered()
    }

    fun setTransparency(transparency: Float)
}
