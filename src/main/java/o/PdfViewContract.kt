package o

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager

/**
 * The PDF document screen: the view shows the document, its toolbar, thumbnail bar and grid,
 * search and annotation creation panels; the presenter decides which are shown.
 */
interface PdfViewContract {

    interface View {
        fun addToolbar()
        fun removeToolbar()
        fun showToolbar()
        fun hideToolbar()
        fun isToolbarVisible(): Boolean
        fun setToolbarTitle(title: String)

        fun showSearchView()
        fun hideSearchView()
        fun isSearchViewVisible(): Boolean
        fun showGridView()
        fun hideGridView()
        fun isGridViewVisible(): Boolean
        fun showCreationView()
        fun hideCreationView()
        fun isCreationViewVisible(): Boolean
        fun showThumbnailBar()
        fun hideThumbnailBar()
        fun isThumbnailBarVisible(): Boolean

        fun enableSearch()
        fun disableSearch()
        fun enableGrid()
        fun disableGrid()
        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun disableQnA()

        fun showShareView(title: String)
        fun showToastMessage(message: String)
        fun setOrientationPortraitMode()
        fun setOrientationUnspecified()

        fun setThumbnailBarDocument(document: PdfDocument)
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)
        fun notifyAnnotationHasChanged(annotation: Annotation)

        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)

        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(controller: AnnotationEditingController)
        fun unbindAnnotationEditingController()
        fun bindTextSelectionController(controller: TextSelectionController)
        fun unbindTextSelectionController()
    }

    interface Presenter : ShareView.Listener {
        fun onViewCreated()
        fun onViewResumed()
        fun onViewPaused()
        fun onViewDestroyed()
        fun onBackPressed(): Boolean
        fun onSearchClicked()
        override fun onGridClicked()
        fun onAnnotationCreateClicked()
        override fun onShareClicked()
    }
}
