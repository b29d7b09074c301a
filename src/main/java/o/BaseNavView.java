package o;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * Base of the views of navigation screens: holds the screen's fragment and root view.
 */
public abstract class BaseNavView<ND extends NavDoc, F extends NavFragment> implements NavView {

    protected F navFragment;
    protected View rootView;

    /**
     * Holds the root view; subclasses look their views up in it.
     */
    public static class BaseHolder {
        public View rootView;

        public BaseHolder(View view) {
            this.rootView = view;
        }
    }

    public BaseNavView(F fragment, View view) {
        this.navFragment = fragment;
        this.rootView = view;
    }

    public F getNavFragment() {
        return this.navFragment;
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * The base has nothing to theme; subclasses theme their own views.
     */
    @Override
    public void applyTheme() {
    }

    @Override
    public void clearReferences() {
        this.navFragment = null;
        this.rootView = null;
    }
}
