/*
 * Builds a Material Scaffold for the offline home screen. The background colour depends on
 * darkBackground, TitleLambda draws the top bar with its two colours, and the content slot passes
 * the Scaffold's padding values to OfflineHomeFragmentOnCreateLambda together with the state,
 * colours, fragment and banner.
 */
package com.prirero.android.offline

import androidx.compose.ui.platform.ComposeView
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import common.ViewUtils.Localizer
import o.OfflineHomeState

class OfflineHomeFragmentScaffold(
    private val darkBackground: Boolean,
    private val client: Localizer,
    private val topBarColor: Long,
    private val topBarContentColor: Long,
    private val offlineHomeState: OfflineHomeState,
    private val contentColor: Long,
    private val secondaryContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val banner: ComposeView
) {

    @Composable
    operator fun invoke() {
            val backgroundColor = if (darkBackground) {
                // The 32-bit ARGB value is shifted into the upper half of the packed 64-bit value.
                // With the low bits left at zero, Compose reads it as an sRGB colour, so the mask
                // and shift must keep that layout.
                androidx.compose.ui.graphics.Color(
                    ((4279769370L and 4294967295L) shl 32).toULong()
                )
            } else {
                androidx.compose.ui.graphics.Color(
                    ((4294111986L and 4294967295L) shl 32).toULong()
                )
            }
            // The content lambda receives the Scaffold's inner padding as it, which must be
            // forwarded so the list is laid out below the top bar.
            Scaffold(
                topBar = { TitleLambda(client, topBarColor, topBarContentColor)() },
                backgroundColor = backgroundColor,
                content = {
                    OfflineHomeFragmentOnCreateLambda(
                        offlineHomeState,
                        darkBackground,
                        client,
                        contentColor,
                        secondaryContentColor,
                        fragment,
                        banner
                    )(it)
                }
            )
    }
}
