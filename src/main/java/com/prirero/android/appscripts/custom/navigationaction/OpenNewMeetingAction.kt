package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.ViewUtils.Localizer

/**
 * `actions/open-new-meeting`: opens the new meeting screen ("newmeeting_nav") with the script's
 * params.
 */
class OpenNewMeetingAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        val navParams = appScriptInfo.cloneParams()
        navParams["navtype"] = "newmeeting_nav"
        return listOf(mapOf<String, Any>("method" to "openNav", "params" to navParams)).wrapAsMapOfEvents()
    }
}
