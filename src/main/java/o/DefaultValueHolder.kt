package o

/**
 * Holds the shared provider whose value is created by a default factory.
 */
internal object DefaultValueHolder {
    /**
     * One provider for the process, built when this object is first accessed.
     */
    val defaultValue: ValueProvider<ProvidedValue> = FactoryValueProvider(DefaultFunctionHolder.factory)
}
