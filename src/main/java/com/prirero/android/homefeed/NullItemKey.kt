/*
 * Key selector that ignores its argument and returns null for every item.
 */
package com.prirero.android.homefeed

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
