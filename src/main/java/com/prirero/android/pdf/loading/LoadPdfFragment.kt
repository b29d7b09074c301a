package com.prirero.android.pdf.loading

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.PdfDocumentLoader
import com.prirero.android.models.navdoc.DocumentNavDoc
import java.io.File

/**
 * The PDF screen (fragment_pdf_loading): [PdfDocumentLoader] fetches the document into a file,
 * then its pages are shown one under another.
 */
class LoadPdfFragment : Fragment() {

    private lateinit var pages: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pages = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { setBackgroundColor(Color.WHITE); addView(pages) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val document = documentOf(requireArguments()) ?: return
        val loader = ViewModelProvider(this, PdfDocumentLoader.Factory(document))[PdfDocumentLoader::class.java]
        loader.result.observe(viewLifecycleOwner) { file -> showPages(file) }
    }

    private fun showPages(file: File) {
        pages.removeAllViews()
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(requireContext()).apply {
                        adjustViewBounds = true
                        setImageBitmap(bitmap)
                    })
                }
            }
        }
    }

    companion object {
        private const val NAV_DOC_KEY = "nav_doc"
        private const val DOCUMENT_KEY = "pdf_document"

        /** The arguments that show the PDF of a document nav doc (its data source's URL). */
        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)

        /** The arguments that show [document]; [navDoc] may name the screen it belongs to. */
        @JvmStatic
        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): Bundle =
            bundleOf(NAV_DOC_KEY to navDoc, DOCUMENT_KEY to document)

        @Suppress("DEPRECATION")
        private fun documentOf(args: Bundle): PDFDocument? {
            (args.getParcelable(DOCUMENT_KEY) as? PDFDocument)?.let { return it }
            val navDoc = args.getSerializable(NAV_DOC_KEY) as? DocumentNavDoc ?: return null
            val url = navDoc.dataSource?.sourceUrl ?: return null
            return PDFDocument(navDoc.id ?: url, url, navDoc.title ?: "")
        }
    }
}
