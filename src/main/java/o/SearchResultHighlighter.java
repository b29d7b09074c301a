/*
 * Keeps a list of search results plus an optional selected one, and turns those on a requested
 * page into SearchResultDrawable overlays styled from an mm built from the context. Drawables are
 * cached per result and rebuilt only when their selected flag no longer matches the current
 * selection. Each public method runs under this object's lock, and the mutators ask the
 * BatchRequestLoader base to refresh the affected pages or all pages.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultHighlighter extends BatchRequestLoader {
    private final int drawableSize;
    /**
     * Cache of built drawables keyed by result; entries are dropped only by clearResults.
     */
    private final HashMap<SearchResult, SearchResultDrawable> drawablesByResult = new HashMap<>();
    private final mm highlightStyle;
    private final List<SearchResult> searchResults;
    private SearchResult selectedResult;

    public SearchResultHighlighter(Context context) {
        ik.a(context, "context");
        this.searchResults = new ArrayList();
        this.selectedResult = null;
        this.drawablesByResult.clear();
        this.highlightStyle = new mm(context);
        this.drawableSize = context.getResources().getDimensionPixelSize(2131165831);
    }

    @Override // o.BatchRequestLoader
    public final List<PageOverlayDrawable> getDrawablesForPage(PageContext pageContext, int pageIndex) {
        synchronized (this) {
            ArrayList arrayList = new ArrayList(this.searchResults.size());
            for (SearchResult result : this.searchResults) {
                // Selection is tested by reference here, while setSelectedResult checks membership
                // with contains.
                if (result.pageIndex == pageIndex) {
                    boolean selected = false;
                    // reuse the cached drawable while its selection state is still current
                    if (this.drawablesByResult.containsKey(result) && this.drawablesByResult.get(result).selected == (result == this.selectedResult)) {
                        arrayList.add(this.drawablesByResult.get(result));
                    } else {
                        if (result == this.selectedResult) {
                            selected = true;
                        }
                        SearchResultDrawable drawable = new SearchResultDrawable(result, selected);
                        mm highlightStyle = this.highlightStyle;
                        int size = this.drawableSize;
                        // backgroundPaint and borderPaint are static, so these colors and the
                        // stroke width apply to every SearchResultDrawable, not only this one.
                        SearchResultDrawable.backgroundPaint.setColor(highlightStyle.a);
                        Paint paint = SearchResultDrawable.borderPaint;
                        paint.setColor(highlightStyle.b);
                        paint.setStrokeWidth(highlightStyle.c);
                        drawable.padding = highlightStyle.d;
                        drawable.animationPadding = highlightStyle.e;
                        drawable.annotationPadding = highlightStyle.f;
                        drawable.cornerRadiusRatio = highlightStyle.g;
                        drawable.minCornerRadius = highlightStyle.h;
                        drawable.maxCornerRadius = highlightStyle.i;
                        drawable.drawableSize = size;
                        // Called after every style field is set, so the drawable redraws with all
                        // of them.
                        drawable.invalidateSelf();
                        arrayList.add(drawable);
                        this.drawablesByResult.put(result, drawable);
                    }
                }
            }
            return arrayList;
        }
    }

    /**
     * Throws IllegalArgumentException for a result not in the list, and selecting the current one
     * is a no-op; null clears the selection. Pages of both old and new selection are refreshed,
     * once if shared: old on page 2 and new on page 5 refreshes 2 and 5, both on page 3 refreshes
     * 3 only.
     */
    public final void setSelectedResult(SearchResult result) {
        synchronized (this) {
            if (result != null && !this.searchResults.contains(result)) {
                throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
            }
            SearchResult previous = this.selectedResult;
            if (previous == result) {
                return;
            }
            this.selectedResult = result;
            if (previous != null && result != null) {
                if (previous.pageIndex == result.pageIndex) {
                    refreshPage(result.pageIndex);
                } else {
                    refreshPage(previous.pageIndex);
                    refreshPage(result.pageIndex);
                }
            } else if (previous != null) {
                refreshPage(previous.pageIndex);
            } else if (result != null) {
                refreshPage(result.pageIndex);
            }
        }
    }

    public final void clearResults() {
        synchronized (this) {
            // An empty list skips the refresh, so clearing twice in a row refreshes once.
            if (!this.searchResults.isEmpty()) {
                this.searchResults.clear();
                this.selectedResult = null;
                this.drawablesByResult.clear();
                refreshAll();
            }
        }
    }

    public final void setResults(List<SearchResult> list) {
        synchronized (this) {
            // Results are appended to any existing ones rather than replacing them; an empty list
            // changes nothing and triggers no refresh.
            if (!list.isEmpty()) {
                this.searchResults.addAll(list);
                refreshAll();
            }
        }
    }
}
