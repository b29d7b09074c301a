/*
 * Builds one navigation event that shows the profile page for the event's pid, either by opening a
 * new nav or by presenting one.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.ViewUtils.Localizer

class EditProfileAction() : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        // A "presentNav" param presents the nav instead of opening a new one
        val method = if (appScriptInfo.params?.get("presentNav") == null) "openNav" else "presentNav"
        // The caller's _nav_id becomes the parent nav id
        val parentNavId = (appScriptInfo.params?.getOrDefault("_nav_id", "") as? String) ?: ""
        // "modal" is true only when the caller passed a "_nav_id".
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to method,
                    "params" to mapOf(
                        "page_params" to mapOf(
                            "model_id" to event.pid,
                        ),
                        "modal" to (appScriptInfo.params?.get("_nav_id") != null),
                        "title" to trHelper.translate("section_title.my_profile").ifEmpty { "My Profile" },
                        "_parent_nav_id" to parentNavId,
                        "skipCallbacks" to listOf("willappearjs", "willdisappearjs"),
                        "_id" to "nav_fstg",
                        "willappearjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"willappearjs\")",
                        "onloadjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"onloadjs\")",
                        "fullscreen" to true,
                    ),
                ),
            ),
        )
    }
}
