package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds one lazy item per string, all drawn with the same text colour.
 */
internal class SpeakerItems(
    private val items: List<String>,
    private val textColor: Long
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
      val list = items
      val color = textColor
      val contentType = SpeakerItemContentType
      val size = list.size
      val itemContentType = SpeakerItemContentTypeAt(contentType, list)
      val itemContent = SpeakerItemContent(list, color)
      // The item count equals the list size, so SpeakerItemContentTypeAt and SpeakerItemContent only ever see
      // valid indices. No keys are given.
      listScope.items(size, null, itemContentType) { itemContent(this, it) }
    }
}
