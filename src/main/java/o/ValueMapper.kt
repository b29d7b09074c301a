package o

/** Maps one value to another (PipProperty.Wrapper, WorkSpec's row mapper). */
interface ValueMapper {
    fun map(input: Any?): Any?
}
