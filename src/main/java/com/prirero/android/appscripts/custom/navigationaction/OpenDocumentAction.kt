package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.ViewUtils.Localizer

/**
 * `actions/open-document`: the params are the nav document to show; the home feed action
 * presents it (or, for the home launcher, hands it back as the "response").
 */
class OpenDocumentAction : NavigationAction() {
    @Suppress("UNCHECKED_CAST")
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer,
    ): Map<String, Any>? {
        val params = appScriptInfo.params ?: return null
        return HomeFeedCustomAction(event, params).getResponse() as Map<String, Any>
    }
}
