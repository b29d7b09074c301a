/*
 * Coordinator layout that hosts one PropertyInspector at a time inside a single sheet child. It
 * tells registered InspectorListener objects when an inspector is prepared, displayed and removed,
 * and it pads its bottom for system and caller insets. showInspector sets the inspector, adds an
 * optional touch interceptor, applies padding and content, fires prepare, then calls the sheet's
 * b. The sheet's onShow callback fires display, and onHide fires remove and then resetInspector,
 * which clears the inspector and leaves the sheet as the only child. Insets arrive through
 * fitSystemWindows and setBottomInset, and every change passes through updatePadding.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pspdfkit.internal.ce;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mg;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.views.inspector.bottomsheet.a;
import com.pspdfkit.ui.inspector.PropertyInspector;

public class InspectorHostLayout extends CoordinatorLayout implements InspectorHost {
    final public ve<InspectorHost.InspectorListener> listeners = new ve<>();

    /**
     * Package-visible so that InspectorTouchListener can call the sheet directly.
     */
    a<PropertyInspector> inspectorSheet;

    /**
     * Set by showInspector; resetInspector calls d() on it.
     */
    private ce.d inspectorHandle;
    private boolean drawUnderBottomInset = false;
    /**
     * Extra inset given by the caller through setBottomInset, added to the system inset.
     */
    private int bottomInset;
    /**
     * Bottom inset last received in fitSystemWindows.
     */
    private int systemBottomInset;
    /**
     * The hosted inspector, or null when none is hosted; package-visible because
     * InspectorTouchListener reads it.
     */
    PropertyInspector inspector;

    /**
     * Called from the sheet's onHide and from onDetachedFromWindow, neither of which notifies
     * remove listeners here.
     */
    private void resetInspector() {
        if (inspectorHandle != null) {
            inspectorHandle.d();
        }
        ce.f(this);

        // Drops any extra child, such as the interceptor that showInspector adds at index 0, by
        // removing all views and adding back only the sheet.
        if (getChildCount() > 1 || getChildAt(0) != inspectorSheet) {
            removeAllViews();
            addView(inspectorSheet);
        }

        // Removes the InspectorCancelListener installed by showInspector before the field is
        // cleared.
        if (inspector != null) {
            inspector.AudioAttributesCompatParcelizer();
            inspector.setCancelListener(null);
            inspector = null;
        }
        // Resetting here means a setBottomInset value lasts only for the current inspector; a
        // later call with the same value is no longer skipped.
        bottomInset = 0;
    }

    /**
     * Shared by all three constructors.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.elevation}, defStyleAttr, 0);
        // Uses a dimension resource when neither attrs nor the style sets elevation.
        int elevation = styledAttributes.getDimensionPixelOffset(0, context.getResources().getDimensionPixelOffset(2131165760));
        // A TypedArray must be recycled once its values are read.
        styledAttributes.recycle();
        ViewAccessibility.setElevation(this, (float) elevation);

        final InspectorHostLayout host = this;

        inspectorSheet = new a<PropertyInspector>(getContext());
        inspectorSheet.setCallback(new a.a() {
            // Holds the value qb.a returns on show until onHide passes it to qb.b and clears it,
            // so each value is handed back only once.
            private com.pspdfkit.internal.ui.a.b pendingState;

            @Override
            public void onShow(a sheet) {
                // Nothing is notified or focused if the inspector was cleared before the sheet
                // finished showing.
                if (host.inspector != null) {
                    for (InspectorListener listener : host.listeners) {
                        listener.onDisplayPropertyInspector(host.inspector);
                    }

                    pendingState = qb.a(host.getContext(), pendingState);
                }

                if (host.inspector != null) {
                    host.inspector.requestFocus();
                }
            }

            @Override
            public void onHide(a sheet) {
                if (host.inspector != null) {
                    for (InspectorListener listener : host.listeners) {
                        listener.onRemovePropertyInspector(host.inspector);
                    }
                    host.inspector.AudioAttributesCompatParcelizer();

                    if (pendingState != null) {
                        qb.b(host.getContext(), pendingState);
                        pendingState = null;
                    }
                }

                // Runs even with no inspector set, so after every hide the layout is rebuilt
                // around the sheet alone.
                host.resetInspector();
                ce.f(host);
            }
        });
        // Starts hidden as the first and only child, the layout resetInspector checks for.
        inspectorSheet.setVisibility(GONE);
        addView(inspectorSheet);
    }

    /**
     * Does nothing while no inspector is hosted, so inset changes made in that time take effect
     * only when showInspector calls this again.
     */
    private void updatePadding() {
        if (inspector == null) {
            return;
        }

        // The sheet and the inspector both get system plus caller inset, for example 48 + 20 = 68;
        // the inspector is laid out again only when its write value changes.
        inspectorSheet.setBottomInset(systemBottomInset + bottomInset);
        final int inspectorBottomInset = systemBottomInset + bottomInset;
        if (inspector.write != inspectorBottomInset) {
            inspector.write = inspectorBottomInset;
            inspector.requestLayout();
        }

        int bottomPadding = 0;
        // When drawing under the inset is allowed, the bottom padding stays 0.
        if (!drawUnderBottomInset) {
            final Activity activity = qq.a(this);
            // The bar counts as visible unless the decor view sets SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            // and a hidden bar gives height 0.
            final boolean navBarVisible = (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            final int navBarHeight = navBarVisible ? mg.a(activity) : 0;

            // Only use the bottom inset if the navigation bar is at least as tall as the bottom inset.
            if (navBarHeight >= systemBottomInset) {
                // For example, a navBarHeight of 96 with a system inset of 48 pads 48; with a
                // hidden bar the padding stays 0 unless the system inset is also 0.
                bottomPadding = systemBottomInset;
            }
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    }

    // InspectorHost.

    @Override
    public final void addInspectorListener(InspectorHost.InspectorListener listener) {
        listeners.a(listener);
    }

    @Override
    public final boolean isShowing(PropertyInspector inspector) {
        ik.a(inspector, "inspector");
        // Reference comparison, so only the exact hosted instance counts.
        return this.inspector == inspector;
    }

    @Override
    public final boolean showInspector(PropertyInspector inspector, boolean animated) {
        // Showing the instance that is already hosted returns false and changes nothing.
        if (this.inspector != null && this.inspector == inspector) {
            return false;
        }
        // When a different inspector is hosted, ce.e and the sheet's a(false) run before the field
        // is replaced.
        if (this.inspector != null) {
            ce.e(this);
            inspectorSheet.a(false);
        }

        this.inspector = inspector;
        this.inspector.setCancelListener(new InspectorCancelListener(this));

        // When the inspector's RemoteActionCompatParcelizer flag is set, a full-size transparent
        // view goes in at index 0, below the sheet; its touches go to InspectorTouchListener, with
        // no click sound.
        if (inspector.RemoteActionCompatParcelizer) {
            final View touchInterceptor = new View(getContext());
            touchInterceptor.setOnTouchListener(new InspectorTouchListener(this));
            touchInterceptor.setBackgroundColor(Color.TRANSPARENT);
            touchInterceptor.setSoundEffectsEnabled(false);
            addView(touchInterceptor, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // Must come after the field is set, because updatePadding returns early while inspector is
        // null.
        updatePadding();

        inspectorSheet.setContentView(inspector);
        inspectorHandle = ce.a(this, new InspectorLayoutCallback(this, inspector));

        for (InspectorHost.InspectorListener listener : listeners) {
            listener.onPreparePropertyInspector(this.inspector);
        }

        // Animates only when animation is requested and inspectorHandle.b() is false.
        inspectorSheet.b(animated && !inspectorHandle.b());
        return true;
    }

    @Override
    public void setBottomInset(int inset) {
        // An unchanged value skips the padding pass.
        if (this.bottomInset == inset) {
            return;
        }

        this.bottomInset = inset;
        updatePadding();
    }

    @Override
    public void setDrawUnderBottomInset(boolean drawUnder) {
        if (drawUnderBottomInset != drawUnder) {
            drawUnderBottomInset = drawUnder;
            updatePadding();
        }
    }

    @Override
    public final boolean hideInspector(boolean animated) {
        // Returns false when no inspector is hosted; the inspector field is not cleared here but
        // later, by resetInspector.
        if (inspector == null) {
            return false;
        }
        ce.e(this);
        inspectorSheet.a(animated);
        return true;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        // Left, top and right insets become margins only when the layout params support margins;
        // the bottom inset is stored and applied as padding instead.
        if (params instanceof MarginLayoutParams) {
            final MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.leftMargin = insets.left;
            marginParams.topMargin = insets.top;
            marginParams.rightMargin = insets.right;
            setLayoutParams(marginParams);
        }

        systemBottomInset = insets.bottom;
        updatePadding();
        // Returning false leaves the insets unconsumed.
        return false;
    }

    /**
     * The argument is ignored and false is always passed on.
     */
    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // Insets are applied manually in fitSystemWindows.
        super.setFitsSystemWindows(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetInspector();
    }

    public InspectorHostLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InspectorHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public InspectorHostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
}
