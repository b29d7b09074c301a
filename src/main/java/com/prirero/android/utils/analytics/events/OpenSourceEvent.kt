/*
 * Records a timed "nav_evt" navigation event whose NavProperty target is fixed to
 * "open_source_info", set once at construction.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

import common.EventProperty

class OpenSourceEvent : TimedEvent("nav_evt") {
    init {
        val property = NavProperty()
        property.setTarget("open_source_info")
        // Parent: Set the property
        super.setProperty(property as EventProperty)
    }
}
