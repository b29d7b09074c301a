package app

import android.view.View

/** A tap on the full-screen QR code closes it and brings the camera back. */
class QrCodeScreenClickListener(private val controller: ScanController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.hideQrCodeScreen()
    }
}
