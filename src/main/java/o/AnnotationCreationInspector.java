/*
 * Keeps a property inspector in step with the tool chosen in annotation creation mode.
 * bindController attaches to a CreationModeController, builds a t0 helper from it and registers a
 * listener, so creation mode changes call updateInspector and leaving the mode hides the
 * inspector. The fragment and helper fields are set together on bind and cleared together on
 * unbind.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

public final class AnnotationCreationInspector extends InspectorControllerBase implements CreationInspectorController {
    private final PropertyInspector.write annotationInspector;
    private CreationModeController fragment;
    /**
     * Held in a field so the same instance can be removed on unbind.
     */
    private final ModeChangeListeners.CreationModeListener listener;
    private t0 helper;

    public AnnotationCreationInspector(final Context context, final InspectorCoordinator coordinator) {
        super(context, coordinator);
        this.listener = new ModeChangeListeners.CreationModeListener() {
            @Override
            public final void onChangeAnnotationCreationMode(final CreationModeController pdfFragment) {
                AnnotationCreationInspector.this.updateInspector();
            }

            @Override
            public final void onEnterAnnotationCreationMode(final CreationModeController pdfFragment) {
            }

            @Override
            public final void onExitAnnotationCreationMode(final CreationModeController pdfFragment) {
                AnnotationCreationInspector.this.hideInspector();
            }
        };
        this.getPropertyInspector().setId(com.prirero.holcim19.R.id.pspdf__annotation_creation_inspector);
        this.annotationInspector = new s0(context, null);
    }

    private void updateInspector() {
        // Every condition must hold, including a non-null variant; otherwise the else branch hides
        // the inspector rather than leaving stale views on screen.
        if (this.isInspectorVisible() && this.fragment != null && this.fragment.getActiveAnnotationTool() != null && this.fragment.getActiveAnnotationToolVariant() != null && this.helper != null) {
            final List<InspectorView> inspectorViews = this.helper.a(this.fragment.getActiveAnnotationTool(), this.fragment.getActiveAnnotationToolVariant());
            // An empty list means this tool has nothing to edit, so the inspector is hidden rather
            // than shown empty.
            if (inspectorViews.isEmpty()) {
                this.hideInspector();
                return;
            }
            this.getPropertyInspector().write(this.annotationInspector);
            this.getPropertyInspector().setInspectorViews(inspectorViews, true);
            final PropertyInspector inspector = this.getPropertyInspector();
            final AnnotationTool activeAnnotationTool = this.fragment.getActiveAnnotationTool();
            final List<Integer> resourceIds = kk.a_3;
            // The eraser gets one fixed string id, both instant comment tools share a second, and
            // any other tool uses kk.a of the tool's field.
            inspector.setTitle((activeAnnotationTool == AnnotationTool.ERASER) ? 2132017455 : ((activeAnnotationTool != AnnotationTool.INSTANT_COMMENT_MARKER && activeAnnotationTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT) ? kk.a(activeAnnotationTool.PlaybackStateCompat) : 2132017460));
        }
        else {
            this.hideInspector();
        }
    }

    @Override
    public final void unbindController() {
        // The listener must be removed while the old controller is still referenced; when nothing
        // is bound, only the helper is cleared and the inspector hidden.
        if (this.fragment != null) {
            this.fragment.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.listener);
            this.fragment.unbindAnnotationInspectorController();
            this.fragment = null;
        }
        this.helper = null;
        this.hideInspector();
    }

    @Override
    public final boolean hasAnnotationInspector() {
        // Unlike updateInspector, the variant is not null-checked here.
        return this.helper != null && this.fragment != null && this.fragment.getActiveAnnotationTool() != null && this.helper.b(this.fragment.getActiveAnnotationTool(), this.fragment.getActiveAnnotationToolVariant());
    }

    @Override
    public final void bindController(final CreationModeController fragment) {
        // Detaches any previous controller first so its listener does not stay registered.
        this.unbindController();
        this.fragment = fragment;
        this.helper = new t0(fragment);
        fragment.bindAnnotationInspectorController(this);
        fragment.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.listener);
        // Refreshes once at bind time instead of waiting for the next mode change event.
        this.updateInspector();
        this.onControllerBound();
    }

    @Override
    public final void onPreparePropertyInspector(final PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        this.updateInspector();
    }

    @Override
    public final boolean isBound() {
        return this.fragment != null;
    }
}
