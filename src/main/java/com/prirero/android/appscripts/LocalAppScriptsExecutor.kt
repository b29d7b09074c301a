/*
 * Decides whether a navigation app script can be answered on the device and, if so, builds the
 * matching action and returns its result map. Both public methods return null unless there is a
 * current event and local navigation is enabled, then map the script path to a
 * NavigationActionType. Each action runs inside runCatching, so an exception is logged and becomes
 * null. The home-launcher case calls executeAppScriptFlowLocally again with a built
 * "actions/open-document" script and passes that result into HomeLauncherAction. A null result
 * always means no local answer was produced.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.ComposePost
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.EditProfile
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.HomeLauncher
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.MorselVisibility
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.OpenAgenda
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.OpenContacts
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.OpenDocument
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.OpenNewMeeting
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.OpenOnlineDocument
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType.Scanner
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import o.FeatureFlagProvider
import o.ServiceLocator
import core.EventRepository
import o.LogFacade
import core.NavigationConfigs
import common.ViewUtils.Localizer

/**
 * This class executes certain NavigationActions locally.
 */
class LocalAppScriptsExecutor(
    val configurationManager: FeatureFlagProvider,
    val repository: EventRepository = ServiceLocator.eventRepository(),
    val trHelper: Localizer = ServiceLocator.translations(),
) {
    /**
     * Because T is reified, the final as? T? cast is a real type check: a result of another type
     * gives null instead of throwing.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        if (repository.currentEvent == null) return null
        if (!configurationManager.isLocalNavigationEnabled()) return null

        // A path that maps to no NavigationActionType ends here with null, before any action is
        // built.
        val type = NavigationActionType.from(appScriptInfo.getPath()) ?: return null

        return runCatching {
            // This `when` is non-exhaustive: source load is handled only for certain NavigationActions.
            when (type) {
                // The non-null assertion relies on the currentEvent check at the top of this
                // method.
                MorselVisibility -> MorselVisibilityAction().handleSourceLoad(
                    repository.currentEvent!!,
                    appScriptInfo,
                    trHelper,
                    configurationManager,
                )
                else -> null
            }
        }.onFailure {
            // Only the exception's text is logged, and getOrNull then turns the failure into null.
            LogFacade.log("Exception in executeSourceLoadLocally: $it")
        }.getOrNull() as? T?
    }

    fun executeAppScriptFlowLocally(
        appScriptInfo: AppScriptInfo,
    ): Map<String, Any>? {
        if (repository.currentEvent == null) return null
        if (!configurationManager.isLocalNavigationEnabled()) return null

        val type = NavigationActionType.from(appScriptInfo.getPath()) ?: return null

        return runCatching {
            // There is no else branch, so every NavigationActionType value needs its own branch
            // here for this to compile.
            val action = when (type) {
                MorselVisibility -> MorselVisibilityAction()
                ComposePost -> ComposePostAction()
                OpenNewMeeting -> OpenNewMeetingAction()
                OpenAgenda -> OpenAgendaAction()
                EditProfile -> EditProfileAction()
                OpenDocument -> OpenDocumentAction()
                OpenOnlineDocument -> OpenOnlineDocumentAction()
                HomeLauncher -> {
                    // runCatching is inline, so this return null leaves
                    // executeAppScriptFlowLocally directly and is not logged as a failure.
                    val navBarConfig = findHomeNavConfig() ?: return null
                    // This shadows the parameter only inside this branch; the handleAppScript call
                    // below still receives the caller's original appScriptInfo.
                    val appScriptInfo = AppScriptInfo.fromPathAndParams(
                        "actions/open-document",
                        navBarConfig.toMutableMap().apply {
                            // toMutableMap copies the config, so adding "source" leaves the stored
                            // actions map unchanged.
                            put("source", "home-launcher")
                        },
                    )
                    // If the nested call yields null for any reason, the whole home-launcher
                    // request yields null.
                    val flowResult = executeAppScriptFlowLocally(appScriptInfo) ?: return null

                    // A "response" map is preferred. Otherwise the "params" of the first entry in
                    // an "events" list is used. If neither exists, HomeLauncherAction gets null
                    // params.
                    val responseParams = flowResult["response"] as? Map<String, Any> ?: run {
                        flowResult["events"]?.let { events ->
                            val responseEvent = (events as? List<*>)?.firstOrNull() as Map<String, Any>?
                            responseEvent?.get("params") as? Map<String, Any>
                        }
                    }

                    val currentTheme = ThemeHelper.getInstance()
                    HomeLauncherAction(responseParams, currentTheme)
                }

                Scanner -> {
                    // If "nav_bcx_scan" is absent from the actions config, ScannerAction is built
                    // with null.
                    ScannerAction(NavigationConfigs.appScripts().actions()["nav_bcx_scan"])
                }
                OpenContacts -> OpenContactsAction()
            }
            // Every action is handled with the same event, script info and localizer, and its map
            // is returned as is.
            action.handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
        }.onFailure {
            LogFacade.log("Exception in localAppScriptExecution: $it")
        }.getOrNull()
    }

    /**
     * Follows eventSettings "home-launcher", then "item", then the "fp_ext_id" string, and uses
     * that id as a key into the app-script actions. A missing or wrongly typed step returns null.
     */
    private fun findHomeNavConfig(): Map<String, Any>? {
        // This method is only reached from inside executeAppScriptFlowLocally after currentEvent
        // was checked.
        val event = repository.currentEvent!!

        val homeLauncherMap = event.eventSettings["home-launcher"] as? Map<String, Any>
        val itemMap = homeLauncherMap?.get("item") as? Map<String, Any> ?: return null
        val fpExtId = itemMap["fp_ext_id"] as? String ?: return null

        // Here the cast is a plain as cast, so a non-map value throws; since this runs inside
        // runCatching, the caller logs it and returns null.
        return NavigationConfigs.appScripts().actions()[fpExtId] as Map<String, Any>?
    }
}
