package com.prirero.android.utils.analytics.events

import org.json.JSONObject

/** An event that brings its own properties, which the trackers send as they are. */
class CustomEvent(name: String, val customProperties: JSONObject) : Event(name)
