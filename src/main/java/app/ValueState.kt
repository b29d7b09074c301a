package app

import androidx.compose.runtime.MutableState

/**
 * Holds a value together with its vector form, two timestamps and an on/off flag.
 */
class ValueState<T, V : ValueVector>(
    public val padding: ValueConverter<T, V>,
    initialValue: T,
    type: V? = null,
    startTime: Long = Long.MIN_VALUE,
    endTime: Long = Long.MIN_VALUE,
    isEnabled: Boolean = false
) : ValueSupplier<T> {

  public val valueHolder: MutableState<T> = ValueFactory.holderOf(initialValue, null)

  // A given vector is copied; without one, a vector is built from the initial value.
  public var type: V = type?.let { ValueFactory.copyOf(it) } ?: ValueFactory.vectorOf(padding, initialValue)

  /**
   * Both timestamps default to Long.MIN_VALUE when none is given.
   */
  public var startTime: Long = startTime

  public var endTime: Long = endTime

  public var isEnabled: Boolean = isEnabled

  /**
   * The value comes from valueHolder, never from the vector in type; the unchecked cast assumes
   * the holder supplies a T.
   */
  @Suppress("UNCHECKED_CAST")
  public override val value: T
    get() = (valueHolder as ValueSupplier<T>).value
}
