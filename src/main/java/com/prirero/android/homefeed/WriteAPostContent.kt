package com.prirero.android.homefeed

import common.ColorFactory
import androidx.compose.runtime.Composer
import common.CompositionTracing
import common.LayoutScopes
import common.TextElements
import kotlin.jvm.internal.Intrinsics

/**
 * Shows the translated post label in the theme's text color
 */
internal class WriteAPostContent(
    private val fragment: HomeFeedComposeFragment
) : (LayoutScopes.Scope, Composer, Int) -> Unit {

    override fun invoke(
        content: LayoutScopes.Scope,
        composer: Composer,
        state: Int
    ) {
        if (state and 0b1010001 != 0b10000 || !composer.skipping) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.writeAPostBlock.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:543)",
                    ""
                )
            }
            TextElements.text(
                fragment.trHelper.translate("feed.post"),
                null,
                ColorFactory.create(fragment.themeHelper.textColor().toULong() shl 32),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65530
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
