package o;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * An object that performs undo and redo operations.
 */
public interface UndoRedoOperation {

    /**
     * Performs an undo operation.
     *
     * @throws UndoEditFailedException Is thrown if the undo operation failed.
     */
    void undo() throws UndoEditFailedException;

    /**
     * Performs a redo operation.
     *
     * @throws RedoEditFailedException Is thrown if the redo operation failed.
     */
    void redo() throws RedoEditFailedException;

    /**
     * Checks if a redo operation is possible.
     *
     * @return true if a redo operation can be performed.
     */
    boolean canRedo();

    /**
     * Checks if an undo operation is possible.
     *
     * @return true if an undo operation can be performed.
     */
    boolean canUndo();

    /**
     * Adds a listener that gets notified about changes of the undo history.
     *
     * @param listener The listener to be added.
     */
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    /**
     * Removes a listener that gets notified about changes of the undo history.
     *
     * @param listener The listener to be removed.
     */
    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

}
