package com.prirero.android.fragments

import android.hardware.Camera
import android.view.LayoutInflater
import android.view.View
import app.ScanController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J3, behind the block of the scan screen's onCreate: the screen's controller takes the activation
 * scan layout, and a QR code in a camera frame gives the activation code (or the invitation) it carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ActivationScanTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()

        private const val SIDE = 240

        /** A camera frame (its luminance plane) showing the QR code of [text]. */
        fun frame(text: String): ByteArray {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIDE, SIDE)
            return ByteArray(SIDE * SIDE * 3 / 2) { i -> if (i < SIDE * SIDE && matrix[i % SIDE, i / SIDE]) 0 else -1 }
        }
    }

    @Test
    fun aScannedQrCodeGivesItsActivationCode() {
        val activity = AppStart.toLandingPage()
        val scanned = mutableListOf<String>()
        val fragment = object : ActivateScanFragment() {
            override fun onActivationCodeScanned(scannedCode: String) { scanned += scannedCode }
            override fun onInvitationEmailScanned(activationToken: String, invitationEmail: String) {
                scanned += "$invitationEmail/$activationToken"
            }
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_scan_activation, null)
        val controller = ScanController(fragment, WebViewNavDoc(), view)
        fragment.navView = controller
        controller.hideCrosshairs()
        assertEquals(View.GONE, view.findViewById<View>(R.id.camera_crosshairs).visibility)

        val camera = Camera.open()
        camera.parameters = camera.parameters.apply { setPreviewSize(SIDE, SIDE) }
        listOf("prirero://act?ABC123", "https://events.example.org/join?code=XYZ9",
            "prirero://invite?email=ann@example.org&invitationToken=t-1", "prirero://invite?email=ann@example.org")
            .forEach { fragment.onPreviewFrame(frame(it), camera) }
        assertEquals(listOf("ABC123", "XYZ9", "ann@example.org/t-1", "prirero://invite?email=ann@example.org"), scanned)

        // A frame without a code asks for the next one.
        fragment.onPreviewFrame(ByteArray(SIDE * SIDE * 3 / 2) { -1 }, camera)
        assertTrue(fragment.reschedulePreviewHandler.hasMessages(1))
        assertEquals(4, scanned.size)
    }
}
