package o;

/** The entry that a ByNameLookup finds for a name. */
public interface NamedEntry {
}
