package o

// Shared holder whose default value is a new TurbulenceContainer.
object ConsumeUntilUpHolder {
    private val horizontalKeys: ValueHolder<TurbulenceContainer> = LazyInitializer { TurbulenceContainer() }

    @JvmStatic
    fun factory() = horizontalKeys
}
