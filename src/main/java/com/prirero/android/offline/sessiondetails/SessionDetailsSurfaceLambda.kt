/*
 * Renders the top bar with an empty title, two colours and a back action that moves the fragment's
 * nav stack up one level.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.Composable
import shared.NavigationTopBar

internal class SessionDetailsSurfaceLambda(
    private val contentContainerStyle: Long,
    private val contentContainerStyle2: Long,
    private val fragment: SessionDetailsFragment
) {
    @Composable
    operator fun invoke() {
            NavigationTopBar(
                "",
                androidx.compose.ui.graphics.Color(contentContainerStyle.toULong()),
                androidx.compose.ui.graphics.Color(contentContainerStyle2.toULong()),
                SessionDetailsNavigateUp(fragment), 0.0f
            )
    }
}
