/*
 * Builds the session details Scaffold and passes the same fragment to both the top bar lambda and
 * the body lambda; the flag picks one of two fixed backgrounds.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal class SessionDetailsScaffoldLambda(
    private val colorBackground: Boolean,
    private val contentContainerStyle: Long,
    private val contentContainerStyle2: Long,
    private val fragment: SessionDetailsFragment
) {
    @Composable
    operator fun invoke() {
            val backgroundColour = if (colorBackground) {
                // Masking to 32 bits and shifting left by 32 puts the ARGB value in the high half
                // of the 64-bit value, where Compose Color keeps sRGB colours.
                androidx.compose.ui.graphics.Color(((0xFFFFFFFFL and 4279769370L) shl 32).toULong())
            } else {
                androidx.compose.ui.graphics.Color(((0xFFFFFFFFL and 4294111986L) shl 32).toULong())
            }
            // Both lambdas are rebuilt on every pass.
            Scaffold(
                topBar = { SessionDetailsSurfaceLambda(contentContainerStyle, contentContainerStyle2, fragment)() },
                backgroundColor = backgroundColour,
                content = { SessionDetailsBodyLambda(fragment)(it) }
            )
    }
}
