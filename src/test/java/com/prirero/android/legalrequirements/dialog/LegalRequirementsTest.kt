package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyContract
import com.prirero.android.legalrequirements.policy.PolicyPresenterImpl
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.sun.net.httpserver.HttpServer
import common.ServerConfig
import o.DeviceUtils
import o.ServiceLocator
import java.io.File
import java.net.InetSocketAddress
import java.util.Locale

/** An event's policy is shown as a check box that must be ticked before activation goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LegalRequirementsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun privacyPolicy() = LegalRequirement().apply {
        id = "privacy"
        label = "I accept the {{link}}"
        linkLabel = "privacy policy"
        link = "https://example.org/privacy"
    }

    /** Shows the event's policy dialog for [policy] as the activation does; [onAccepted] runs on its OK. */
    private fun showPolicyDialog(activity: PrireRoActivity, policy: LegalRequirement, onAccepted: () -> Unit): EventPolicyDialog {
        val dialog = EventPolicyDialog.newInstance(onAccepted)
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", arrayListOf(policy)) }
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /** OK stays off until the policy is accepted (a tap on its text ticks the box), then runs the activation. */
    @Test
    fun policyMustBeAcceptedBeforeActivation() {
        val activity: PrireRoActivity = AppStart.toLandingPage()

        val policy = privacyPolicy()
        var activated = false
        val dialog = showPolicyDialog(activity, policy) { activated = true }

        val root = dialog.requireView()
        val ok = root.findViewById<Button>(R.id.ok_button)
        val text = root.findViewById<TextView>(R.id.spp_text_view)
        assertEquals("I accept the privacy policy", text.text.toString())
        assertFalse(ok.isEnabled)

        text.performClick()
        assertTrue(root.findViewById<CheckBox>(R.id.spp_checkbox).isChecked)
        assertTrue(ok.isEnabled)

        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activated)
    }

    /** Recreated with the activity (a rotation), the dialog has lost its activation: it closes rather than offer an OK that activates nothing. */
    @Test
    fun aRecreatedPolicyDialogCloses() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        val activity: PrireRoActivity = AppStart.toEventList(controller)
        showPolicyDialog(activity, privacyPolicy()) { }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("event_policy_dialog") != null)

        controller.recreate()
        AppStart.idleUntil { controller.get().supportFragmentManager.findFragmentByTag("event_policy_dialog") == null }

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("event_policy_dialog"))
    }

    /** A tap on the policy's link opens the policy and leaves the box as it was. */
    @Test
    fun aTapOnThePolicyLinkLeavesThePolicyUnaccepted() {
        val activity: PrireRoActivity = AppStart.toLandingPage()

        val policy = privacyPolicy()
        val dialog = showPolicyDialog(activity, policy) { }

        val root = dialog.requireView()
        val text = root.findViewById<TextView>(R.id.spp_text_view)
        val offset = text.text.indexOf("privacy policy") + 3
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(offset)
        val y = text.totalPaddingTop + (text.layout.getLineTop(0) + text.layout.getLineBottom(0)) / 2f
        val time = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("policy_dialog") != null)
        assertFalse(root.findViewById<CheckBox>(R.id.spp_checkbox).isChecked)
        assertFalse(policy.isAccepted)
    }

    /** Offline, a policy cached only in a language that is neither the device's nor English brings the offline alert. */
    @Test
    fun offlinePolicyCachedInAnotherLanguageShowsTheOfflineAlert() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        val url = "https://example.org/privacy"
        val preferences = activity.getSharedPreferences("cached_policies", 0)
        preferences.edit().putString(url,
            """{"html_data_translations":[{"language":"fr","html_content":"<p>Politique</p>"}]}""").commit()
        var alert: String? = null
        var shown: String? = null
        val view = object : PolicyContract.PolicyView {
            override fun showToolbarTitle(title: String) {}
            override fun loadUrl(url: String) {}
            override fun loadUrlWithData(baseUrl: String, data: String) { shown = data }
            override fun loadUrlInCustomTabs(url: String) {}
            override fun showPdfSharingIcon() {}
            override fun hidePdfSharingIcon() {}
            override fun sharePdfFile(pdfFile: File) {}
            override fun showOfflineAlertDialog(title: String, message: String, okLabel: String) { alert = title }
        }
        val previous = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        DeviceUtils.clearCache()
        try {
            PolicyPresenterImpl(view, null, CachedLegalDocumentsStoreManager(preferences)).openCachedLegalDocument(url)
        } finally {
            Locale.setDefault(previous)
            DeviceUtils.clearCache()
        }
        assertNull(shown)
        assertTrue(alert != null)
    }

    /**
     * Runs [requests] while the base URL is a local server; [answer] gives a path's status and body
     * (and the documents list's ETag, or none), the list naming one PDF on the server.
     */
    private fun withLegalServer(answer: (path: String, pdfUrl: String) -> Triple<Int, String, String?>, requests: (LegalRequirementsManagerImpl, File) -> Unit) {
        AppStart.toLandingPage()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val pdfUrl = { "http://127.0.0.1:${server.address.port}/pdf/terms.pdf" }
        server.createContext("/") { exchange ->
            val (code, body, etag) = answer(exchange.requestURI.path, pdfUrl())
            etag?.let { exchange.responseHeaders.add("ETag", it) }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val previousUrl = ServerConfig.baseUrl
        ServerConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val manager = ServiceLocator.legalRequirementsManager()
        try {
            requests(manager, File(manager.getCacheDir(), manager.generatePdfName(CachedLegalPdfLink("en", pdfUrl()))))
        } finally {
            ServerConfig.baseUrl = previousUrl
            server.stop(0)
        }
    }

    private fun documentsList(pdfUrl: String) = """{"list_of_links":{},"list_of_pdf":{"en":"$pdfUrl"}}"""

    /** A changed documents list fetches its PDF again; a failed fetch keeps the PDF cached before rather than its error page. */
    @Test
    fun aFailedPdfFetchKeepsTheCachedPdf() {
        val pdfAnswers = mutableListOf(200 to "%PDF-1.4 terms", 500 to "Internal Server Error")
        var listVersion = 0
        withLegalServer({ path, pdfUrl ->
            if (path.endsWith("/cache-all")) Triple(200, documentsList(pdfUrl), "list-${++listVersion}")
            else synchronized(pdfAnswers) { pdfAnswers.removeAt(0) }.let { (code, body) -> Triple(code, body, null) }
        }) { manager, pdf ->
            val calls = ServiceLocator.okHttpClient().dispatcher
            manager.makeCachedLegalDocumentRequest("holcim19", "LegalRequirementsTest")
            AppStart.idleUntil { synchronized(pdfAnswers) { pdfAnswers.size == 1 } && calls.runningCallsCount() == 0 }
            assertEquals("%PDF-1.4 terms", pdf.readText())

            manager.makeCachedLegalDocumentRequest("holcim19", "LegalRequirementsTest")
            AppStart.idleUntil { synchronized(pdfAnswers) { pdfAnswers.isEmpty() } && calls.runningCallsCount() == 0 }
            assertEquals("%PDF-1.4 terms", pdf.readText())
        }
    }

    /** A documents list answered without an ETag is still stored and its PDF fetched. */
    @Test
    fun aDocumentsListWithoutAnETagFetchesItsPdf() {
        withLegalServer({ path, pdfUrl ->
            Triple(200, if (path.endsWith("/cache-all")) documentsList(pdfUrl) else "%PDF-1.4 terms", null)
        }) { manager, pdf ->
            manager.makeCachedLegalDocumentRequest("holcim19", "LegalRequirementsTest")
            AppStart.idleUntil { pdf.exists() && ServiceLocator.okHttpClient().dispatcher.runningCallsCount() == 0 }
            assertEquals("%PDF-1.4 terms", pdf.readText())
        }
    }

    /** A PDF whose stored ETag is the no-ETag marker is asked for without one, and the PDFs after it in the list are fetched too. */
    @Test
    fun thePdfsAfterOneStoredWithoutAnETagAreFetched() {
        withLegalServer({ _, _ -> Triple(200, "%PDF-1.4 terms", null) }) { manager, pdf ->
            val store = CachedLegalDocumentsStoreManager(RuntimeEnvironment.getApplication().getSharedPreferences("pdf_etags", 0))
            val first = CachedLegalPdfLink("de", "${ServerConfig.baseUrl}pdf/terms.pdf")
            store.storeETag(manager.generatePdfName(first), LegalRequirementsManagerImpl.NO_ETAG)
            manager.makePdfDocumentRequest(arrayListOf(first, CachedLegalPdfLink("en", "${ServerConfig.baseUrl}pdf/terms.pdf")), store)
            AppStart.idleUntil { pdf.exists() && ServiceLocator.okHttpClient().dispatcher.runningCallsCount() == 0 }
            assertEquals("%PDF-1.4 terms", pdf.readText())
        }
    }
}
