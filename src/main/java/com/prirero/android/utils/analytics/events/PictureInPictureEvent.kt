/*
 * Describes a picture-in-picture session as a "nav_pip_evt" event, packing its duration, state and
 * optional analytics parameters into a PipProperty set during construction.
 */
package com.prirero.android.utils.analytics.events

import common.EventProperty
import o.PipProperty

class PictureInPictureEvent(
    duration: Long,
    state: State,
    analyticsParams: Map<String, Any?>?
) : Event("nav_pip_evt") {
    init {
        initProperty(duration, state, analyticsParams)
    }

    private fun initProperty(duration: Long, state: State, analyticParams: Map<String, Any?>?) {
        val navProperty = PipProperty(duration, state, analyticParams)
        // Parent: Set the property
        super.setProperty(navProperty as EventProperty)
    }

    /**
     * Each state carries the string value "active" or "theatre" alongside the enum constant.
     */
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
