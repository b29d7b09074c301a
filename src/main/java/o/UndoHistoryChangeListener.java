package o;

/**
 * A listener for changes of the undo history.
 */
public interface UndoHistoryChangeListener {

    /**
     * Called when the undo history changed.
     */
    void onUndoHistoryChanged();
}
