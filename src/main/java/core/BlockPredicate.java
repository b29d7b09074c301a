package core;

/**
 * A test on one block (or block creator) of a blocks screen: true keeps it.
 */
public interface BlockPredicate<T> {
    boolean test(T item);
}
