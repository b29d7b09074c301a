package o

/**
 * Lists every entry, or looks up a single entry by its name.
 */
interface SnapshotEntryLookup {
    fun read(): List<`GlobalSnapshot$takeNestedMutableSnapshot$1`>

    fun read(name: String): `GlobalSnapshot$takeNestedMutableSnapshot$1`
}
