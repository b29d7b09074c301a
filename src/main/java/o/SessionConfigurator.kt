/*
 * A SessionStep that passes its input, cast to a list of Surfaces, to a CaptureSession method
 * together with the stored SessionConfig and CameraDevice.
 */
package o

import android.hardware.camera2.CameraDevice
import android.view.Surface
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig

class SessionConfigurator() : SessionStep {

    /**
     * After the no-argument constructor these stay unset, and execute throws
     * UninitializedPropertyAccessException until all three are assigned.
     */
    lateinit var session: CaptureSession
    lateinit var config: SessionConfig
    lateinit var device: CameraDevice

    constructor(session: CaptureSession, config: SessionConfig, device: CameraDevice) : this() {
        this.session = session
        this.config = config
        this.device = device
    }

    /**
     * Input that is not a List throws here, while wrong element types get past the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(input: Any?) = session.AudioAttributesCompatParcelizer((input as List<Surface>), config, device)
}
