/*
 * Click listener bound to a single page layout mode. Every click reports that mode to the
 * presenter given at construction, no matter which view was clicked.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutClickListener implements View.OnClickListener {
    private PageLayoutPresenter presenter;
    private PageLayoutMode layoutMode;

    public PageLayoutClickListener(PageLayoutPresenter pageLayoutPresenter, PageLayoutMode pageLayoutMode) {
        this.presenter = pageLayoutPresenter;
        this.layoutMode = pageLayoutMode;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onPageLayoutModeSelected(this.layoutMode);
    }
}
