package o;

/**
 * What a LoadCallbackProvider hands out for a value of type T.
 */
public interface LoadCallback<T> {
}
