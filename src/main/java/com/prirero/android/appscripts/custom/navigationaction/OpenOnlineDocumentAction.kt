package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.ViewUtils.Localizer

/**
 * `open-online-document`: opens the document at the params' "url" in a web view nav. Without a
 * url there is nothing to open.
 */
class OpenOnlineDocumentAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        val params = appScriptInfo.params ?: return null
        val url = params["url"] as? String ?: return null
        val navParams = mutableMapOf<String, Any>(
            "navtype" to "",
            "ds" to mapOf("webview" to mapOf("source" to url)),
        )
        params["title"]?.let { navParams["title"] = it }
        return listOf(mapOf<String, Any>("method" to "openNav", "params" to navParams)).wrapAsMapOfEvents()
    }
}
