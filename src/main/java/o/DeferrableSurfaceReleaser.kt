package o

import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.DeferrableSurface

/**
 * Hands its [DeferrableSurface] to [ProcessingCaptureSession] when run.
 */
class DeferrableSurfaceReleaser(@JvmField var surface: DeferrableSurface? = null) : Runnable {

    override fun run() {
        ProcessingCaptureSession.write(surface)
    }
}
