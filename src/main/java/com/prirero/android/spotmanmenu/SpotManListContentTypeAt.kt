package com.prirero.android.spotmanmenu

/**
 * Looks up the item at an index and yields no content type.
 */
class SpotManListContentTypeAt(
  private val list: List<Any?>
) : Function1<Any?, Any?> {
  override operator fun invoke(index: Any?): Any? {
    list[(index as Number).toInt()]
    return null
  }
}
