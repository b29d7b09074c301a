package com.prirero.android.offline

import kotlin.jvm.internal.Intrinsics
import o.Banner
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import common.ViewUtils.Localizer as LogEventClient
import o.OfflineHomeState
import o.`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`
import androidx.compose.runtime.internal.composableLambda

class OfflineHomeFragmentLambda2(
    private val darkBackground: Boolean,
    private val client: LogEventClient,
    private val topBarColor: Long,
    private val topBarContentColor: Long,
    private val offlineHomeState: OfflineHomeState,
    private val contentColor: Long,
    private val secondaryContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val banner: Banner
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (
            ((changed as Number).toInt() and 11) == 2 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:109)",
                    ""
                )
            }
            val backgroundColor = if (darkBackground) {
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
                    (4279769370L and 4294967295L) shl 32
                )
            } else {
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
                    (4294111986L and 4294967295L) shl 32
                )
            }
            `ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`.RemoteActionCompatParcelizer(
                null,
                null,
                composableLambda(composer, 138029218, true,
                    OfflineHomeFragmentLambda3(client, topBarColor, topBarContentColor)
                ) as Function2<*, *, *>,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0,
                0,
                0,
                backgroundColor,
                0L,
                composableLambda(composer, 1227661257, true,
                    OfflineHomeFragmentLambda4(
                        offlineHomeState,
                        darkBackground,
                        client,
                        contentColor,
                        secondaryContentColor,
                        fragment,
                        banner
                    )
                ) as Function3<*, *, *, *>,
                composer,
                384,
                12582912,
                98299
            )
        }
        return Unit
    }
}
