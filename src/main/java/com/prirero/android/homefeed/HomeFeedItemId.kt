/*
 * Extracts an item's id after casting the argument to HomeFeedItem.
 */
package com.prirero.android.homefeed

import o.HomeFeedItem

internal object HomeFeedItemId : (Any) -> Any? {
    override fun invoke(item: Any) = (item as HomeFeedItem).id
}
