/*
 * Shows a property inspector for the annotation selected in a bound editing controller, and hides
 * it whenever there is nothing to show. bind registers a mode listener and fills the inspector.
 * Mode changes and onPreparePropertyInspector refill it, exiting editing mode hides it, and unbind
 * detaches the listener and the controller. Every path reads the shared editingController and
 * helper fields, and helper is rebuilt on each bind.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.List;

public final class AnnotationInspectorController extends BaseInspectorController implements AnnotationInspectorBinding {
   /**
    * Null while unbound; isBound and each update path test it before use.
    */
   private AnnotationEditingController editingController;
   /**
    * Created in bind and not cleared by unbind, so every use also checks editingController.
    */
   private x0 helper;

   // Keeps the inspector in sync with the annotation editing mode.
    private final AnnotationModeManager.Listener modeListener = new AnnotationModeManager.Listener() {
      
      @Override
      public void onEnterAnnotationEditingMode(AnnotationEditingController mode) {
      }

      
      @Override
      public void onChangeAnnotationEditingMode(AnnotationEditingController mode) {
         AnnotationInspectorController.this.updateInspector();
      }

      
      @Override
      public void onExitAnnotationEditingMode(AnnotationEditingController mode) {
         AnnotationInspectorController.this.hideInspector();
      }
   };

   public AnnotationInspectorController(Context context, InspectorBuilder inspectorBuilder) {
      super(context, inspectorBuilder);
      this.getInspector().setId(com.prirero.holcim19.R.id.pspdf__annotation_editing_inspector);
      this.getInspector().setCancelOnTouchOutside(true);
   }

   private void updateInspector() {
      // A missing piece, including no selected annotation, hides the inspector rather than leaving
      // stale views on screen.
      if (super.canUpdateInspector() && this.editingController != null && this.editingController.getCurrentlySelectedAnnotation() != null && this.helper != null) {
         this.getInspector().clearInspectorViews();
         List<InspectorView> inspectorViews = this.helper.b(this.editingController.getCurrentlySelectedAnnotation());
         // An empty list leaves nothing to edit, so the inspector is hidden instead of shown
         // blank.
         if (inspectorViews.isEmpty()) {
            this.hideInspector();
         } else {
            this.getInspector().setInspectorViews(inspectorViews, false);
            this.getInspector().setTitle(kk.a(this.editingController.getCurrentlySelectedAnnotation().getAnnotationType()));
         }
      } else {
         this.hideInspector();
      }

   }

   @Override
   public final boolean isInspectable() {
      // Applies the same guards as updateInspector, then returns helper.c's answer for the
      // selected annotation.
      return this.helper != null && this.editingController != null && this.editingController.getCurrentlySelectedAnnotation() != null && this.helper.c(this.editingController.getCurrentlySelectedAnnotation());
   }

   @Override
   public final void unbind() {
      if (this.editingController != null) {
         // Undoes bind's two registrations before the field is cleared, so a later bind starts
         // with no listener attached here.
         this.editingController.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this.modeListener);
         this.editingController.unbindAnnotationInspectorController();
         this.editingController = null;
      }

      this.hideInspector();
   }

   @Override
   public final void bind(AnnotationEditingController boundController) {
      // Unbinding first removes the earlier controller's listener before the new one is added.
      this.unbind();
      this.editingController = boundController;
      this.helper = new x0(this.editingController);
      // The field and listener are wired before updateInspector, so the first fill reads the new
      // controller; onBound runs last.
      boundController.bindAnnotationInspectorController(this);
      this.editingController.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this.modeListener);
      this.updateInspector();
      this.onBound();
   }

   @Override
   public final boolean isBound() {
      return this.editingController != null;
   }

   @Override
   public final void onPreparePropertyInspector(PropertyInspector inspector) {
      super.onPreparePropertyInspector(inspector);
      this.updateInspector();
   }
}
