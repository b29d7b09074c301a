package com.prirero.android.spotmanmenu

/**
 * Maps an item index to the value produced for that index and its item.
 */
class SpotManListKeyAt(
  private val function: (Int, Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Any?, Any?> {
  override operator fun invoke(index: Any?): Any? {
    val position = (index as Number).toInt()
    return function(position, items[position])
  }
}
