package o;

/** The set of flags that a FlagsHolder holds. */
public interface FlagSet {
}
