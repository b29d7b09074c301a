package o

import androidx.fragment.app.FragmentManager
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.a1
import com.pspdfkit.internal.eh
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.sh
import com.pspdfkit.internal.uf
import com.pspdfkit.ui.PdfFragment

/**
 * Holds an annotation editor fragment together with the fragment manager it belongs to.
 *
 * For creating a new editor use [AnnotationEditorController.create]
 *
 * For attaching to an editor that was already added use [AnnotationEditorController.attach]
 */
class AnnotationEditorController private constructor(
    @JvmField val manager: FragmentManager,
    @JvmField var editor: a1
) {

    /**
     * Runs for every controller, whether built by create or attach, so each new controller
     * registers its own AnnotationEditorCallback on the editor.
     */
    init {
        editor.a(AnnotationEditorCallback(this))
    }

    /**
     * Listener interface for when the annotation editor is dismissed.
     *
     * @see AnnotationEditorController
     */
    fun interface OnAnnotationEditorDismissedListener {
        /**
         * Called when the annotation editor is dismissed.
         *
         * @param controller The editor controller that was dismissed.
         */
        fun onAnnotationEditorDismissed(
            controller: AnnotationEditorController,
            saved: Boolean
        )
    }

    /**
     * Both factories return the controller with this still null.
     */
    @JvmField
    var listener: OnAnnotationEditorDismissedListener? = null

    companion object {
        /**
         * Finds or creates the annotation editor for [annotation] and binds it to [pdfFragment].
         *
         * @param annotation The annotation to edit.
         * @param pdfFragment The [PdfFragment] the editor is bound to.
         * @param onEditRecordedListener Used by the editor to record annotation edits.
         * @return An [AnnotationEditorController] if an editor applies to [annotation] and [pdfFragment] has a document. Null otherwise.
         */
        @JvmStatic
        fun create(
            annotation: Annotation,
            pdfFragment: PdfFragment,
            onEditRecordedListener: sh
        ): AnnotationEditorController? {
            ik.a(annotation, "annotation")
            ik.a(pdfFragment, "fragment")
            ik.a(onEditRecordedListener, "onEditRecordedListener")

            // Both branches request eh, so the editor type does not depend on which condition
            // matched; an annotation meeting both conditions still resolves to one fragment.
            var editor: a1? = null
            if (annotation.details.hasInstantComments()) {
                editor = findOrCreateEditor(eh::class.java, pdfFragment.requireFragmentManager())
            }
            // Since && binds tighter than ||, the uf.j().b(configuration) condition only gates
            // FREETEXT; NOTE and kk.n matches qualify regardless of the configuration.
            if (kk.n(annotation) || annotation.getType() === AnnotationType.NOTE || annotation.getType() === AnnotationType.FREETEXT && uf.j()
                    .b(pdfFragment.configuration)
            ) {
                editor = findOrCreateEditor(eh::class.java, pdfFragment.requireFragmentManager())
            }
            // A newly created editor is dropped here when the document is null; nothing in this
            // method adds it to the manager.
            if (editor != null && pdfFragment.document != null) {
                // The controller is built before editor.b and editor.a are called, so its init
                // block runs on the editor first.
                val controller = AnnotationEditorController(pdfFragment.requireFragmentManager(), editor)
                editor.b(pdfFragment, onEditRecordedListener)
                editor.a(annotation)
                return controller
            }
            return null
        }

        /**
         * Re-binds the editor already added to the fragment manager of [pdfFragment].
         *
         * @param pdfFragment The [PdfFragment] the editor is bound to.
         * @param onEditRecordedListener Used by the editor to record annotation edits.
         * @return An [AnnotationEditorController] if an editor was found and [pdfFragment] has a document. Null otherwise.
         */
        @JvmStatic
        fun attach(
            pdfFragment: PdfFragment,
            onEditRecordedListener: sh
        ): AnnotationEditorController? {
            ik.a(onEditRecordedListener, "onEditRecordedListener")

            // Checking fragmentManager first keeps requireFragmentManager from throwing
            // IllegalStateException when the fragment is not attached to a manager.
            if (pdfFragment.fragmentManager != null) {
                // Uses the same tag as findOrCreateEditor; only an editor already added under it
                // is found.
                val editor = pdfFragment.requireFragmentManager()
                    .findFragmentByTag("PSPDFKit.AnnotationEditor") as a1?
                if (editor != null && pdfFragment.document != null) {
                    // Unlike create, attach passes no annotation to the editor.
                    editor.a(pdfFragment, onEditRecordedListener)
                    return AnnotationEditorController(pdfFragment.requireFragmentManager(), editor)
                }
            }
            return null
        }

        /**
         * Returns the editor fragment already added to [manager].
         * If there is none, a new instance of [expectedType] is created.
         */
        private fun findOrCreateEditor(
            expectedType: Class<out a1>,
            manager: FragmentManager
        ): a1 {
            // The tag is shared by create and attach. A fragment under it that is not an a1 makes
            // this cast throw ClassCastException.
            var existingFragment = manager.findFragmentByTag("PSPDFKit.AnnotationEditor") as a1?

            // Create a new editor only if none was added yet.
            if (existingFragment == null) {
                existingFragment = try {
                    // Needs a no-argument constructor. Any failure, including a missing or
                    // inaccessible one, is rethrown as IllegalStateException with the cause kept.
                    expectedType.getDeclaredConstructor().newInstance()
                } catch (e: Exception) {
                    throw IllegalStateException(
                        "Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!",
                        e
                    )
                }
            }
            // A found fragment is returned even if it is not of expectedType; that type only
            // matters when creating.
            return existingFragment
        }
    }
}
