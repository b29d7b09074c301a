package o;

/**
 * A queue whose {@link #poll()} throws no checked exception.
 */
public interface PollableQueue <T> extends ItemQueue<T> {

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return The head of this queue.
     */
    @Override
    T poll();
}
