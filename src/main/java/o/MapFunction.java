package o;

/** Maps a value to another (TransformingIterator). */
public interface MapFunction<T, R> {
    R apply(T value);
}
