package o;

/**
 * The work of a view's show-press and single-tap clicks (ShowPressClickListener,
 * SingleTapClickListener): each static handler runs the matching action.
 */
public final class GestureHandler {
    private final Runnable showPress;
    private final Runnable singleTap;

    public GestureHandler(Runnable showPress, Runnable singleTap) {
        this.showPress = showPress;
        this.singleTap = singleTap;
    }

    public static void handleShowPress(GestureHandler handler) {
        handler.showPress.run();
    }

    public static void handleSingleTap(GestureHandler handler) {
        handler.singleTap.run();
    }
}
