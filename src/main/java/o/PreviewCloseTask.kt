/*
 * On release, clears the view's reference and sets IDLE only if it still holds this state, cancels
 * any pending future, then hands the state to the camera.
 */
package o

import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.camera.view.`PreviewView$1`
import androidx.camera.core.CameraX

class PreviewCloseTask(val previewView: `PreviewView$1`, val initState: CameraX.InternalInitState, val cameraInternal: CameraInternal) : PreviewSurface.ReleaseCallback {
    override fun run() {
        // Only reset the stream state if no newer state has replaced this one.
        if (previewView.`this$0`.read.compareAndSet(initState, null)) {
            initState.setStreamState(PreviewView.StreamState.IDLE)
        }

        initState.future?.let {
            // cancel(false) lets a running task finish instead of interrupting it.
            it.cancel(false)
            initState.future = null
        }

        cameraInternal.AudioAttributesImplApi21Parcelizer().RemoteActionCompatParcelizer(initState)
    }
}
