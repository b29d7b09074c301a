package app

import android.content.Context
import com.pspdfkit.internal.kk

// Provides status hinter drawables for the annotations of a page; extends BatchRequestLoader and implements AnnotationEvents.Listener.
// It's declared as open, which means other classes can extend it.
open class AnnotationStatusProvider(context: Context) : BatchRequestLoader(), AnnotationEvents.Listener {

    // Hinter drawables cached per page index.
    private val cache = IntKeyedCache<MutableList<StatusHinterDrawable>>()

    // Style passed to the hinter drawables.
    private val helper = HinterStyle(context)

    // Icons used by the hinter drawables; altDrawable is used for annotations with comments.
    private val drawable = DrawableLoader.load(context, helper.statusIcon)
    private val altDrawable = DrawableLoader.load(context, helper.commentIcon)

    // This function returns the hinter drawables for the annotations on the given page.
    override fun createDrawablesForPage(attributes: PdfDocumentRef, pageIndex: Int): List<PageDrawable> {
        // The cache is read, pruned and replaced under one lock, so concurrent calls can't detach
        // drawables that another call has just reused.
        synchronized(this) {
            // When drawable is null, this empty list is returned at once and the page's cached
            // drawables are left untouched.
            val handlers = ArrayList<StatusHinterDrawable>()

            // If drawable is null, we can't create a handler, so we return an empty list.
            val statusProvider = drawable ?: return handlers

            // Get the cached handlers for the current page index.
            val cachedHandlers = cache.get(pageIndex)

            // Iterate over each annotation in the given page.
            for (annotation in attributes.annotationProvider.getAnnotations(pageIndex)) {

                // Annotations failing kk.n get no drawable; a cached drawable for such an
                // annotation is not in handlers, so it is detached below.
                if (!kk.n(annotation)) continue

                // Try to get the existing handler for this annotation.
                var handler = cachedHandlers?.let { findHandler(it, annotation) }
                if (handler == null) {
                    // If null, we create a new handler of the appropriate type based on the annotation type.
                    handler = when {
                        // This case is checked first, so any annotation with instant comments gets
                        // altDrawable whatever its type.
                        annotation.details.hasInstantComments() ->
                            // If it has comments, use the comment icon.
                            IndicatorHinterDrawable(altDrawable, annotation, helper)
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.INK ||
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.POLYGON ||
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.POLYLINE ->
                            PathHinterDrawable(statusProvider, annotation, helper)
                        annotation as? StickyNoteAnnotation != null ->
                            IndicatorHinterDrawable(statusProvider, annotation, helper)
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.LINE ->
                            // For line annotations, show the status indicator in the middle of the line.
                            CenteredAnnotationHinterDrawable(statusProvider, annotation, helper)
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.SQUARE ||
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.CIRCLE ->
                            ShapeHinterDrawable(statusProvider, annotation, helper)
                        annotation.annotationType() == com.pspdfkit.annotations.AnnotationType.STAMP ->
                            StampHinterDrawable(statusProvider, annotation, helper)
                        else -> null // Other annotation types get no indicator.
                    }
                } else {
                    // Reuse the cached handler and refresh it.
                    handler.refresh()
                }

                // If we have a handler for this annotation, add it to the list of handlers.
                handler?.let { handlers.add(it) }
            }

            // If there are any leftover handlers for annotations that are no longer on the page, remove them.
            cachedHandlers?.apply {
                // After the reused drawables are taken out, only those not kept in this pass
                // remain, and those are detached. The cache then gets a copy, so changes to the
                // returned list don't reach it.
                removeAll(handlers)
                // Release the handlers that are no longer used.
                forEach { it.detach() }
            }

            // Update the cache with our list of handlers.
            cache.put(pageIndex, ArrayList(handlers))

            // Return the list of handlers.
            return handlers
        }
    }

    // This function is called when the z-order of an annotation is changed.
    override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: List<PdfAnnotation>, newOrder: List<PdfAnnotation>) {
        // Z-order changes notify for every annotation, with no kk.n check.
        notifyStatusChanged()
    }

    // This function is called when an annotation is created.
    override fun onAnnotationCreated(descendant: PdfAnnotation) {
        // Creation and removal notify only for annotations passing kk.n; updates notify nothing,
        // and reused drawables are refreshed on the next pass.
        if (kk.n(descendant)) {
            notifyStatusChanged()
        }
    }

    // This function is called when an annotation is updated.
    override fun onAnnotationUpdated(descendant: PdfAnnotation) {
        // Nothing to do here.
    }

    // This function is called when an annotation is removed.
    override fun onAnnotationRemoved(descendant: PdfAnnotation) {
        if (kk.n(descendant)) {
            notifyStatusChanged()
        }
    }

    companion object {
        // This is a helper function that searches through a list of StatusHinterDrawable objects and returns the one associated with the given annotation.
        private fun findHandler(handlers: List<StatusHinterDrawable>?, annotation: PdfAnnotation): StatusHinterDrawable? {
            // A page with no cached list yields null, so a new drawable is built.
            handlers ?: return null
            for (handler in handlers) {
                // Matching is by reference, so a different annotation object gets a new drawable
                // even if it describes the same annotation.
                if (handler.annotation === annotation) {
                    return handler
                }
            }
            return null
        }
    }
}
