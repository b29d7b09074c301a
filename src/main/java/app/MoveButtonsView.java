/*
 * Builds an inspector panel that shows a label and four buttons for changing an annotation's
 * stacking order, and reports each button click to a MoveListener as the matching
 * AnnotationZIndexMove. The layout is inflated and styled once, in the constructor. Every height
 * query returns the measured height, so the panel keeps one fixed size. The controller and
 * show/hide hooks do nothing.
 */
package app;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;
import com.prirero.holcim19.R;

public class MoveButtonsView extends FrameLayout implements InspectorPanel, View.OnClickListener {
    public final ImageButton moveToFrontButton;
    public final ImageButton moveForwardButton;
    public final ImageButton moveBackwardButton;
    public final ImageButton moveToBackButton;

    /**
     * May be null; onClick then ignores all clicks.
     */
    private final MoveListener listener;

    /**
     * Callback of a {@link MoveButtonsView}.
     */
    public interface MoveListener {
        /**
         * Called when a move action was triggered.
         */
        void onMoveExecuted(MoveButtonsView motionButtonsView, AnnotationZIndexMove move);
    }

    public MoveButtonsView(Context context, String label, MoveListener listener) {
        super(context);

        this.listener = listener;

        // The label's text size and colour and the view's minimum height below are read from this
        // object.
        pk theme = pk.a(getContext());

        // Inflate view and set theme.
        View view = FrameLayout.inflate(getContext(), 2131624342, this);
        view.setMinimumHeight(theme.c());
        TextView labelView = view.findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        labelView.setTextColor(theme.e());
        labelView.setText(label);

        // Every button uses this view as its click listener; onClick tells them apart by comparing
        // the clicked view with each field.
        moveToFrontButton = view.findViewById(R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = view.findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = view.findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = view.findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    /**
     * All three height methods return getMeasuredHeight(), so they report 0 until the first
     * measure pass and the same value afterwards.
     */
    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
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
    public void bindController(InspectorController controller) {

    }

    @Override
    public void unbindController() {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The buttons are checked in order. Tapping moveBackwardButton fails the first two checks
        // and reports MOVE_BACKWARD. A view that matches none of the four sends no callback.
        if (moveToFrontButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_BACK);
        }
    }
}
