package o

import androidx.compose.animation.core.RepeatMode
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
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
                androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier
            val measurePolicy = `InfiniteTransition$run$1$1`.IconCompatParcelizer(
                androidx.compose.ui.Alignment.write.MediaDescriptionCompat(),
                false,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(
                `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal
            ) as androidx.compose.ui.unit.Density
            val direction = composer.consume(
                `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal
            ) as LayoutDirection
            val viewConfiguration = composer.consume(
                `SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal
            ) as androidx.compose.ui.platform.ViewConfiguration
            val nodeFactory =
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
            val content = `MaterialThemeKt$MaterialTheme$1`.write(boxModifier)
            // The layout node is emitted straight into the applier, so any other applier type
            // fails fast instead of corrupting the tree.
            if (composer.applier !is androidx.compose.runtime.Applier) {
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
            androidx.compose.runtime.Updater.read(
                composer, measurePolicy,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
            )
            androidx.compose.runtime.Updater.read(
                composer, density,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                composer, direction,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                composer, viewConfiguration,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            )
            composer.enableReusing()
            content.invoke(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer as MutatePriority

            // Label text
            val textModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(0.0f)
            )
            val text = client.describe(event.id)
            // Loading is checked before ended, so an item that is both still gets the loading
            // color.
            val color: Long = if (loading) {
                androidx.compose.ui.graphics.Color.AudioAttributesImplApi21Parcelizer()
            } else if (ended) {
                colors.color
            } else {
                // 0xFF7D8082 packed into the upper 32 bits
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((4286414978L and 0xffffffffL) shl 32)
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
                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                        androidx.compose.ui.Alignment.write.RatingCompat()
                    ),
                    androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
                )
                val shape =
                    `FocusableKt$focusableInNonTouchMode$2`.read() as androidx.compose.foundation.shape.RoundedCornerShape
                val clippedModifier = `TextFieldKeyInput$process$2$1`.read(
                    markerModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, shape, true, null, 0L, 0L, 59391
                )
                `InfiniteTransition$run$1$1`.write(
                    `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`.read(
                        clippedModifier,
                        androidx.compose.ui.graphics.Color.read(
                            androidx.compose.ui.graphics.Color.IconCompatParcelizer(),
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
