/*
 * Builds an "openNav" event locally for writing a feed post or reply, starting from a copy of the
 * "nav_compose_post" config.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.NavigationConfigs
import common.ViewUtils.Localizer

class ComposePostAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        // A missing config or missing script params makes the whole action return null.
        val action = NavigationConfigs.appScripts().actions()["nav_compose_post"]?.toMutableMap<String, Any?>() ?: return null
        val params = appScriptInfo.params ?: return null
        // Only a Boolean true "is_reply" picks the comment title; a missing or non-Boolean value
        // gives the new-post title.
        action["title"] = if (params.getOrDefault("is_reply", false) as? Boolean == true) {
            trHelper.translate("feed.comment")
        } else {
            trHelper.translate("feed.new_post")
        }

        // If the config has no "ds" map, ds is null, the built source is discarded, and "ds" is
        // stored as null.
        val ds = (action["ds"] as? Map<String, Any>)?.toMutableMap()
        val source = ((action["source"] as? Map<String, Any>) ?: emptyMap()).toMutableMap()
        source.put("params", params)
        source.put("path", "feed-ui/compose-post")
        ds?.put("source", source)
        action["ds"] = ds

        // The send button posts the same script params to "feed-ui/create-post".
        action["nav_bar_actions"] = listOf(
            mapOf(
                "action_key" to "send_data",
                "title" to trHelper.translate("feed.post"),
                "target" to "feed-ui/create-post",
                "params" to params,
            ),
        )
        action["floating_presentation"] = true
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to "openNav",
                    "params" to action,
                ),
            ),
        )
    }
}
