/*
 * Declares an indexed, copyable, clearable store of float values with a closed set of subclasses.
 */
package o

sealed class ScaleState {
  abstract fun duplicate(): ScaleState

  abstract fun setValue(index: Int, value: Float)
  abstract fun valueAt(index: Int): Float

  abstract val size: Int
  abstract fun clear()
}
