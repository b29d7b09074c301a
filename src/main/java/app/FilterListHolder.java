/*
 * Holds the views of a filter list, each looked up once from the given view group, and can switch
 * them to a loading state. Building a holder also takes a contrast mode helper from the service
 * locator.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prirero.android.helpers.ContrastModeHelper;

import o.ServiceLocator;
import o.WipeDataMigrationOperation;

public class FilterListHolder {
    /**
     * Fetched for each holder as it is built, before the constructor body runs.
     */
    public final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
    public final FilterViews views;

    static {
        // Only touches the operation so that its class gets initialised.
        WipeDataMigrationOperation wipeDataMigrationOperation = WipeDataMigrationOperation.INSTANCE;
    }

    public FilterListHolder(ViewGroup viewGroup) {
        this.views = new FilterViews(viewGroup);
    }

    /**
     * Puts the progress indicator in place of the filter list.
     */
    public final void showLoading() {
        // GONE, so the list also gives up its layout space.
        this.views.loadingProgress.setVisibility(View.VISIBLE);
        this.views.filtersList.setVisibility(View.GONE);
    }

    public final class FilterViews extends ViewHolderBase.Views {
        public final ExpandableListView filtersList;
        protected final View loadingProgress;

        public FilterViews(ViewGroup viewGroup) {
            super(viewGroup);
            // Both lookups search only inside the given group; an id missing there leaves that
            // field null.
            this.filtersList = (ExpandableListView) viewGroup.findViewById(com.prirero.holcim19.R.id.filters_list);
            this.loadingProgress = viewGroup.findViewById(com.prirero.holcim19.R.id.loading_progressBar);
        }
    }
}
