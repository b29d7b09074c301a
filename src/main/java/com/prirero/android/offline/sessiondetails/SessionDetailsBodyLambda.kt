package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import o.extractKnownAttributes
import o.validateContextAttributes

/**
 * Renders the fragment's content from the view model's state as it stands at each recomposition.
 */
internal class SessionDetailsBodyLambda(
    private val fragment: SessionDetailsFragment
) : (validateContextAttributes, Composer, Int) -> Unit {
    override fun invoke(
        attributes: validateContextAttributes,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:91)",
                    ""
                )
            }
            // Neither cast is checked, so any other state type throws ClassCastException here. The
            // value is read again on every pass and never cached.
            val stateHolder = fragment.viewModel.state as androidx.compose.runtime.State
            val value = stateHolder.AudioAttributesCompatParcelizer() as extractKnownAttributes.read
            // 72 goes through unchanged as the final Int argument.
            fragment.SessionDetailsContent(value, composer, 72)
        }
    }
}
