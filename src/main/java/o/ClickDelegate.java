package o;

/**
 * A click's work: ApplicationStartedClickListener hands every click to handleClick, which runs the
 * action the delegate was made with.
 */
public final class ClickDelegate {
    private final Runnable action;

    public ClickDelegate(Runnable action) {
        this.action = action;
    }

    public static void handleClick(ClickDelegate delegate) {
        delegate.action.run();
    }
}
