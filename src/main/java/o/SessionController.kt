/*
 * Holds a capture session that must already be open, with a read-only copy of its capture
 * callbacks, and exposes volatile ready and config fields for other threads. The companion runs a
 * block with the clock taken from the coroutine context, under a context-installed policy when
 * there is one. It also checks whether an intent for a placeholder activity resolves.
 */
package o

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.Collections
import kotlin.coroutines.coroutineContext

class SessionController : SessionListener {
    @Volatile
    @JvmField
    var isReady = false
    private var callbacks: List<SessionCaptureCallback>? = null
    private var captureSession: CaptureSession? = null
    @Volatile
    @JvmField
    var sessionConfig: SessionConfig? = null

    /**
     * Rejects any session that is not in the OPENED state with IllegalArgumentException.
     */
    constructor(captureSession: CaptureSession, captureCallbacks: List<SessionCaptureCallback>) {
        this.isReady = false
        val isOpened = captureSession.getState() == CaptureSession.State.OPENED
        val message = "CaptureSession state must be OPENED. Current state:" + captureSession.getState()
        if (!isOpened) {
            throw IllegalArgumentException(message)
        }
        this.captureSession = captureSession
        // The list is copied first, so later changes to the caller's list do not show through the
        // read-only view.
        this.callbacks = Collections.unmodifiableList(ArrayList(captureCallbacks))
    }

    /**
     * Leaves the session and callbacks null.
     */
    internal constructor()

    companion object {
        @JvmStatic
        suspend fun <R> withTimedOperation(onTime: (Long) -> R): R {
            // Without a policy in the context, the block runs directly on the context's clock.
            val policy = coroutineContext[TimedOperationPolicy.Key]
            if (policy == null) {
                return ClockProvider.clockFor(coroutineContext).withTime(onTime)
            }
            // An installed policy decides how the wait on the context's clock is run.
            return policy.runOperation { ClockProvider.clockFor(coroutineContext).withTime(onTime) }
        }

        @Deprecated("")
        @JvmStatic
        fun isAvailable(context: Context): Boolean {
            // Below API 16 this returns false without querying the package manager.
            if (Build.VERSION.SDK_INT < 16) {
                return false
            } else {
                val intent = Intent(context, PlaceholderActivity::class.java)
                intent.addFlags(268435456)
                intent.addFlags(131072)
                // When no activity resolves, it records the miss, clears the fallback state and
                // returns false.
                if (context.packageManager.queryIntentActivities(intent, 0).size == 0) {
                    ActivityFallback.recordMissing()
                    ActivityFallback.clear()
                    return false
                } else {
                    return true
                }
            }
        }
    }
}
