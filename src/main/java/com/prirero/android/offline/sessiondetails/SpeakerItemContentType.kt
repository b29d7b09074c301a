/*
 * Returns null for every item, so all speakers share one content type.
 */
package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Lambda

object SpeakerItemContentType : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
