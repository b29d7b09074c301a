package app

import android.view.View

/** A tap on the scan screen's small QR code switches between the camera and the full-screen code. */
class QrCodeClickListener(private val controller: ScanController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.toggleQrCodeScreen()
    }
}
