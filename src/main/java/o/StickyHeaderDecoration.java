/*
 * Draws group headers over a RecyclerView's items, reserving space above the first item of each
 * group and pinning the header of the topmost visible group to the top. The adapter supplies a
 * header id per position, -1 meaning no header, and creates and binds header view holders.
 * getHeaderViewHolder measures and lays out each holder once and caches it by id, so
 * getItemOffsets and onDrawOver both read heights from the same cached views.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderAdapter headerAdapter;
    /**
     * Keyed by header id; an entry is made on first request and reused as is afterwards, so a
     * header is bound only once, with the position that first asked for it.
     */
    public Map<Long, RecyclerView.ViewHolder> headerCache;
    private boolean initialized;

    public StickyHeaderDecoration(StickyHeaderAdapter stickyHeaderAdapter) {
        this.headerAdapter = stickyHeaderAdapter;
        this.headerCache = new HashMap<>();
        this.initialized = false;
    }

    /**
     * An item gets a top inset equal to its header's height only when it has a header and starts a
     * group, meaning position 0 or a previous item with a different id; all others get no inset.
     */
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int height;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != -1 && this.headerAdapter.getHeaderId(childAdapterPosition) != -1 && (childAdapterPosition == 0 || this.headerAdapter.getHeaderId(childAdapterPosition - 1) != this.headerAdapter.getHeaderId(childAdapterPosition))) {
            height = getHeaderViewHolder(recyclerView, childAdapterPosition).itemView.getHeight();
        } else {
            height = 0;
        }
        rect.set(0, height, 0, 0);
    }

    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView recyclerView, int i) {
        long headerId = this.headerAdapter.getHeaderId(i);
        if (this.headerCache.containsKey(Long.valueOf(headerId))) {
            return this.headerCache.get(Long.valueOf(headerId));
        }
        RecyclerView.ViewHolder onCreateHeaderViewHolder = this.headerAdapter.onCreateHeaderViewHolder(recyclerView);
        View view = onCreateHeaderViewHolder.itemView;
        this.headerAdapter.onBindHeaderViewHolder(onCreateHeaderViewHolder, i);
        // The width spec is EXACTLY the list's measured width and the height spec UNSPECIFIED, so
        // getChildMeasureSpec gives the header the list width less padding and lets it choose its
        // own height. The itemView must already carry layout params, since they are read here.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), 0);
        view.measure(ViewGroup.getChildMeasureSpec(makeMeasureSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), view.getLayoutParams().width), ViewGroup.getChildMeasureSpec(makeMeasureSpec2, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), view.getLayoutParams().height));
        // Laid out at the origin because it is never attached to the list; drawing positions it by
        // translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        this.headerCache.put(Long.valueOf(headerId), onCreateHeaderViewHolder);
        return onCreateHeaderViewHolder;
    }

    /**
     * Goes through visible children in child order and draws a header wherever the id differs from
     * the last one drawn, so the first visible child always gets its group's header even when the
     * group began off screen.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        long previousHeaderId = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            if (childAdapterPosition != -1) {
                long headerId = this.headerAdapter.getHeaderId(childAdapterPosition);
                if (headerId != -1) {
                    long currentHeaderId = this.headerAdapter.getHeaderId(childAdapterPosition);
                    if (currentHeaderId != previousHeaderId) {
                        RecyclerView.ViewHolder headerViewHolder = getHeaderViewHolder(recyclerView, childAdapterPosition);
                        View view = headerViewHolder.itemView;
                        // save and restore bracket the translation so it does not shift later
                        // drawing.
                        canvas.save();
                        int left = childAt.getLeft();
                        int height = view.getHeight();
                        // By default the header sits directly above its item: item top minus
                        // header height.
                        int y = (int) childAt.getY() - height;
                        if (i == 0) {
                            // The first header sticks to the top unless the next header pushes it up
                            int childCount2 = recyclerView.getChildCount();
                            long firstHeaderId = this.headerAdapter.getHeaderId(childAdapterPosition);
                            boolean pushed = false;
                            // Finds the first later child with a different id; only it can push.
                            // Example: header height 40, that child at y 60 with a 30-tall header
                            // gives 60 - 70 = -10, so the pinned header is drawn 10 pixels above
                            // the top.
                            for (int next = 1; next < childCount2; next++) {
                                int nextAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(next));
                                if (nextAdapterPosition == -1 || this.headerAdapter.getHeaderId(nextAdapterPosition) == firstHeaderId) {
                                    continue;
                                }
                                int offset = (int) recyclerView.getChildAt(next).getY() - (height + getHeaderViewHolder(recyclerView, nextAdapterPosition).itemView.getHeight());
                                if (offset < 0) {
                                    y = offset;
                                    pushed = true;
                                }
                                break;
                            }
                            if (!pushed) {
                                // When not pushed, clamping to 0 keeps a header whose item
                                // scrolled up at the top, while one whose item is lower stays
                                // above it.
                                y = Math.max(0, y);
                            }
                        }
                        canvas.translate((float) left, (float) y);
                        view.setTranslationX((float) left);
                        view.setTranslationY((float) y);
                        view.draw(canvas);
                        canvas.restore();
                        previousHeaderId = currentHeaderId;
                    }
                }
            }
        }
    }
}
