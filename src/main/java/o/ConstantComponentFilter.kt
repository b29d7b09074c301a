package o

/** Gives the same fixed answer to every query. */
internal class ConstantComponentFilter(private val allowHardware: Boolean) : HardwarePolicy() {

    /**
     * The size is ignored. Both overloads return the constructor value.
     */
    override fun isAllowed(size: SizeValue) = allowHardware

    override fun isAllowed() = allowHardware
}
