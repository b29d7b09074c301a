package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.ViewUtils.Localizer

/**
 * `actions/scan-bcx`: opens the business card scanner nav ("nav_bcx_scan"), presented when called
 * from spotman. Without that nav config there is nothing to open.
 */
class ScannerAction(private val navConfig: Map<String, Any?>?) : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        val config = navConfig ?: return null
        val presented = (appScriptInfo.params ?: emptyMap()).getOrDefault("source", "") == "spotman"
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to if (presented) "presentNav" else "openNav",
                    "params" to config,
                ),
            ),
        )
    }
}
