/*
 * Forwards a write-a-post tap to the view model, passing the action cast to AppScriptInfo; any
 * other action type throws ClassCastException.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

class HomeFeedComposeFragmentWriteAPostAction(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.handleAction("write_a_post", "write_a_post", action as AppScriptInfo)
    }
}
