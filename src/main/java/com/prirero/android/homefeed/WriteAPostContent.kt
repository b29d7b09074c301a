/*
 * Composable that shows the translated "feed.post" label in the theme's text color.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shows the translated post label in the theme's text color
 */
internal class WriteAPostContent(
    private val fragment: HomeFeedComposeFragment
) {

    @Composable
    operator fun invoke(
        content: RowScope,
    ) {
        run {
            // Compose Color keeps an sRGB ARGB value in the upper 32 bits of its ULong, so
            // shifting the theme Int left by 32 builds that color, and the sign-extended upper
            // bits from toULong are shifted out.
            Text(
                fragment.trHelper.translate("feed.post"),
                color = Color(fragment.themeHelper.textColor().toULong() shl 32),
            )
        }
    }
}
