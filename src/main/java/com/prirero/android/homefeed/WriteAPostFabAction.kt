/*
 * Acts as a click callback: each call passes the stored navigation bar action, cast to
 * AppScriptInfo, to the fragment's view model under the write_a_post_fab name.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

internal class WriteAPostFabAction(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleAction(
            "write_a_post_fab",
            "write_a_post_fab",
            action as AppScriptInfo
        )
    }
}
