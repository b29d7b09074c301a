package com.prirero.android.fragments.dialogs.feed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import java.io.File

/**
 * Takes a photo with the device's camera app and hands the saved picture to its callbacks.
 */
class CameraDialogFragment : DialogFragment() {

    /** Hears of a captured picture. */
    interface CameraDialogCallbacks {
        fun onImageCaptured(uri: Uri)
    }

    private var callbacks: CameraDialogCallbacks? = null
    private var launched = false

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { callbacks?.onImageCaptured(save(it)) }
        dismissAllowingStateLoss()
    }

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated while the camera app is open, the dialog waits for that result.
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    override fun onStart() {
        super.onStart()
        if (!launched) {
            launched = true
            takePicture.launch(null)
        }
    }

    private fun save(bitmap: Bitmap): Uri {
        val file = File(requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private companion object {
        const val KEY_LAUNCHED = "launched"
    }
}
