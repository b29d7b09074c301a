package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import o.waitToIdle

/**
 * Receives the two Long values from SessionDetailsScaffoldLambda and passes them on, each
 * converted, together with a navigate-up callback.
 */
internal class SessionDetailsSurfaceLambda(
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
            // The trace label is only sent when a tracer is present and reports true.
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:83)",
                    ""
                )
            }
            // A new SessionDetailsNavigateUp holding the same fragment is created on every pass
            // through this branch.
            waitToIdle.write(
                "",
                androidx.compose.ui.graphics.Color.IconCompatParcelizer(contentContainerStyle),
                androidx.compose.ui.graphics.Color.IconCompatParcelizer(contentContainerStyle2),
                SessionDetailsNavigateUp(fragment), 0.0f, null, composer, 6, 48
            )
        }
    }
}
