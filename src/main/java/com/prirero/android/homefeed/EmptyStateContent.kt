/*
 * Renders the feed's empty-state card as one lazy-list item. It picks the title and subtitle
 * translation keys and an illustration from the EmptyState value and the current contrast-mode
 * appearance. It then stacks the image, the title and the subtitle in a centered, padded column.
 * Translated strings are cached per state, and the drawable id is cached per state and dark flag.
 * Every color goes through the theme's resolveColor, with a fixed fallback color and a
 * contrast-mode token.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.holcim19.R
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import common.LocalThemeColors
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier

/**
 * Holds the state to show and the fragment whose trHelper supplies the translations; each
 * composition reads both.
 */
internal class EmptyStateContent(
    private val state: EmptyState,
    private val fragment: HomeFeedComposeFragment
) {
    @Composable
    operator fun invoke(parcelizer: LazyItemScope) {
        run {
            val helper = LocalContrastModeHelper.current
            val action = LocalThemeColors.current
            // Reduces the appearance to 1 for Dark and 0 otherwise, so it can act as a remember
            // key and pick the dark drawable variants.
            val i = if (helper.appearance == ContrastModeHelper.Appearance.Dark) 1 else 0
            // Title, remembered per state
            // Translation runs only when state changed or nothing is remembered yet; otherwise the
            // stored string is reused.
            val titleValue = remember(state) {
                val trHelper = fragment.trHelper
                // Both posting states share one title key, so the two differ only in subtitle
                // text.
                val str = when (state) {
                    EmptyState.Authored -> "feed.no_activity_title"
                    EmptyState.PostingEnabled, EmptyState.PostingDisabled -> "feed.no_results_title"
                }
                trHelper.translate(str)
            }
            val title = titleValue as String
            // Subtitle, remembered per state
            val subtitleValue = remember(state) {
                val trHelper2 = fragment.trHelper
                val str2 = when (state) {
                    EmptyState.Authored -> "feed.no_activity_subtitle"
                    EmptyState.PostingEnabled -> "feed.no_results_subtitle"
                    // Only PostingDisabled uses this separate subtitle key, so each of the three
                    // states gets its own subtitle.
                    EmptyState.PostingDisabled -> "feed.results_soon_subtitle"
                }
                trHelper2.translate(str2)
            }
            val subtitle = subtitleValue as String
            // Illustration, remembered per state and appearance
            // Keyed on state and appearance, so the drawable is re-picked when either changes or nothing
            // is remembered.
            val iconValue = remember(state, i) {
                val drawableId = when (state) {
                    EmptyState.Authored -> if (i != 0) {
                        R.drawable.ic_no_activity_dark
                    } else {
                        R.drawable.ic_no_activity
                    }
                    else -> if (i != 0) {
                        R.drawable.ic_no_posts_dark
                    } else {
                        R.drawable.ic_no_posts
                    }
                }
                drawableId
            }
            val intValue = iconValue as Int
            val centerAlignment = Alignment.CenterHorizontally
            val verticalPadding = Dp(8.0f)
            // The two Dp arguments are horizontal then vertical, so this adds 8dp above and below
            // and nothing at the sides.
            val paddedModifier = Modifier.padding(Dp(0.0f), verticalPadding).fillMaxWidth()
            // Order matters: the 8dp padding sits outside the background, leaving a gap between
            // items, while the 32dp padding is inside, insetting the content from the colored
            // card.
            val columnModifier = paddedModifier.background(
                    action.resolveColor(Color.White, ContrastModeColor.Background3, true),
                    RectangleShape
                ).padding(Dp(32.0f))
            // Column layout node
            Column(columnModifier, Arrangement.Top, centerAlignment) {
            Image(painterResource(intValue), null)
            val titleSize = 24.0f.sp
            val titleColor = action.resolveColor(Color.Black, ContrastModeColor.Foreground1, true)
            Text(title, color = titleColor, fontSize = titleSize, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            val subtitleSize = 15.0f.sp
            // The subtitle uses a fixed packed color as its fallback and Foreground2 as its
            // contrast token, separate from the title's Foreground1.
            val subtitleColor = action.resolveColor(
                Color(((4286414978L and 0xffffffffL) shl 32).toULong()),
                ContrastModeColor.Foreground2,
                true
            )
            // Adds an 8dp gap between the title and the subtitle.
            val subtitleModifier = Modifier.padding(top = Dp(8.0f))
            Text(subtitle, subtitleModifier, subtitleColor, subtitleSize, textAlign = TextAlign.Center)
            }
        }
    }
}
