/*
 * Coordinates a PSPDFKit PDF screen: it toggles the search, grid and creation panels, gates
 * features on the DocumentNavDoc flags, and syncs note and highlight annotations with a server.
 * When the document loads, stored annotations are fetched on the session's IO dispatcher and added
 * to the document's annotation provider. When creation or editing mode ends with changes, every
 * note and highlight is turned into a map and uploaded. Call order matters: onViewCreated
 * registers the listeners, onDocumentLoaded sets pdfDocument, and the save callbacks finish a
 * teardown that onViewDestroyed put off. BoundQuery binds an argument array to a SQLite statement.
 */
package o

import common.AnalyticsTracker
import android.graphics.PointF
import android.graphics.RectF
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.sqlite.db.SupportSQLiteProgram
import com.pspdfkit.annotations.Annotation as AnnotationItem
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import java.io.IOException
import java.util.EnumSet
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the contract presenter and as the document, creation, editing and text-selection
 * listener; the view calls it back through all of these after onViewCreated registers it. A null
 * navDoc means no annotation sync, no edit button and no grid.
 */
internal class PdfAnnotationPresenter(private val view: PdfViewContract.View,
                                      private val navDoc: DocumentNavDoc?) : PdfViewContract.Presenter, DocumentListener, AnnotationManager.OnAnnotationCreationModeChangeListener, AnnotationManager.OnAnnotationEditingModeChangeListener, TextSelectionManager.OnTextSelectionModeChangeListener {

    /**
     * Assigned only in onViewCreated; it holds the default annotation creator name.
     */
    private lateinit var annotationPreferences: PSPDFKitPreferences

    /**
     * Assigned in onDocumentLoaded; methods that read it without an isInitialized check assume the
     * document has already loaded.
     */
    private lateinit var pdfDocument: PdfDocument
    /**
     * Zero-based page index, updated by onPageChanged; onAnnotationCreateClicked reads it to
     * decide on text highlighting.
     */
    private var currentPage: Int = 0

    /**
     * Set by onViewPaused when the grid was showing, then cleared by onViewResumed after it shows
     * the grid again.
     */
    private var gridWasVisible: Boolean = false
    private var searchWasVisible: Boolean = false
    /**
     * Once true, each save callback calls onViewDestroyed again, so a teardown put off by unsaved
     * changes runs after the save ends.
     */
    private var viewDestroyed: Boolean = false

    /**
     * Runs before the context initializer below, because Kotlin runs initializers in declaration
     * order.
     */
    init {
        ServiceLocator.ensureInitialized()
    }

    private val context: MainApplication = MainApplication.instance

    /**
     * Search, grid and creation panels are kept apart: opening one first hides the other two, and
     * a second click closes search.
     */
    override fun onSearchClicked() {
        view.hideGridView()
        view.hideCreationView()
        if (view.isSearchViewVisible()) {
            view.hideSearchView()
        } else {
            view.showSearchView()
        }
    }

    override fun onGridClicked() {
        view.hideSearchView()
        view.hideCreationView()
        if (view.isGridViewVisible()) {
            view.hideGridView()
        } else {
            view.showGridView()
        }
    }

    /**
     * Expects a loaded pdfDocument. Text highlighting is offered only when the current page has
     * extractable text, so a scanned page with no text disables it.
     */
    override fun onAnnotationCreateClicked() {
        view.hideSearchView()
        view.hideGridView()
        view.hideToolbar()
        view.showCreationView()
        if (!pdfDocument.getPageText(currentPage).isEmpty())
            view.enableTextHighlight()
        else
            view.disableTextHighlight()
    }

    /**
     * Does nothing until a document has loaded. Save errors are only logged, and sharing goes on
     * with whatever is on disk. The title is empty when navDoc is null.
     */
    override fun onShareClicked() {
        if (::pdfDocument.isInitialized) {
            try {
                pdfDocument.saveIfModified()
            } catch (e: IOException) {
                LogFacade.logError(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                LogFacade.logError(e.message)
            }
            val tracker = AnalyticsTracker.getInstance()
            val event: Event = ShareDocumentEvent(navDoc)
            if (AnalyticsTracker.shouldTrack(event)) {
                tracker.trackEvent(event)
            }
            view.showShareView(navDoc?.getTitle() ?: "")
        }
    }

    /**
     * Closes one panel per back press in the order creation, grid, search, and returns true when
     * it consumed the press. With all three closed it returns false, so the caller handles back
     * normally.
     */
    override fun onBackPressed(): Boolean =
            when {
                view.isCreationViewVisible() -> {
                    view.hideCreationView()
                    true
                }
                view.isGridViewVisible() -> {
                    view.hideGridView()
                    true
                }
                view.isSearchViewVisible() -> {
                    view.hideSearchView()
                    true
                }
                else -> {
                    false
                }
            }

    /**
     * When the document has unsaved changes, unbinding and listener removal are skipped here. The
     * save callbacks then call this again because viewDestroyed is set. Orientation goes back to
     * portrait on every call.
     */
    override fun onViewDestroyed() {
        viewDestroyed = true
        if (::pdfDocument.isInitialized) {
            if (!pdfDocument.wasModified()) {
                view.unbindAnnotationEditingController()
                view.unbindAnnotationCreationController()
                view.unbindTextSelectionController()
                view.removeToolbar()
                unregisterListeners()
            }
        }
        view.setOrientationPortraitMode()
    }

    /**
     * Remembers only the grid and search panels for onViewResumed; the creation panel is closed
     * and is not brought back.
     */
    override fun onViewPaused() {
        if (view.isGridViewVisible())
            gridWasVisible = true

        if (view.isSearchViewVisible())
            searchWasVisible = true


        if (view.isCreationViewVisible()) {
            view.hideCreationView()
        }
    }

    override fun onViewResumed() {
        if (gridWasVisible) {
            gridWasVisible = false
            view.showGridView()
        }
        if (searchWasVisible) {
            searchWasVisible = false
            view.showSearchView()
        }
    }

    /**
     * Undoes the four registrations made in onViewCreated.
     */
    private fun unregisterListeners() {
        view.unregisterDocumentListener(this)
        view.unregisterAnnotationCreationModeChangeListener(this)
        view.unregisterAnnotationEditingModeChangeListener(this)
        view.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * The thumbnail bar, search view and grid get the document before the annotation fetch starts.
     * The fetch runs only when navDoc exists and allows annotations. A single-page document always
     * hides the thumbnail bar, whatever the navDoc flags.
     */
    override fun onDocumentLoaded(document: PdfDocument) {
        view.setThumbnailBarDocument(document)
        view.setModularSearchViewDocument(document)
        view.setThumbnailGridDocument(document)

        pdfDocument = document
        if (navDoc == null) {
            LogFacade.logWarning("Annotations not allowed")
        } else if (!navDoc.isAnyAnnotationsAllowed()) {
            view.showToastMessage("Annotations not allowed")
        } else {
            // The scope has its own Job that is not stored, so onViewDestroyed does not cancel
            // this fetch. An exception, including a null prireRoEvent hitting the !!, goes to
            // LoadExceptionHandler.
            CoroutineScope(Job() + Dispatchers.Main).launch(LoadExceptionHandler()) {
                val event = ServiceLocator.current().prireRoEvent!!
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val docId = navDoc.docId
                // The URL is built by the static "write" method of a class resolved at run time
                val url = try {
                    // The three values passed to ClassResolver.resolve come from platform calls.
                    // The returned object is cast to Class and must have a static write(String,
                    // String, String) that returns a String.
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val resolvedClass = ClassResolver.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            32 - KeyEvent.normalizeMetaState(0),
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1) as Class<*>
                    resolvedClass.getMethod("write", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    // Reflection wraps a failure inside write in an InvocationTargetException;
                    // rethrowing its cause gives the handler the real error.
                    throw e.cause ?: e
                }
                val result = ServiceLocator.current().let { session ->
                    withContext(session.ioDispatcher()) {
                        SaveDocIdCoroutine().run(session, url)
                    }
                }

                // Any result other than Success is dropped silently. Highlights are added before
                // notes.
                if (result is NetworkResult.Success) {
                    addHighlights(document, result.data)
                    addNotes(document, result.data)
                }
            }
        }

        if (document.pageCount == 1) {
            view.hideThumbnailBar()
        }
    }

    override fun onDocumentLoadFailed(exception: Throwable?) {
    }

    /**
     * Only entries whose type string equals the HIGHLIGHT value are used. Each entry becomes one
     * highlight covering at most its single stored rect.
     */
    private suspend fun addHighlights(document: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {
        val annotations = pdfAnnotationDocument.annotations.filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }
        for (annotation in annotations) {
            val rects = ArrayList<RectF>()
            val rect = annotation.highlightPdfRect
            if (rect != null) {
                // Top takes upperRightY and bottom takes lowerLeftY, so top is above bottom in
                // PDF's upward y axis. For example, a stored rect from (10,20) to (50,40) becomes
                // RectF(10, 40, 50, 20).
                rects.add(RectF(rect.lowerLeftX, rect.upperRightY, rect.upperRightX, rect.lowerLeftY))
            }

            // Stored pages are 1-based and the annotation takes an index, so page 3 becomes index
            // 2. A stored rect of null leaves the rect list empty.
            val highlightAnnotationItem = HighlightAnnotation(annotation.page - 1, rects)
            highlightAnnotationItem.properties.a(10, k5.d(-256))
            highlightAnnotationItem.setContents(annotation.contents)
            document.annotationProvider.addAnnotationToPage(highlightAnnotationItem)
            withContext(Dispatchers.Main) {
                notifyAnnotationChanged(highlightAnnotationItem)
            }
        }
    }

    /**
     * Only entries whose type string equals the TEXT value become notes. Their "Note" argument and
     * their properties match for every note.
     */
    private suspend fun addNotes(document: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {
        val notes = pdfAnnotationDocument.annotations.filter { it.type == PdfAnnotationType.TEXT.stringValue }
        for (note in notes) {
            val notePosX = note.notePosX
            val notePosY = note.notePosY
            val rectF = if (notePosX != null && notePosY != null) {
                // Each note gets a 30 by 30 box anchored at the stored position, which buildDocMap
                // stores 30 units before the box. If either coordinate is missing, the note goes
                // to the page origin.
                RectF(notePosX + 30f, notePosY + 30f, notePosX + 60f, notePosY + 60f)
            } else {
                RectF(0f, 0f, 30f, 30f)
            }

            // A round trip keeps the position: stored (100, 200) gives a box from (130, 230) to
            // (160, 260), and buildDocMap subtracts 30 from its left and top to store (100, 200)
            // again.
            val noteItem = NoteAnnotation(note.page - 1, rectF, note.contents, "Note")
            noteItem.properties.a(10, k5.d(-256))
            document.annotationProvider.addAnnotationToPage(noteItem)

            withContext(Dispatchers.Main) {
                notifyAnnotationChanged(noteItem)
            }
        }
    }

    /**
     * The provider already holds the annotation; this only decides whether the view is told. Notes
     * are checked against the highlight flag too, and a toast shows for each blocked annotation.
     */
    private fun notifyAnnotationChanged(annotation: AnnotationItem) {
        if (navDoc != null) {
            if (navDoc.isHighlightAnnotationsAllowed()) {
                view.notifyAnnotationHasChanged(annotation)
            } else {
                view.showToastMessage("Annotations not allowed!")
            }
        }
    }

    /**
     * Returning true lets each save go ahead.
     */
    override fun onDocumentSave(document: PdfDocument?, intent: DocumentSaveOptions?): Boolean {
        return true
    }

    override fun onDocumentSaved(document: PdfDocument) {
        if (viewDestroyed) {
            onViewDestroyed()
        }
    }

    override fun onDocumentSaveFailed(document: PdfDocument, error: Throwable) {
        LogFacade.logDebug("onDocumentSaveFailed: ${error.message}")
        if (viewDestroyed) {
            onViewDestroyed()
        }
    }

    override fun onDocumentSaveCancelled(document: PdfDocument) {
        if (viewDestroyed) {
            onViewDestroyed()
        }
    }

    override fun onPageUpdated(document: PdfDocument?, pageIndex: Int) {
    }

    override fun onDocumentZoomed(document: PdfDocument?, pageIndex: Int, scale: Float) {
    }

    /**
     * While the creation panel is open, the click is consumed and nothing toggles. Otherwise the
     * toolbar toggles, and the thumbnail bar toggles only with no navDoc or with the page bar
     * enabled. False leaves the click to default handling.
     */
    override fun onPageClick(document: PdfDocument, pageIndex: Int, e: MotionEvent?, pagePosition: PointF?, clickedAnnotation: AnnotationItem?): Boolean {
        if (view.isCreationViewVisible()) {
            return true
        }
        if (view.isToolbarVisible()) {
            view.hideToolbar()
        } else {
            view.showToolbar()
        }

        if (navDoc == null) {
            if (view.isThumbnailBarVisible()) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        } else {
            if (navDoc.isPageBarEnabled()) {
                if (view.isThumbnailBarVisible()) {
                    view.hideThumbnailBar()
                } else {
                    view.showThumbnailBar()
                }
            }
        }
        return false
    }

    override fun onDocumentClick(): Boolean {
        return false
    }

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        currentPage = pageIndex
    }

    /**
     * The toolbar hides while the creation controller is bound; onExitAnnotationCreationMode
     * reverses both.
     */
    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        view.bindAnnotationCreationController(controller)
        view.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {
    }

    /**
     * Uploads only when the document reports changes. The upload coroutine is launched and this
     * method goes on without waiting for it.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }
        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    /**
     * Skipped entirely when navDoc is null. Each call starts its own coroutine, so two quick mode
     * exits can send two overlapping uploads.
     */
    private fun saveAnnotations(document: PdfDocument) {
        if (navDoc != null) {
            CoroutineScope(Job() + Dispatchers.Main).launch(SaveExceptionHandler()) {
                val event = ServiceLocator.current().prireRoEvent!!
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val docId = navDoc.docId
                // The URL is built by the static "write" method of a class resolved at run time
                val url = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val resolvedClass = ClassResolver.resolve(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            32 - View.MeasureSpec.getSize(0),
                            TextUtils.indexOf("", "")) as Class<*>
                    resolvedClass.getMethod("write", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The whole annotation set is sent each time, wrapped under the single key "doc".
                val docMap = buildDocMap(document)
                val body: MutableMap<String, Any> = LinkedHashMap()
                body["doc"] = docMap

                val result = ServiceLocator.current().let { session ->
                    withContext(session.ioDispatcher()) {
                        SaveNoteMapCoroutine().run(session, url, body)
                    }
                }
                // A "created" status means the server made a new record. Storing its id puts _id
                // into later bodies from buildDocMap. Other statuses change nothing, and results
                // other than Success and Error are ignored.
                when (result) {
                    is NetworkResult.Success ->
                        if (result.data.documentStatus == "created") {
                            navDoc.setDocId(result.data.documentId)
                        }
                    is NetworkResult.Error -> {
                        view.showToastMessage("Error while trying to save the pdf annotations")
                        LogFacade.logException(result.exception)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The map holds the document fields plus one PdfAnnotation per highlight rect and per note.
     * _id and fp_ext_id are both docId and are left out while docId is null, as on a first save. A
     * null prireRoEvent makes the !! throw, and SaveExceptionHandler then logs it.
     */
    private fun buildDocMap(document: PdfDocument): Map<String, Any?> {
        navDoc ?: return emptyMap()
        val map = mutableMapOf<String, Any?>()

        navDoc.docId?.let {
            map["_id"] = navDoc.docId
            map["fp_ext_id"] = navDoc.docId
        }

        map["parent_doc_id"] = navDoc.parentDocId
        map["fp_owner"] = ServiceLocator.current().prireRoEvent!!.pid
        map["type"] = "pdf"
        map["fp_type"] = "note"

        val annotations = document.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))
        val pdfAnnotations = mutableListOf<PdfAnnotation>()
        for (annotation in annotations) {
            if (annotation.type == AnnotationType.HIGHLIGHT) {
                val highlightAnnotation = annotation as HighlightAnnotation
                // Each rect of a highlight becomes its own PdfAnnotation, so a highlight with
                // three rects gives three entries sharing contents and text. The quad points run
                // top-left, top-right, bottom-left, bottom-right.
                highlightAnnotation.getRects().mapTo(ArrayList<Boolean>(highlightAnnotation.getRects().size)) { annotationBbox ->
                    pdfAnnotations.add(
                            PdfAnnotation(
                                    page = (highlightAnnotation.properties.a(1, Int.MIN_VALUE) + 1),
                                    quadPoints = listOf(QuadPoints(annotationBbox.left, annotationBbox.top, annotationBbox.right, annotationBbox.top, annotationBbox.left, annotationBbox.bottom, annotationBbox.right, annotationBbox.bottom)),
                                    type = PdfAnnotationType.HIGHLIGHT.stringValue,
                                    createdAt = if (highlightAnnotation.properties.b(7) != null) highlightAnnotation.properties.b(7)!!.time / 1000L else 0L,
                                    contents = highlightAnnotation.getContents(),
                                    pdfRect = PdfRect(annotationBbox.bottom, annotationBbox.top, annotationBbox.left, annotationBbox.right),
                                    text = highlightAnnotation.text ?: "")
                    )
                }
            }

            if (annotation.type == AnnotationType.NOTE) {
                val noteAnnotation = annotation as NoteAnnotation
                // Adding one to the page value mirrors the page - 1 done on load. createdAt
                // divides the .time value by 1000 using integer division, so 1999 gives 1, and it
                // is 0 when the value is absent. Subtracting 30 undoes the offset added in
                // addNotes.
                pdfAnnotations.add(
                        PdfAnnotation(
                                page = (noteAnnotation.properties.a(1, Int.MIN_VALUE) + 1),
                                type = PdfAnnotationType.TEXT.stringValue,
                                createdAt = if (noteAnnotation.properties.b(7) != null) noteAnnotation.properties.b(7)!!.time / 1000L else 0L,
                                contents = noteAnnotation.getContents(),
                                notePosX = noteAnnotation.getBounds(null).left - 30f,
                                notePosY = noteAnnotation.getBounds(null).top - 30f,
                                text = noteAnnotation.text ?: ""
                        )
                )
            }
        }

        map["annotations"] = pdfAnnotations
        return map
    }

    /**
     * Editing and text selection both show the thumbnail bar whatever isPageBarEnabled says;
     * creation mode does not.
     */
    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        view.bindAnnotationEditingController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {
    }

    /**
     * Works like onExitAnnotationCreationMode: it uploads only on changes, then unbinds and shows
     * the toolbar.
     */
    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }
        view.unbindAnnotationEditingController()
        view.showToolbar()
    }

    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        view.bindTextSelectionController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    /**
     * Must run before the document loads, because registering this presenter as document listener
     * is what delivers onDocumentLoaded.
     */
    override fun onViewCreated() {
        annotationPreferences = PSPDFKitPreferences.from(context)
        val name = annotationPreferences.preferences.getString("pref_annotation_creator_name", null)
        // The creator name is set only once, when none is stored. First and last names are joined
        // with no separator, so the two parts run together.
        if (name == null && navDoc != null && ServiceLocator.current().prireRoEvent != null) {
            val firstName = ServiceLocator.current().prireRoEvent!!.userFirstName
            val lastName = ServiceLocator.current().prireRoEvent!!.userLastName
            annotationPreferences.preferences.edit().putString("pref_annotation_creator_name", "$firstName$lastName").apply()
        }

        view.registerDocumentListener(this)
        view.registerAnnotationCreationModeChangeListener(this)
        view.registerAnnotationEditingModeChangeListener(this)
        view.registerTextSelectionModeChangeListener(this)
        view.addToolbar()

        // The grid needs a navDoc with live slides and live voting both off. Search and sharing
        // are on with no navDoc, otherwise only when their flags allow them.
        if (navDoc != null && !navDoc.isLiveSlidesEnabled() && !navDoc.isLiveVotingEnabled()) {
            view.enableGrid()
        } else {
            view.disableGrid()
        }
        when {
            navDoc == null -> view.enableSearch()
            navDoc.isTextSearchEnabled() -> view.enableSearch()
            else -> view.disableSearch()
        }
        when {
            navDoc == null -> view.enableSharing()
            navDoc.isFileSharingEnabled() -> view.enableSharing()
            else -> view.disableSharing()
        }
        if (navDoc != null && navDoc.isAnyAnnotationsAllowed()) {
            view.enableEdit()
        } else {
            view.disableEdit()
        }
        // With no navDoc the thumbnail bar is left as it is; only a navDoc with the page bar
        // disabled hides it.
        if (navDoc != null && !navDoc.isPageBarEnabled()) {
            view.hideThumbnailBar()
        }
        view.disableQnA()
        view.setToolbarTitle(navDoc?.getTitle() ?: "")

        // Portrait-only documents keep the current orientation; onViewDestroyed always sets
        // portrait again.
        if (navDoc == null || !navDoc.isPortraitOnly()) {
            view.setOrientationUnspecified()
        }
    }

    /**
     * The `SaveExceptionHandler` is the designated `CoroutineContext.Element` used
     * for catching any exception that is thrown in this coroutine context.
     */
    private class SaveExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        /**
         * It only logs; unlike the Error result branch it shows no toast and does not retry.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogFacade.logException(exception)
        }
    }

    /**
     * Logs any exception thrown while loading the stored annotations.
     */
    private class LoadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        /**
         * It only logs, so a failed fetch leaves the document without the stored annotations and
         * shows the user nothing.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogFacade.logException(exception)
        }
    }

    /**
     * A query string together with the arguments bound to its placeholders.
     */
    class BoundQuery private constructor(private val query: String?, private val args: Array<Any?>?) : SqlQuery {

        /**
         * The only constructor callable from outside; it leaves args null, so nothing is bound.
         */
        constructor(query: String?) : this(query, null)

        /**
         * Binds each array element by its runtime type. Float is widened to double, Int, Short and
         * Byte become long, and Boolean becomes 1 or 0. For example, ["a", 5, null] gives
         * bindString(1, "a"), bindLong(2, 5) and bindNull(3). Any other type throws, naming the
         * 1-based position.
         */
        override fun bindArguments(statement: SupportSQLiteProgram) {
            val arguments = args ?: return
            var index = 0
            while (index < arguments.size) {
                val arg = arguments[index]
                // Statement positions are 1-based
                index++
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Float -> statement.bindDouble(index, arg.toDouble())
                    is Double -> statement.bindDouble(index, arg)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind " + arg + " at index " + index +
                            " Supported types: null, byte[], float, double, long, int, short, byte, string")
                }
            }
        }

        /**
         * Reports 0 when args is null, which matches bindArguments returning before it binds
         * anything.
         */
        override fun argumentCount(): Int {
            return args?.size ?: 0
        }

        override fun sql(): String? {
            return query
        }
    }
}
