package o;

/**
 * A result holder whose value or failure is set from outside.
 */
public final class NextItemFinder<V>
        extends ResultFuture<V> {
    /**
     * Overridden only to make completion with a value public and final.
     */
    @Override
    public final boolean set(V obj) {
        return super.set(obj);
    }

    /**
     * Creates a new, not yet completed {@link NextItemFinder}.
     */
    public static <V> NextItemFinder<V> create() {
        return new NextItemFinder<>();
    }

    /**
     * Private, so instances come only from create().
     */
    private NextItemFinder() {
        super();
    }

    @Override
    public final boolean setException(Throwable nonFatal) {
        return super.setException(nonFatal);
    }
}
