package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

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
      // The row lambda is attached under key -632812321 before the scope receives it.
      val composableContent = ComposableLambdaImpl(-632812321, true)
      composableContent.write(itemContent)
      // The item count equals the list size, so ItemsDefault3 and ItemsDefault4 only ever see
      // valid indices. No keys are given.
      listScope.AudioAttributesCompatParcelizer(size, null, itemContentType, composableContent)
    }
}
