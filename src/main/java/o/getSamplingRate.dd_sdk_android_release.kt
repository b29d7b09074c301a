/*
 * Declares a contract with three RemoteActionCompatParcelizer overloads, one suspending under a
 * MutatePriority with a ScrollScope block.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.lock.data.LockFieldType

interface `getSamplingRate$dd_sdk_android_release` {
    fun RemoteActionCompatParcelizer(f: Float): Float

    suspend fun RemoteActionCompatParcelizer(mutatePriority: MutatePriority, function2: suspend ScrollScope.() -> Unit)

    fun RemoteActionCompatParcelizer(): Boolean
    /**
     * Receives two strings together in one callback.
     */
    interface TextPairListener {
        fun onTextPair(s: String, s2: String)
    }
    /**
     * Lets lock logic clear errors, hide the view, attach a message to a LockFieldType, or show a
     * toast.
     */
    interface LockView {
        fun clearErrors()
        fun hideView()
        fun showError(fieldType: LockFieldType?, message: String?)
        fun showToastMessage(message: String?)
    }
}
