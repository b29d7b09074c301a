/*
 * Supplies an overscroll effect and a matching layout modifier for Compose.
 * rememberOverscrollEffect reads the Android Context and an optional configuration from
 * composition locals. It keeps one effect per pair of those values: it builds the effect through
 * snapshot when a configuration exists, and otherwise hands out the shared NoOpOverscrollEffect.
 * overscrollModifier returns a modifier fixed once when this file's top-level values are
 * initialised. On API 31 and above that modifier chains two layout passes, one shrinking and one
 * growing the measured size by the same margin. Below 31 it is the plain Modifier value.
 */
package o

import android.content.Context
import android.os.Build
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`

/**
 * Shared fallback effect. Its enabled flag only round-trips through the setter and getter. Every
 * other member returns a fixed or delegated value, and the bounds callback ignores its arguments.
 */
private val NoOpOverscrollEffect: `initialize$dd_sdk_android_release` = object : `initialize$dd_sdk_android_release` {
    private var enabled = false

    override fun AudioAttributesCompatParcelizer(velocity: Long): Long {
        return `LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2`.write()
    }

    override fun IconCompatParcelizer(delta: Long): Any {
        return `ShadowKt$shadow$2$1`.write(`ShadowKt$shadow$2$1`.IconCompatParcelizer())
    }

    override fun read(velocity: Long): Any = Unit

    override fun AudioAttributesCompatParcelizer(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun AudioAttributesCompatParcelizer(): Boolean = enabled

    override fun RemoteActionCompatParcelizer(): androidx.compose.ui.Modifier =
        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer

    override fun RemoteActionCompatParcelizer(contentOffset: Long, contentSize: Long, clip: Int) {}

    override fun read(): Boolean = false

}
private val overscrollModifierFallback: androidx.compose.ui.Modifier = if (Build.VERSION.SDK_INT >= 31) {
    `IconKt$Icon$1`.RemoteActionCompatParcelizer(
        `IconKt$Icon$1`.RemoteActionCompatParcelizer(
            androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
        ) { context, overscroll, offset ->
            val targetEffect = context as `ModalBottomSheetKt$ModalBottomSheetLayout$1`
            val calculationState = overscroll as `MaterialThemeKt$MaterialTheme$2`
            val position = (offset as `ComposedModifierKt$WrapFocusEventModifier$1`).RemoteActionCompatParcelizer
            // The margin comes from converting a Dp of twice the write() value through the layout
            // scope. Both lambdas compute it the same way, so the shrinking pass and the growing
            // pass use one margin.
            val density = targetEffect.AudioAttributesCompatParcelizer(androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(`AnimatedVisibilityKt$AnimatedVisibility$2`.write()*2f))

            val canvasSize = calculationState.IconCompatParcelizer(position)
            val stretchWidth = canvasSize.AudioAttributesImplApi26Parcelizer()
            val stretchHeight = canvasSize.AudioAttributesImplBaseParcelizer()

            // Reports a size smaller by the margin on each axis. It places the measured content at
            // minus half the margin, shifted further by half the gap between the two width
            // readings. With margin 8 and equal readings, a 100-wide result is reported as 92 and
            // drawn at -4.
            targetEffect.write(stretchWidth - density, stretchHeight - density, emptyMap()) {
                `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.IconCompatParcelizer.write(
                    canvasSize,
                    -density/2 - (canvasSize.IconCompatParcelizer_4 - canvasSize.AudioAttributesImplApi26Parcelizer())/2,
                    -density/2 - (canvasSize.AudioAttributesCompatParcelizer_3 - canvasSize.AudioAttributesImplBaseParcelizer())/2,
                    null,
                    12,
                    null
                )
            }

        }
    ) { context, overscroll, offset ->
        val targetEffect = context as `ModalBottomSheetKt$ModalBottomSheetLayout$1`
        val calculationState = overscroll as `MaterialThemeKt$MaterialTheme$2`
        val position = (offset as `ComposedModifierKt$WrapFocusEventModifier$1`).RemoteActionCompatParcelizer
        val density = targetEffect.AudioAttributesCompatParcelizer(androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(`AnimatedVisibilityKt$AnimatedVisibility$2`.write()*2f))

        val canvasSize = calculationState.IconCompatParcelizer(position)
        val stretchWidth = canvasSize.IconCompatParcelizer_4
        val stretchHeight = canvasSize.AudioAttributesCompatParcelizer_3

        // Reports the size grown by the margin and places content at half of it. With margin 8, a
        // 100-wide result becomes 108 with content drawn at 4.
        targetEffect.write(stretchWidth + density, stretchHeight + density, emptyMap()) {
            val wantedOffset = density/2
            `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.IconCompatParcelizer.write(
                canvasSize,
                wantedOffset,
                wantedOffset,
                null
            )
        }
    }
} else {
    // Below API 31 no stretch layout is added.
    androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer
}

fun overscrollModifier(): androidx.compose.ui.Modifier = overscrollModifierFallback

fun rememberOverscrollEffect(composer: Composer): `initialize$dd_sdk_android_release` {
    // Each start of a replaceable group is paired with an end on every return path. Two ends are
    // needed because the keyed group opened below is nested inside this one.
    composer.startReplaceableGroup(-81138291)
    val tracing = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
    if (tracing != null && tracing.IconCompatParcelizer()) {
        Intrinsics.checkNotNullParameter(
            "androidx.compose.foundation.rememberOverscrollEffect (AndroidOverscroll.kt:62)",
            ""
        )
    }
    val context = composer.consume(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.write()) as Context
    val overscrollConfiguration =
        composer.consume(`EnterExitTransitionKt$createModifier$1`.read()) as `SolverVariable$Type`.RemoteActionCompatParcelizer?
    // remembered with context and configuration as keys
    composer.startReplaceableGroup(511388516)
    // Both keys are compared on every composition, so a new Context or a new configuration forces
    // a fresh effect.
    val contextChanged = composer.changed(context)
    val configurationChanged = composer.changed(overscrollConfiguration)
    var effect = composer.rememberedValue()
    if (!(contextChanged or configurationChanged)) {
        // Composer.Empty marks that nothing has been remembered yet, so creation runs on the first
        // composition even when neither key changed.
        if (effect !== Composer.Empty) {
            composer.endReplaceableGroup()
            val remembered = effect as `initialize$dd_sdk_android_release`
            composer.endReplaceableGroup()
            return remembered
        }
    }
    // A null configuration yields the shared NoOpOverscrollEffect instead of a new effect.
    effect = if(overscrollConfiguration != null) {
        //create overscroll effect
        snapshot(context, overscrollConfiguration)
    } else {
        NoOpOverscrollEffect
    }
    // Stores the new effect so later compositions with the same keys return it through the early
    // exit.
    composer.updateRememberedValue(effect)
    composer.endReplaceableGroup()
    val created = effect as `initialize$dd_sdk_android_release`
    composer.endReplaceableGroup()
    return created
}
