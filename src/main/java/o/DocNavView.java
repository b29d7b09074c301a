package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.utils.RenderValues;

import common.ViewUtils.Localizer;

import java.util.List;

/**
 * Base for navigation views bound to a doc and a fragment. On construction it registers itself
 * with the fragment.
 */
public abstract class DocNavView<ND extends NavDoc, F extends NavFragment> extends BaseNavView<ND, F> {
    public static final String TAG = "DocNavView";
    public ND doc;
    public F fragment;
    private int animationDuration;

    public static class ViewHolder extends BaseNavView.BaseHolder {
        public ProgressBar progressBar = ((ProgressBar) rootView.findViewById(com.prirero.holcim19.R.id.loading_progressBar));
        protected ViewGroup toolbar;

        public ViewHolder(View view) {
            super(view);
            view.findViewById(com.prirero.holcim19.R.id.button_container);
            this.toolbar = (ViewGroup) view.findViewById(com.prirero.holcim19.R.id.toolbar);
        }
    }

    public abstract ViewHolder getViewHolder();

    public DocNavView(F f, ND nd, View view) {
        super(f, view);
        this.doc = nd;
        this.fragment = f;
        f.setNavView(this);
        // This resource integer is used in milliseconds as the duration of both showView and
        // hideView fades.
        this.animationDuration = MainApplication.instance.getResources().getInteger(17694720);
    }

    public F getFragment() {
        return this.fragment;
    }

    public ND getNavDoc() {
        return this.doc;
    }

    /** The root view of the screen. */
    public View getContentView() {
        return getRootView();
    }

    /** The fragment manager for the screen's own child fragments (pages, dialogs). */
    public FragmentManager getFragmentManager() {
        return this.fragment.getChildFragmentManager();
    }

    /** Runs the nav events through the screen's fragment, with [renderValues] filled into their targets. */
    protected final void executeNavEvents(List<NavEvent> events, RenderValues renderValues) {
        this.fragment.executeEvents(events, renderValues);
    }

    /** Draws the doc's content; the base has nothing to draw. */
    public void render() {
    }

    /** Looks up and prepares the screen's views; the base has nothing to set up. */
    protected void setupViews() {
    }

    /** Draws the doc's content again. */
    public void refresh() {
        render();
    }

    /** Makes [pager] show its adapter's current pages again. */
    protected final void updatePager(ViewPager pager) {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /** The view the doc's toolbar actions go into: the toolbar, or null for none. */
    protected ViewGroup onCreateMenu() {
        return getViewHolder() != null ? getViewHolder().toolbar : null;
    }

    /** Fills the view from onCreateMenu with the doc's toolbar actions. */
    protected final void loadActions() {
        ViewGroup menu = onCreateMenu();
        if (menu != null) {
            ToolbarHelper.populate(this.doc, new RenderValues(), menu, this.fragment);
        }
    }

    /** Themes the screen's container with the colours of its nav. */
    protected final void applyContainerTheme() {
        Themer.applyBackgroundView("container", getContentView(), ThemeHelper.getInstance().getThemeConfig().getNav(this.doc), ContrastModeColor.Background1);
    }

    /** Shows [message] for [duration] (a Snackbar length) at the bottom of the screen. */
    public void showMessage(String message, int duration) {
        Snackbar.make(getContentView(), message, duration).show();
    }

    /** Shows the doc's entries that pass [filters]; the base shows no filtered list. */
    public void applyFilters(FiltersDocument filters) {
    }

    public final String translateWithI18n(String name) {
        String key = this.doc.getNavDirectionsType().getNavString() + "." + name;
        return this.doc.getI18n() != null ? Localizer.getInstance().find(key, this.doc.getI18n()) : Localizer.getInstance().find(key);
    }

    public final String translate(String name) {
        return Localizer.getInstance().find(this.doc.getNavDirectionsType().getNavString() + "." + name);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (getViewHolder() != null && getViewHolder().progressBar != null) {
            Themer.applyProgressBar("navigation_bar", getViewHolder().progressBar, ThemeHelper.getInstance().getThemeConfig().getDefault());
        }
    }

    @Override
    public final void showLoading() {
        // Unlike applyTheme, this assumes getViewHolder() is not null.
        if (getViewHolder().progressBar != null) {
            getViewHolder().progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected final void showView(View view) {
        // A view that is already visible is left alone, so a repeated call does not restart the
        // fade.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // Drops any listener left by hideView, so a pending hide cannot set GONE after this
            // fade-in.
            view.animate().setListener(null);
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1.0f).setDuration((long) this.animationDuration);
        }
    }

    protected final void hideView(View view) {
        // The view stays in layout until the fade ends, when the listener sets it GONE. The view
        // must not be null.
        view.animate().alpha(0.0f).setDuration((long) this.animationDuration).setListener(new HideViewOnAnimationEnd(view));
    }

    protected final void setupToolbar() {
        ViewGroup viewGroup = getViewHolder().toolbar;
        if (viewGroup != null) {
            Themer.applyBackgroundView("tool_bar", getViewHolder().toolbar, ThemeHelper.getInstance().getThemeConfig().getNav(this.doc), ContrastModeColor.Background3);
            if (viewGroup instanceof Toolbar) {
                Themer.applyNavigationIcon((Toolbar) viewGroup);
            }
        }
    }

    @Override
    public void clearReferences() {
        super.clearReferences();
        if (getViewHolder() != null) {
            // The fragment is cleared only when a view holder exists.
            getViewHolder().progressBar = null;
            getViewHolder();
            getViewHolder().toolbar = null;
            this.fragment = null;
        }
    }
}
