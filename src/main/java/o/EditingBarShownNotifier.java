package o;

/**
 * Tells every lifecycle listener of the editing bar that the bar is displayed.
 */
public final class EditingBarShownNotifier implements Runnable {

    private EditingBar provider;

    public EditingBarShownNotifier(final EditingBar provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Listeners are called in list order, each receiving the same bar that owns the list.
        for (final EditingBar.LifecycleListener f: provider.listeners) {
            f.onDisplayFormEditingBar(provider);
        }
    }
}
