/*
 * Maps a numeric index to the key keySelector returns for that element.
 */
package com.prirero.android.homefeed

class IndexedKeyLambda(
    private val keySelector: (Any) -> Any?,
    private val items: List<Any>
) : (Any?) -> Any? {
    override fun invoke(index: Any?) = keySelector(items[(index as Number).toInt()])
}
