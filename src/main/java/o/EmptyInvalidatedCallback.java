/*
 * Offers one shared EmptyInvalidatedCallback instance and one shared factory whose create returns
 * that instance for any type argument.
 */
package o;

public final class EmptyInvalidatedCallback<R> implements InvalidationCallback<R>
{
    /**
     * FACTORY is created before INSTANCE, but create only reads INSTANCE when called, after static
     * initialization has finished.
     */
    private static final InvalidationCallbackFactory<?> FACTORY = new EmptyCallbackFactory<>();
    static final EmptyInvalidatedCallback<?> INSTANCE = new EmptyInvalidatedCallback<>();

    public static <R> InvalidationCallbackFactory<R> factory() {
        // The single factory is reused for every R through an unchecked cast.
        return (InvalidationCallbackFactory<R>)EmptyInvalidatedCallback.FACTORY;
    }

    public static final class EmptyCallbackFactory<R> implements InvalidationCallbackFactory<R>
    {
        @Override
        public final InvalidationCallback<R> create() {
            return (InvalidationCallback<R>) EmptyInvalidatedCallback.INSTANCE;
        }
    }
}
