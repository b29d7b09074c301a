package com.prirero.android.modules.qrscanner

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.QrCodeViewModel
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J23: a scanner document is read as one, and the QR screen draws the code of the value it was given. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ScannerQrTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theQrScreenShowsTheCodeOfTheDocument() {
        val activity = AppStart.toLandingPage()
        val navDoc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"scanner_nav","title":"Badge","qr":"prirero:badge/p1","qr_code_first":true}""", NavDoc::class.java)
        navDoc as ScannerNavDoc
        // ScannerViewModel stops in its base's hidden block (NavEvent's NavProperty.resolveMode); its qrCodeState maps the document so.
        val viewModel = object : QrCodeViewModel {
            override val qrCodeState = flowOf(QrCodeViewModel.QrCodeState(navDoc.qr, navDoc.qrImageUrl))
        }

        val screen = ScannerQrFragment().apply { withViewModel(viewModel) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        for (i in 0 until 5) shadowOf(Looper.getMainLooper()).idle()
        val bitmap: Bitmap = (screen.requireView().findViewById<android.widget.ImageView>(R.id.qrContainer).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("prirero:badge/p1", QRCodeReader().decode(image).text)
    }
}
