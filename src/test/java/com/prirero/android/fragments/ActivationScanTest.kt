package com.prirero.android.fragments

import android.hardware.Camera
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import common.ServerConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The landing page opens the scan screen, whose creation stops in the screens' hidden-string block
 * (CoreFragment.onCreate). Behind it, the same screen's ScanController takes the scan layout, a frame
 * without a code asks for the next one, and a scanned activation code, with no legal requirement for
 * it, opens the sync screen for that code, which stops in its own block (SyncFragment.onCreate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ActivationScanTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()

        private const val SIDE = 240

        /** A camera frame (its luminance plane) showing the QR code of [text], or no code. */
        fun frame(text: String?): ByteArray {
            val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, SIDE, SIDE) }
            return ByteArray(SIDE * SIDE * 3 / 2) { i -> if (i < SIDE * SIDE && matrix?.get(i % SIDE, i / SIDE) == true) 0 else -1 }
        }
    }

    /** Runs [action], then the main looper until [done]; returns the stop that either throws. */
    private fun runUntil(action: () -> Unit, done: () -> Boolean): Throwable? {
        try {
            action()
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return null
                Thread.sleep(10)
            }
        } catch (stop: RuntimeException) {
            return stop
        }
        return null
    }

    @Test
    fun aScannedCodeOpensTheSyncForIt() {
        val activity = AppStart.toLandingPage()
        val pages = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val landing = pages.fragments.first() as ActivationPageFragment
        var stop = runUntil({ landing.showActivationWithScanFragment() }) { false }
        assertEquals(R.id.fragment_activation_scan, activity.navController.currentDestination?.id)
        assertTrue(stop?.stackTraceToString(), stop!!.stackTrace.any { it.className.endsWith("CoreFragment") && it.methodName == "onCreate" })

        // Behind the block: the screen the navigation created takes its document and its view.
        val scan = pages.fragments.single { it is ActivationWithScanFragment } as ActivationWithScanFragment
        scan.navDoc = scan.requireArguments().getSerializable("nav_doc") as WebViewNavDoc
        scan.onCreateView(LayoutInflater.from(activity), null, null)
        assertTrue(scan.navView is app.ScanController)

        val camera = Camera.open()
        camera.parameters = camera.parameters.apply { setPreviewSize(SIDE, SIDE) }
        scan.onPreviewFrame(frame(null), camera)
        assertTrue(scan.reschedulePreviewHandler.hasMessages(1))

        val asked = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        ServerConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        try {
            stop = runUntil({ scan.onPreviewFrame(frame("https://events.example.org/join?code=XYZ9"), camera) }) {
                activity.navController.currentDestination?.id == R.id.fragment_sync
            }
        } finally {
            server.stop(0)
        }
        assertEquals(1, asked.size)
        assertTrue(asked[0], asked[0].startsWith("/legal/requirements/") && asked[0].endsWith("/XYZ9"))
        assertEquals(R.id.fragment_sync, activity.navController.currentDestination?.id)
        assertEquals("XYZ9", activity.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.PATH_KEY))
        assertTrue(stop?.stackTraceToString(), stop!!.stackTrace.any { it.className.endsWith("SyncFragment") && it.methodName == "onCreate" })
    }

    /** A scan screen whose web view is given a percent height makes it that share of the screen's width. */
    @Test
    fun aPercentWebViewHeightIsThatShareOfTheWidth() {
        val activity = AppStart.toLandingPage()
        val scan = ScanNavFragment()
        // Its creation stops in CoreFragment.onCreate's block; behind it, the screen takes its document and its view.
        runUntil({ activity.supportFragmentManager.beginTransaction().add(scan, null).commitNow() }) { true }
        scan.navDoc = ObjectMapperFactory.getMapper().readValue(
            """{"ds":{"webview":{"source":"<p>Scan</p>","height":"50%"}}}""", WebViewNavDoc::class.java)
        val view = scan.onCreateView(LayoutInflater.from(activity), null, null)!!
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 800)
        assertEquals(200, view.findViewById<View>(R.id.scan_webview_container).layoutParams.height)
    }
}
