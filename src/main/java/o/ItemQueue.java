package o;

/**
 * A base (read-write) queue interface.
 */
public interface ItemQueue<T> {

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return The head of this queue.
     * @throws Exception If retrieving the item fails.
     */
    T poll() throws Exception;

    /**
     * Checks whether the queue is empty or not.
     *
     * @return {@code true} if the queue is empty, {@code false} otherwise.
     */
    boolean isEmpty();

    /**
     * Adds the given item to the queue.
     *
     * @param item The item to add to the queue.
     * @return {@code true} if the insertion was successful, {@code false} otherwise.
     */
    boolean offer(T item);

    /** Clears the queue of all items. */
    void clear();
}
