/*
 * Turns an agenda navigation app script into one navigation event map. Discovery counts as on only
 * when the global feature flag is enabled and the event's agenda-discover settings hold enabled =
 * true. That choice picks the navigation target, and its negation sets both split-controller
 * flags. The script's source parameter chooses presentNav over openNav, and a numeric tab id is
 * passed through.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.FeatureFlags
import common.ViewUtils.Localizer
import kotlin.text.toIntOrNull

/**
 * @event `nav_agenda`
 */
internal class OpenAgendaAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, client: Localizer): Map<String, Any>? {
        val featureSymbId = "agenda-discover"
        // A missing settings entry, a non-map value or a non-Boolean enabled all count as false,
        // so no malformed setting turns discovery on.
        val isDiscoveryEnabled = FeatureFlags.isEnabled() &&
            ((event.eventSettings.getOrDefault(featureSymbId, emptyMap<String, Any>())
                as? Map<String, Any>)
                ?.getOrDefault("enabled", false)
                as? Boolean ?: false)

        val params = (info.params ?: emptyMap())
            .getOrDefault("source", "") == "spotman"
        val tabId = ((info.params ?: emptyMap())["_tab_id"] as? String)?.toIntOrNull()
        // An empty translation becomes null, so the title falls back to Agenda.
        val customSectionTitle = client.translate(SECTION_TITLE_KEY)
            .ifEmpty { null }

        val shouldPresentAsSplitViewSingleEvent = !isDiscoveryEnabled

        val navParams = mutableMapOf<String, Any>(
            "" to (if (isDiscoveryEnabled) "nav_agenda_discover" else "nav_agenda"),
            "title" to (customSectionTitle ?: "Agenda"),
            "should_present_in_split_controller" to shouldPresentAsSplitViewSingleEvent,
            "should_trigger_first_action" to shouldPresentAsSplitViewSingleEvent
        ).also {
            // A tab id of "3" is stored as the Int 3; a missing or non-numeric id such as "x"
            // leaves the key out.
            if (tabId != null)
                it["_tab_id"] = tabId
        }


        return listOf(
            mapOf(
                "method" to (if (params) "presentNav" else "openNav"),
                "params" to navParams
            )
        ).wrapAsMapOfEvents()
    }

    companion object {
        private const val SECTION_TITLE_KEY = "section_title.agenda"
    }
}
