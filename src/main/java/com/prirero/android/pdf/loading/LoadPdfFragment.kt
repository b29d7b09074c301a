package com.prirero.android.pdf.loading

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.PdfDocumentLoader
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.databinding.PdfToolbarBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import o.DefaultViewUpdatePredicate
import o.GridClickListener
import o.PdfAnnotationPresenter
import o.PdfViewContract
import o.QnAClickListener
import o.QnAViewBinder
import o.ShareClickListener
import pdf.SearchClickListener
import pdf.SearchHost
import java.io.File
import java.util.EnumSet

/**
 * The PDF screen (fragment_pdf_loading), the view of [PdfAnnotationPresenter]: [PdfDocumentLoader]
 * fetches the document into a file, its pages are shown one under another, and the toolbar's
 * buttons reach the presenter. The PDF SDK's own panels (search, thumbnail grid and bar, annotation
 * creation) are not rebuilt here: the screen keeps whether each is shown.
 */
class LoadPdfFragment : Fragment(), PdfViewContract.View, QnAViewBinder.Callbacks {

    private lateinit var binding: FragmentLoadPdfBinding
    private lateinit var toolbar: PdfToolbarBinding
    private lateinit var pages: LinearLayout
    private lateinit var presenter: PdfViewContract.Presenter
    private var document: PdfDocument? = null

    private var searchVisible = false
    private var gridVisible = false
    private var creationVisible = false
    private var thumbnailBarVisible = true
    private var textHighlightEnabled = false

    private val documentListeners = mutableListOf<DocumentListener>()
    private val creationListeners = mutableListOf<AnnotationManager.OnAnnotationCreationModeChangeListener>()
    private val editingListeners = mutableListOf<AnnotationManager.OnAnnotationEditingModeChangeListener>()
    private val textSelectionListeners = mutableListOf<TextSelectionManager.OnTextSelectionModeChangeListener>()
    private var creationController: AnnotationCreationController? = null
    private var editingController: AnnotationEditingController? = null
    private var textSelectionController: TextSelectionController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        toolbar = PdfToolbarBinding.inflate(inflater)
        pages = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        binding.rootView.addView(ScrollView(inflater.context).apply { setBackgroundColor(Color.WHITE); addView(pages) }, 0)
        @Suppress("DEPRECATION")
        presenter = PdfAnnotationPresenter(this, requireArguments().getSerializable(NAV_DOC_KEY) as? DocumentNavDoc)
        val predicate = DefaultViewUpdatePredicate(presenter)
        toolbar.searchButton.setOnClickListener(SearchClickListener(SearchHost(presenter)))
        toolbar.gridButton.setOnClickListener(GridClickListener(predicate))
        toolbar.shareButton.setOnClickListener(ShareClickListener(predicate))
        toolbar.qaButton.setOnClickListener(QnAClickListener(QnAViewBinder(this)))
        toolbar.annotateButton.setOnClickListener { presenter.onAnnotationCreateClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!presenter.onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        val document = documentOf(requireArguments()) ?: return
        val loader = ViewModelProvider(this, PdfDocumentLoader.Factory(document))[PdfDocumentLoader::class.java]
        loader.result.observe(viewLifecycleOwner) { file -> file?.let { showPages(it) } }
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    private fun showPages(file: File) {
        pages.removeAllViews()
        binding.progressBar.visibility = View.GONE
        val texts = ArrayList<String>()
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    texts.add(if (Build.VERSION.SDK_INT >= 35) page.textContents.joinToString("\n") { it.text } else "")
                    pages.addView(ImageView(requireContext()).apply {
                        adjustViewBounds = true
                        setImageBitmap(bitmap)
                        setOnClickListener { pageClicked(index) }
                    })
                }
            }
        }
        documentLoaded(RenderedDocument(texts))
    }

    /** Hands the opened document to the registered listeners, as the SDK's viewer does once it has loaded one. */
    fun documentLoaded(loaded: PdfDocument) {
        document = loaded
        documentListeners.toList().forEach { it.onDocumentLoaded(loaded) }
    }

    /** A tap on a page goes to the listeners, as the SDK's viewer reports it. */
    fun pageClicked(pageIndex: Int) {
        val shown = document ?: return
        documentListeners.toList().forEach { it.onPageChanged(shown, pageIndex) }
        documentListeners.toList().forEach { it.onPageClick(shown, pageIndex, null, null, null) }
    }

    /** The Q&A button: the presenter offers no Q&A on documents (it always disables the button). */
    override fun onQnAClicked() {
    }

    override fun addToolbar() {
        if (toolbar.root.parent == null) binding.rootView.addView(toolbar.root)
    }

    override fun removeToolbar() {
        binding.rootView.removeView(toolbar.root)
    }

    override fun showToolbar() { toolbar.root.visibility = View.VISIBLE }
    override fun hideToolbar() { toolbar.root.visibility = View.GONE }
    override fun isToolbarVisible() = toolbar.root.visibility == View.VISIBLE
    override fun setToolbarTitle(title: String) { requireActivity().title = title }

    override fun showSearchView() { searchVisible = true }
    override fun hideSearchView() { searchVisible = false }
    override fun isSearchViewVisible() = searchVisible
    override fun showGridView() { gridVisible = true }
    override fun hideGridView() { gridVisible = false }
    override fun isGridViewVisible() = gridVisible
    override fun showCreationView() { creationVisible = true }
    override fun hideCreationView() { creationVisible = false }
    override fun isCreationViewVisible() = creationVisible
    override fun showThumbnailBar() { thumbnailBarVisible = true }
    override fun hideThumbnailBar() { thumbnailBarVisible = false }
    override fun isThumbnailBarVisible() = thumbnailBarVisible

    override fun enableSearch() { toolbar.searchButton.visibility = View.VISIBLE }
    override fun disableSearch() { toolbar.searchButton.visibility = View.GONE }
    override fun enableGrid() { toolbar.gridButton.visibility = View.VISIBLE }
    override fun disableGrid() { toolbar.gridButton.visibility = View.GONE }
    override fun enableSharing() { toolbar.shareButton.visibility = View.VISIBLE }
    override fun disableSharing() { toolbar.shareButton.visibility = View.GONE }
    override fun enableEdit() { toolbar.annotateButton.visibility = View.VISIBLE }
    override fun disableEdit() { toolbar.annotateButton.visibility = View.GONE }
    override fun enableTextHighlight() { textHighlightEnabled = true }
    override fun disableTextHighlight() { textHighlightEnabled = false }
    override fun disableQnA() { toolbar.qaButton.visibility = View.GONE }

    /** Whether the annotation tools offer text highlighting (the page has text). */
    fun isTextHighlightEnabled() = textHighlightEnabled

    override fun showShareView(title: String) {
        val url = documentOf(requireArguments())?.url ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, title))
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun setOrientationPortraitMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun setOrientationUnspecified() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun setThumbnailBarDocument(document: PdfDocument) {}
    override fun setModularSearchViewDocument(document: PdfDocument) {}
    override fun setThumbnailGridDocument(document: PdfDocument) {}
    override fun notifyAnnotationHasChanged(annotation: Annotation) {}

    override fun registerDocumentListener(listener: DocumentListener) { documentListeners.add(listener) }
    override fun unregisterDocumentListener(listener: DocumentListener) { documentListeners.remove(listener) }
    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener) { creationListeners.add(listener) }
    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener) { creationListeners.remove(listener) }
    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener) { editingListeners.add(listener) }
    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener) { editingListeners.remove(listener) }
    override fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener) { textSelectionListeners.add(listener) }
    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener) { textSelectionListeners.remove(listener) }

    override fun bindAnnotationCreationController(controller: AnnotationCreationController) { creationController = controller }
    override fun unbindAnnotationCreationController() { creationController = null }
    override fun bindAnnotationEditingController(controller: AnnotationEditingController) { editingController = controller }
    override fun unbindAnnotationEditingController() { editingController = null }
    override fun bindTextSelectionController(controller: TextSelectionController) { textSelectionController = controller }
    override fun unbindTextSelectionController() { textSelectionController = null }

    /** The rendered file as the presenter reads a document: its pages' text and the annotations added to it. */
    private class RenderedDocument(private val texts: List<String>) : PdfDocument, AnnotationProvider {
        private val annotations = mutableListOf<Annotation>()
        private var modified = false
        override fun getPageCount() = texts.size
        override fun getPageText(pageIndex: Int) = texts[pageIndex]
        override fun getAnnotationProvider(): AnnotationProvider = this
        override fun wasModified() = modified
        override fun saveIfModified(): Boolean = modified.also { modified = false }
        override fun addAnnotationToPage(annotation: Annotation) {
            annotations.add(annotation)
            modified = true
        }
        override fun getAllAnnotationsOfType(types: EnumSet<AnnotationType>) = annotations.filter { it.type in types }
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
            // The id ends the cached file's name (PdfDocumentLoader), so it is never the URL, whose slashes name no file.
            return PDFDocument(navDoc.id ?: navDoc.docId ?: "", url, navDoc.title ?: "")
        }
    }
}
