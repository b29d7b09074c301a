/*
 * Maps a numeric index to the selector's result for that list element.
 */
package com.prirero.android.homefeed

class IndexedItemLambda(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?) = selector(items[(index as Number).toInt()])
}
