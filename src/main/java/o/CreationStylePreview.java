/*
 * Shows one line of sample text styled with the current annotation creation settings, as a preview
 * inside an inspector. The constructor sets fixed theme padding, height, a default font and the
 * label. bindController fills the shared matrix from the controller's fragment, styles the text,
 * then subscribes to settings changes, so each later change restyles the preview. unbindController
 * drops that subscription, so calls should come in bind/unbind pairs.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class CreationStylePreview extends FrameLayout implements InspectorView, AnnotationCreationListeners.OnAnnotationCreationModeSettingsChangeListener {
    private final AnnotationCreationController controller;
    /**
     * Starts as the identity matrix and is only filled in by bindController; applyStyle reads it
     * to convert the text size.
     */
    private final Matrix matrix = new Matrix();
    private final TextView textView;

    public CreationStylePreview(Context context, AnnotationCreationController controller) {
        super(context);
        ik.a(controller, "annotationCreationController");
        this.controller = controller;
        pk themeColors = pk.a(context);
        int horizontalPadding = themeColors.b();
        int verticalPadding = themeColors.g();
        // The same horizontal value is used on both sides, and the vertical one on top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // This font is only a placeholder; applyStyle replaces it with the controller's font once
        // the view is bound.
        this.textView.setTypeface(((TypefaceHolder) uf.t().a().getDefaultTypeface()).typeface);
        this.textView.setHeight(themeColors.d());
        this.textView.setText(2132017726);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the text spans the padded
        // width.
        addView(this.textView, -1, -2);
    }

    /**
     * Reads every style value fresh from the controller, so calling it again after any settings
     * change brings the whole preview up to date.
     */
    private void applyStyle() {
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        // Unit 0 is pixels, so the size is passed already converted through the matrix rather than
        // as sp.
        this.textView.setTextSize(0, wp.a(this.controller.getTextSize(), this.matrix));
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    /**
     * The argument is ignored; only the controller given to the constructor is used.
     */
    public void bindController(InspectorController controller) {
        // Must run before applyStyle, because the text size conversion reads this matrix.
        qk.a(this.controller.getFragment(), this.matrix);
        applyStyle();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    public void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    public View getView() {
        return this;
    }

    /**
     * Returns 0 until the view has been measured at least once.
     */
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    /**
     * The passed controller is ignored; applyStyle reads from the field, which is the one this
     * view registered with.
     */
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        applyStyle();
    }
}
