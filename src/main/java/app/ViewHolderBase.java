package app;

import android.view.ViewGroup;

/**
 * Base of the view holders that look their views up in a ViewGroup.
 */
public abstract class ViewHolderBase {
    public abstract static class Views {
        protected Views(ViewGroup viewGroup) {
        }
    }
}
