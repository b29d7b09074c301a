/*
 * Result holder built only through create(), since the constructor is private. set and
 * setException are final and hand straight to the superclass, whose return value they pass back.
 */
package o;

public final class FutureValue<V> extends FutureSupport.ItemReceiver<V> {
    public static <V> FutureValue<V> create() {
        return new FutureValue<>();
    }

    private FutureValue() {
    }

    @Override
    public final boolean set(V value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable error) {
        return super.setException(error);
    }
}
