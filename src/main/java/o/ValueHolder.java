package o;

/** Mutable holder for an int value. */
public final class ValueHolder {

    /**
     * Public and unguarded, so writers on several threads need their own locking.
     */
    public int value;
}
