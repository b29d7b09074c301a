/*
 * Declares methods to take and return TintMode objects, toggle vibration and configure by size and
 * session config, plus Sync.
 */
package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig

internal interface CameraSessionCallbacks {
    fun dequeue(): TintMode
    fun enqueue(captor: TintMode): Boolean

    fun setVibrate(vibrate: Boolean)
    fun configure(size: Size, config: SessionConfig.write)

    interface Sync : ActivationView.Presenter {
        fun sync()
        fun cancel()
    }
}
