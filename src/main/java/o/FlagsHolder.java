package o;

/**
 * Holds a set of flags so they can be passed around as one value.
 */
public class FlagsHolder {

    /**
     * Final, so the held set cannot be swapped later; nothing here rejects a null set.
     */
    public final FlagSet flags;

    public FlagsHolder(FlagSet flags) {
        this.flags = flags;
    }
}
