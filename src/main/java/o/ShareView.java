package o;

/**
 * The PDF toolbar's share and grid buttons, held by {@link DefaultViewUpdatePredicate}.
 */
public interface ShareView {
    /** What the share and grid buttons forward to (the screen's presenter). */
    interface Listener {
        void onShareClicked();

        void onGridClicked();
    }
}
