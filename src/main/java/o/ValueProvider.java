package o;

/**
 * Source of a value of type T, handed out through a LoadCallback.
 */
public interface ValueProvider<T> {
  LoadCallback<T> provide();
}
