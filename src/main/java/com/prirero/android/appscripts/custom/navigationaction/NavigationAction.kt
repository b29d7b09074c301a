/*
 * A sealed base for navigation actions whose two hooks return null unless a subclass overrides
 * them, plus helpers that wrap an event list under an "events" key.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.FeatureFlagProvider
import common.ViewUtils.Localizer

fun List<Map<String, Any>>.wrapAsMapOfEvents(): Map<String, List<Map<String, Any>>> = mapOf("events" to this)

/**
 * Both functions compile to a static wrapAsMapOfEvents taking a List, so JvmName gives this one a
 * distinct JVM name.
 */
@JvmName("wrapEventsAsMap")
fun wrapAsMapOfEvents(events: List<Map<String, Any?>>): Map<String, Any> = mapOf("events" to events)

/**
 * Being sealed, all subclasses must be declared in this package and module.
 */
sealed class NavigationAction {
    open fun handleAppScript(
        prireRoEvent: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        launchParams: Localizer
    ): Map<String, Any>? {
        return null
    }

    open fun handleSourceLoad(
        prireRoEvent: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        launchParams: Localizer,
        device: FeatureFlagProvider
    ): Map<String, Any>? {
        return null
    }
}
