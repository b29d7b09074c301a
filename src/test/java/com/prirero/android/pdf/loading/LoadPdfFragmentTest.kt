package com.prirero.android.pdf.loading

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.holcim19.R
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.document.PdfDocument
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J16: the PDF screen is the view of the annotation presenter; its toolbar buttons reach the presenter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LoadPdfFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun noEvent() = NoEvent.restore()

    /** Two pages, the first with text: only that one offers text highlighting. */
    private class TwoPages : PdfDocument {
        override fun getPageCount() = 2
        override fun getPageText(pageIndex: Int) = if (pageIndex == 0) "Welcome" else ""
        override fun getAnnotationProvider(): AnnotationProvider = throw UnsupportedOperationException()
        override fun wasModified() = false
        override fun saveIfModified() = false
    }

    @Test
    fun toolbarButtonsReachThePresenter() {
        val navDoc = ObjectMapper().readValue(
            """{"doc_id":"d1","title":"Guide","features":{"text_search":true,"allow_note_annotations":true}}""",
            DocumentNavDoc::class.java)
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test")
        val fragment = LoadPdfFragment().apply {
            arguments = LoadPdfFragment.newInstance(navDoc, PDFDocument("d1", "https://localhost/guide.pdf", "Guide"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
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
