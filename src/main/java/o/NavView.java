package o;

/**
 * The view side of a navigation screen, as NavFragment sees it.
 */
public interface NavView {

    void applyTheme();

    void showLoading();

    /**
     * Drops the view's references to views and to its fragment once the fragment's view is gone.
     */
    void clearReferences();
}
