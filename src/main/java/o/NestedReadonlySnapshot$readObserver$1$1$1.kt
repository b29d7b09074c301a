package o

/**
 * Lists every entry, or looks up a single entry by its name.
 */
interface `NestedReadonlySnapshot$readObserver$1$1$1` {
    fun read(): List<`GlobalSnapshot$takeNestedMutableSnapshot$1`>

    fun read(name: String): `GlobalSnapshot$takeNestedMutableSnapshot$1`
}
