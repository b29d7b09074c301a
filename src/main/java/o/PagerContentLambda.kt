package o

import androidx.compose.animation.core.RepeatMode
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp as `ComposedModifierKt$materialize$result$1`
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import androidx.compose.ui.Modifier as `BasicTextKt$BasicText$selectableId$2`
import androidx.compose.ui.Alignment as `BasicTextKt$BasicText$4`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.node.ComposeUiNode as `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`
import androidx.compose.ui.graphics.Color as `TextFieldKeyInput$process$2$2`
import androidx.compose.runtime.CompositionLocal as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
import androidx.compose.ui.unit.Density as `ComposedModifierKt$WrapFocusRequesterModifier$1`
import androidx.compose.ui.platform.ViewConfiguration as `TextFieldImplKt$CommonDecorationBox$3`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.runtime.Applier as `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$1`
import androidx.compose.runtime.SkippableUpdater as `SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`
import androidx.compose.runtime.Updater as `LazyItemScopeImpl$animateItemPlacement$$inlined$debugInspectorInfo$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
import androidx.compose.foundation.shape.RoundedCornerShape as `TextFieldScrollKt$textFieldScrollable$$inlined$debugInspectorInfo$1`
import androidx.compose.foundation.BackgroundKt as `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`

internal class PagerContentLambda(private val client: TextResolver,
                                  private val event: PagerItem,
                                  private val loading: Boolean,
                                  private val ended: Boolean,
                                  private val colors: PagerColors) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3, so the test passes only when bit 1 alone is set
        // among them.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Nothing changed and skipping is allowed: jump to the end of the group
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            // The trace label is passed only when a tracer exists and reports itself enabled;
            // otherwise tracing costs nothing.
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Pager.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Pager.kt:141)",
                    ""
                )
            }

            // Container group: measure policy, layout node and its locals
            composer.startReplaceableGroup(733328855)
            val boxModifier =
                `BasicTextKt$BasicText$selectableId$2`.AudioAttributesImplApi26Parcelizer as `BasicTextKt$BasicText$selectableId$2`
            val measurePolicy = `InfiniteTransition$run$1$1`.IconCompatParcelizer(
                `BasicTextKt$BasicText$4`.write.MediaDescriptionCompat(),
                false,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(
                `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
            val direction = composer.consume(
                `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as LayoutDirection
            val viewConfiguration = composer.consume(
                `SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as `TextFieldImplKt$CommonDecorationBox$3`
            val nodeFactory =
                `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
            val content = `MaterialThemeKt$MaterialTheme$1`.write(boxModifier)
            // The layout node is emitted straight into the applier, so any other applier type
            // fails fast instead of corrupting the tree.
            if (composer.applier !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // The node's measure policy, density, layout direction and view configuration are
            // written through the factory's setters, one setter per value.
            `LazyItemScopeImpl$animateItemPlacement$$inlined$debugInspectorInfo$1`.read(
                composer, measurePolicy,
                `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`.AudioAttributesCompatParcelizer.write()
            )
            `LazyItemScopeImpl$animateItemPlacement$$inlined$debugInspectorInfo$1`.read(
                composer, density,
                `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
            )
            `LazyItemScopeImpl$animateItemPlacement$$inlined$debugInspectorInfo$1`.read(
                composer, direction,
                `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`.AudioAttributesCompatParcelizer.IconCompatParcelizer()
            )
            `LazyItemScopeImpl$animateItemPlacement$$inlined$debugInspectorInfo$1`.read(
                composer, viewConfiguration,
                `ProgressIndicatorKt$CircularProgressIndicator$endAngle$2`.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            )
            composer.enableReusing()
            content.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer as MutatePriority

            // Label text
            val textModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                `BasicTextKt$BasicText$selectableId$2`.AudioAttributesImplApi26Parcelizer as `BasicTextKt$BasicText$selectableId$2`,
                `ComposedModifierKt$materialize$result$1`.RemoteActionCompatParcelizer(8.0f),
                `ComposedModifierKt$materialize$result$1`.RemoteActionCompatParcelizer(0.0f)
            )
            val text = client.describe(event.id)
            // Loading is checked before ended, so an item that is both still gets the loading
            // color.
            val color: Long = if (loading) {
                `TextFieldKeyInput$process$2$2`.AudioAttributesImplApi21Parcelizer()
            } else if (ended) {
                colors.color
            } else {
                // 0xFF7D8082 packed into the upper 32 bits
                `TextFieldKeyInput$process$2$2`.RemoteActionCompatParcelizer((4286414978L and 0xffffffffL) shl 32)
            }
            `Arrangement$spacedBy$3`.read(
                text, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 48, 0, 65528
            )

            // Endlessly reversing float animation used as the marker's alpha
            val transition = getContentPaddingRight.write(composer)
            // Reverse repeat plays each cycle back toward the start instead of jumping, so the
            // alpha pulses smoothly without end.
            val animationSpec = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(
                `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(1500, 0, getCardElevation.read(), 2) as getCardBackgroundColor,
                RepeatMode.Reverse,
                0L,
                4
            )
            // The animation is created before the marker check, so it exists even when the marker
            // is hidden and its value goes unread.
            val alpha = getContentPaddingRight.write(transition, 1.0f, animationSpec, composer)

            // Marker drawn only for items that are not ended and have an action
            if (!ended && event.hasAction) {
                val markerModifier = `VectorConvertersKt$IntSizeToVector$1`.read(
                    boxScope.RemoteActionCompatParcelizer(
                        `BasicTextKt$BasicText$selectableId$2`.AudioAttributesImplApi26Parcelizer as `BasicTextKt$BasicText$selectableId$2`,
                        `BasicTextKt$BasicText$4`.write.RatingCompat()
                    ),
                    `ComposedModifierKt$materialize$result$1`.RemoteActionCompatParcelizer(8.0f)
                )
                val shape =
                    `FocusableKt$focusableInNonTouchMode$2`.read() as `TextFieldScrollKt$textFieldScrollable$$inlined$debugInspectorInfo$1`
                val clippedModifier = `TextFieldKeyInput$process$2$1`.read(
                    markerModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, shape, true, null, 0L, 0L, 59391
                )
                `InfiniteTransition$run$1$1`.write(
                    `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`.read(
                        clippedModifier,
                        `TextFieldKeyInput$process$2$2`.read(
                            `TextFieldKeyInput$process$2$2`.IconCompatParcelizer(),
                            (alpha.AudioAttributesCompatParcelizer() as Number).toFloat()
                        ),
                        `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.read()
                    ),
                    composer,
                    0
                )
            }
            // These calls close the groups and the node opened above. Their number and order must
            // match the opening calls, or the composer's group structure falls out of step.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
