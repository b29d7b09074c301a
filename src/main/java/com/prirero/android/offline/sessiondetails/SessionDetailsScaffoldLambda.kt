package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import o.`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`
import androidx.compose.runtime.internal.composableLambda

/**
 * Places SessionDetailsSurfaceLambda and SessionDetailsBodyLambda in two slots, with a background
 * picked by colorBackground.
 */
internal class SessionDetailsScaffoldLambda(
    private val colorBackground: Boolean,
    private val contentContainerStyle: Long,
    private val contentContainerStyle2: Long,
    private val fragment: SessionDetailsFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:76)",
                    ""
                )
            }
            val backgroundColour = if (colorBackground) {
                // Both constants are below 2^32, so the mask leaves them unchanged. Shifting left
                // by 32 moves each one into the high half of the Long and leaves the low 32 bits
                // zero.
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((0xFFFFFFFFL and 4279769370L) shl 32)
            } else {
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((0xFFFFFFFFL and 4294111986L) shl 32)
            }
            // Each lambda is wrapped with its own fixed Int, 709817840 for the surface slot and
            // 1633846889 for the body slot. Both lambdas are rebuilt on every pass.
            `ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`.RemoteActionCompatParcelizer(
                null, null,
                composableLambda(composer, 709817840, true,
                    SessionDetailsSurfaceLambda(contentContainerStyle, contentContainerStyle2, fragment)
                ),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColour, 0L,
                composableLambda(composer, 1633846889, true, SessionDetailsBodyLambda(fragment)),
                composer, 384, 12582912, 98299
            )
        }
    }
}
