package lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast scroller beside a list nav's recycler view.
 */
public class FastScrollerView extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density), Gravity.END));
    }

    /**
     * Follows [recyclerView]'s scrolling with the handle; dragging along this view scrolls the
     * list to the same share of its rows.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                float share = range > 0 ? (float) view.computeVerticalScrollOffset() / range : 0f;
                handle.setTranslationY(share * (getHeight() - handle.getHeight()));
            }
        });
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        recyclerView.scrollToPosition(Math.round(share * (adapter.getItemCount() - 1)));
        return true;
    }
}
