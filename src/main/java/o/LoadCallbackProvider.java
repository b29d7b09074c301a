package o;

/**
 * Source of a value of type T, handed out through a LoadCallback.
 */
public interface LoadCallbackProvider<T> {
  LoadCallback<T> provide();
}
