/*
 * Declares a captured item that exposes camera capture data, a thumbnail and a numeric id, along
 * with navigator and screen variants that add writing and button creation.
 */
package o

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData

interface BlockType {

    /**
     * This takes the nested IconCompatParcelizer type, not ExifData itself.
     */
    fun applyExifData(exifData: ExifData.IconCompatParcelizer)

    fun flashState(): CameraCaptureMetaData.FlashState

    fun captureResult(): CaptureResult

    fun thumbDrawable(): ThumbDrawable

    fun itemId():Long

    interface Writer: ActivationView.Navigator {
        fun write(id:String, pageIndex:Int) : Unit
    }

    interface ButtonBlock: ActivationView.Screen {
        fun addButton(label: String, activationType: String, activationPageIndex: Int)
    }
}
