/*
 * Shows a live preview of the controller's overlay text styling inside a padded frame holding one
 * multi-line TextView. The constructor builds the view and passes updateText to qq.a.
 * bindController gives qk.a the fragment and the shared matrix, refreshes the text and subscribes
 * to creation-mode settings changes, each of which reruns updateText. unbindController removes
 * that subscription, so binds and unbinds must be paired to avoid a lingering listener.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

/**
 * A property inspector that shows a preview of the overlay text with the current configuration
 * (color, alpha, text size, fill color, font).
 */
public final class StylePreviewView extends FrameLayout implements PropertyInspector, AnnotationListeners.AnnotationCreationModeSettingsChangeListener {

    private final AnnotationCreationController controller;

    private final TextView textView;

    /**
     * Starts as the identity matrix and is shared between qk.a in bindController and the text-size
     * conversion in updateText.
     */
    private final Matrix matrix = new Matrix();

    public StylePreviewView(Context context, AnnotationCreationController annotationCreationController) {
        super(context);

        ik.a(annotationCreationController, "annotationCreationController");

        controller = annotationCreationController;

        pk colors = pk.a(context);

        int horizontalPadding = colors.b();
        int verticalPadding = colors.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        // This default font is only a placeholder; updateText replaces it with the controller's
        // font.
        textView.setTypeface(((Font) uf.t().a().getDefaultFont()).typeface);

        // Set the bounds of the preview view.
        final int height = colors.d();
        // The fixed height matters because updateText divides it by the text size to estimate how
        // many lines fit.
        textView.setHeight(height);

        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        qq.a(this, this::updateText);
    }

    private void updateText() {
        if (controller.getRepeatOverlayText() && !TextUtils.isEmpty(controller.getOverlayText())) {
            // The text is repeating, build a string which fills the whole view.
            StringBuilder textBuffer = new StringBuilder();
            // Sizes are measured in text-size units using the size from the previous update, since
            // setTextSize runs later. Example: a 600 px wide, 120 px high view with 30 px text
            // gives 20 chars per line and 4 lines, so the factor of 5 makes the target 400
            // characters.
            final float averageTextCharsPerLine = textView.getWidth() / textView.getTextSize();
            final float requiredTextLines = textView.getHeight() / textView.getTextSize();

            final float factor = 5.0F;
            final int requiredTextChars = (int) (requiredTextLines * averageTextCharsPerLine * factor);

            // Fill a buffer.
            while (textBuffer.length() <= requiredTextChars) {
                // The loop always ends because the overlay text was checked to be non-empty.
                // Before layout, width is 0, the target is 0, and the text is appended exactly
                // once.
                textBuffer.append(controller.getOverlayText());
            }

            textView.setText(textBuffer.toString());
        } else {
            textView.setText(controller.getOverlayText());
        }

        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());

        // The controller's size goes through the shared matrix. Before bindController has run,
        // that matrix is still the identity.
        final float textSize = wp.a(controller.getTextSize(), matrix);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(controller.getFillColor());
        textView.setTypeface(controller.getFont().typeface);
    }

    @Override
    public void bindController(InspectorController inspectorController) {
        // This must run before updateText, which reads the matrix when sizing the text.
        qk.a(controller.getFragment(), matrix);
        updateText();
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // Before the first measure pass this is 0.
        return getMeasuredHeight();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // The parameter shadows the field; updateText reads the field's controller, not this
        // argument.
        updateText();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }
}
