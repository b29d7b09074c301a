package app

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import o.BackgroundTask
import o.LogFacade
import o.QrCodeEncoder
import o.TemplateRenderer

/**
 * Draws the scan screen's QR code off the main thread: the data source's "qrcode" "source" text,
 * rendered as a template, encoded as a QR image as wide as the screen.
 */
class QrLoadTask(private val controller: ScanController, private val dataSource: WebViewNavDoc.WebViewDataSource) : BackgroundTask() {

    private var text: String = ""
    private var size: Int = 0
    private var bitmap: Bitmap? = null

    override fun onPreExecute() {
        text = TemplateRenderer.renderFromMap("source", dataSource.qrCode, RenderValues())
        size = controller.qrCodeSize()
    }

    override fun doInBackground() {
        require(text.isNotEmpty()) { "The QR code has no source" }
        bitmap = QrCodeEncoder.encodeAsBitmap(text, BarcodeFormat.QR_CODE, size)
    }

    override fun onSuccess() {
        controller.setQrCode(bitmap)
    }

    override fun onError(error: Throwable) {
        LogFacade.log(error, "Failed encoding QR")
        controller.setQrCode(null)
    }
}
