package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds one lazy item per string, all drawn with the same text colour.
 */
internal class ItemsLambdaSix(
    private val items: List<String>,
    private val textColor: Long
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
      val list = items
      val color = textColor
      val contentType = ItemsDefault1
      val size = list.size
      val itemContentType = ItemsDefault3(contentType, list)
      val itemContent = ItemsDefault4(list, color)
      // The item count equals the list size, so ItemsDefault3 and ItemsDefault4 only ever see
      // valid indices. No keys are given.
      listScope.items(size, null, itemContentType) { itemContent(this, it) }
    }
}
