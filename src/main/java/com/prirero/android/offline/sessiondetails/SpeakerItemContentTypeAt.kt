/*
 * Maps a lazy-list index to its item and applies contentType to it; the index must be within range
 * of items.
 */
package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Lambda

class SpeakerItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
