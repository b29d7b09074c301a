/*
 * Forwards each click on its view to the host's search listener by calling onSearchClicked.
 */
package pdf;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    private SearchHost predicate;

    public SearchClickListener(SearchHost provider) {
        predicate = provider;
    }

    @Override
    public final void onClick(View view) {
        predicate.searchListener.onSearchClicked();
    }
}
