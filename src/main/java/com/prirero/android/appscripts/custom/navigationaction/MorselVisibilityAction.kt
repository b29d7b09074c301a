/*
 * Decides on source load whether an entry is visible for the event's user. The event is matched
 * against the script's "targets" and "exceptions" strings, each empty when absent or not a string.
 * A Targeted or NotTargeted result returns the script's "data" map plus a "visible" flag; any
 * other result returns null.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.domain.data.model.isUserTargeted
import com.prirero.android.models.AppScriptInfo
import o.FeatureFlagProvider
import common.ViewUtils.Localizer

class MorselVisibilityAction : NavigationAction() {

    override fun handleSourceLoad(
        prireRoEvent: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        launchParams: Localizer,
        device: FeatureFlagProvider
    ): Map<String, Any>? {
        return when (prireRoEvent.isUserTargeted(
            (appScriptInfo.params?.get("targets") as? String).orEmpty(),
            (appScriptInfo.params?.get("exceptions") as? String).orEmpty()
        )) {
            TargetingResult.Targeted -> response(appScriptInfo, true)
            TargetingResult.NotTargeted -> response(appScriptInfo, false)
            else -> null
        }
    }

    /**
     * Copies "data" only when it is a map, then sets "visible" last, so the flag overrides any
     * "visible" key inside data.
     */
    private fun response(appScriptInfo: AppScriptInfo, visible: Boolean): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putAll((appScriptInfo.params?.get("data") as? Map<String, Any>).orEmpty())
            this["visible"] = visible
        }
    }
}
