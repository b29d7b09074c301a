/*
 * A zero-argument function that returns the given fragment, typed as Any, on every call.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class VideoCallOwnerLambda constructor(
    private val fragment: Fragment
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
