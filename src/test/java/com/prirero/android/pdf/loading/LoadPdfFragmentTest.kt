package com.prirero.android.pdf.loading

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.document.PdfDocument
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The PDF screen downloads its document from the server, a legal document before any
 * event is activated too, up to drawing its pages (the host has no PDF engine); behind that, the
 * toolbar follows the document's features and reaches the presenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LoadPdfFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()

        /** A PDF of two pages, the first with the text "Welcome", the second blank. */
        fun twoPages(): ByteArray {
            val text = "BT /F1 18 Tf 20 40 Td (Welcome) Tj ET"
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 5 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R /Resources << /Font << /F1 6 0 R >> >> >>",
                "<< /Length ${text.length} >>\nstream\n$text\nendstream",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
            val pdf = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
            val xref = pdf.length
            pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
            pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return pdf.toString().toByteArray()
        }
    }

    /** Two pages, the first with text, as the screen reads the pages it has drawn. */
    private class TwoPages : PdfDocument {
        override fun getPageCount() = 2
        override fun getPageText(pageIndex: Int) = if (pageIndex == 0) "Welcome" else ""
        override fun getAnnotationProvider(): AnnotationProvider = throw UnsupportedOperationException()
        override fun wasModified() = false
        override fun saveIfModified() = false
    }

    private val asked = ArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            val pdf = twoPages()
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            exchange.responseBody.use { it.write(pdf) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() {
        server.stop(0)
        NoEvent.restore()
    }

    /**
     * The PDF screen that [open] navigates to, once it has downloaded its document: its loader (the
     * view model the screen created) holds the served file, and the screen's drawing of the pages
     * stops in the host's PdfRenderer, which has no PDF engine (pdfium) here.
     */
    private fun downloadedPdfScreen(activity: PrireRoActivity, open: () -> Unit): LoadPdfFragment {
        val pages = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        var stop: Throwable? = null
        try {
            open()
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (e: RuntimeException) {
            stop = e
        }
        val screen = pages.fragments.filterIsInstance<LoadPdfFragment>().single()
        val file = ViewModelProvider(screen)[app.PdfDocumentLoader::class.java].result.value
        assertEquals(twoPages().decodeToString(), file?.readBytes()?.decodeToString())
        assertTrue(stop?.stackTraceToString(), stop!!.stackTrace.any { it.methodName == "showPages" } &&
            stop.stackTrace.any { it.className == "android.graphics.pdf.PdfRenderer" })
        return screen
    }

    @Test
    fun aLegalDocumentOpensBeforeActivation() {
        val activity = AppStart.toLandingPage()
        val terms = LegalRequirement().apply { id = "terms"; link = "$base/legal/terms.pdf"; text = "Terms" }
        downloadedPdfScreen(activity) {
            PrireRoPolicyCreator(activity, object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
                override fun onPolicyCheckBoxClicked() {}
            }).openPolicyLink(terms)
        }
        assertEquals(R.id.fragment_pdf_loading, activity.navController.currentDestination?.id)
        assertEquals(listOf("/legal/terms.pdf"), asked)
    }

    /** A document the server refuses is not kept as the PDF: its error page is neither shown nor cached for the next opening. */
    @Test
    fun aRefusedDocumentIsNotKeptAsThePdf() {
        server.createContext("/gone/") { exchange ->
            asked.add(exchange.requestURI.path)
            val page = "<html><body>Not found</body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html")
            exchange.sendResponseHeaders(404, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        val activity = AppStart.toLandingPage()
        val pages = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val terms = LegalRequirement().apply { id = "terms"; link = "$base/gone/terms.pdf"; text = "Terms" }
        var stop: Throwable? = null
        try {
            PrireRoPolicyCreator(activity, object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
                override fun onPolicyCheckBoxClicked() {}
            }).openPolicyLink(terms)
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (e: RuntimeException) {
            stop = e
        }
        assertEquals(listOf("/gone/terms.pdf"), asked)
        val screen = pages.fragments.filterIsInstance<LoadPdfFragment>().single()
        assertNull(stop?.stackTraceToString(), ViewModelProvider(screen)[app.PdfDocumentLoader::class.java].result.value)
        // The loader's cache file for the document (its name and id), in either cache folder.
        assertFalse(listOfNotNull(activity.externalCacheDir, activity.cacheDir).any { java.io.File(it, "Termsterms.pdf").exists() })
    }

    /** With no event set yet, the screen's presenter leaves the annotations' author unnamed. */
    @Test
    fun theToolbarFollowsTheDocumentsFeatures() {
        val activity = AppStart.toLandingPage()
        // The document as the opennav function reads it, opened where its nav type leads (behind NavDoc's type lookup block).
        val navDoc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"document_nav","doc_id":"d1","title":"Guide","ds":{"type":"url","url":"$base/docs/guide.pdf"},
               "features":{"text_search":true,"allow_note_annotations":true}}""",
            NavDoc::class.java) as DocumentNavDoc
        val fragment = downloadedPdfScreen(activity) {
            OpenNavFunction().showPdfFragment(activity.supportFragmentManager.primaryNavigationFragment!!, navDoc)
        }
        assertEquals(listOf("/docs/guide.pdf"), asked)
        val root = fragment.requireView()
        fun button(id: Int) = root.findViewById<View>(id)

        // The presenter's choices from the document's features: no sharing, no Q&A.
        assertEquals(View.VISIBLE, button(R.id.annotateButton).visibility)
        assertEquals(View.VISIBLE, button(R.id.gridButton).visibility)
        assertEquals(View.VISIBLE, button(R.id.searchButton).visibility)
        assertEquals(View.GONE, button(R.id.shareButton).visibility)
        assertEquals(View.GONE, button(R.id.qaButton).visibility)
        assertEquals("Guide", activity.title)

        button(R.id.searchButton).performClick()
        assertTrue(fragment.isSearchViewVisible())
        button(R.id.gridButton).performClick()
        assertTrue(fragment.isGridViewVisible())
        assertFalse(fragment.isSearchViewVisible())

        // Behind the host's stop, the document as the screen hands it on: only its first page has text.
        fragment.documentLoaded(TwoPages())
        button(R.id.annotateButton).performClick()
        assertTrue(fragment.isCreationViewVisible())
        assertFalse(fragment.isGridViewVisible())
        assertFalse(fragment.isToolbarVisible())
        assertTrue(fragment.isTextHighlightEnabled())

        // Back closes the creation panel first; a page tap brings the toolbar back.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(fragment.isCreationViewVisible())
        fragment.pageClicked(1)
        assertTrue(fragment.isToolbarVisible())
        button(R.id.annotateButton).performClick()
        assertFalse(fragment.isTextHighlightEnabled())
    }
}
