package o

import o.ServiceLocator as AppServices

import o.LogFacade as AppLog
import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`

class ClapsConfig(
    val id: String,
    val options: ClapsOptions,
)

/**
 * Shows ClappingComposeView inside a padded box only while state.isVisible reads true; the bottom
 * padding follows the three inset flags.
 */
fun ClappingBox(
    modifier: androidx.compose.ui.Modifier?,
    state: ClapsScreenState,
    id: String,
    isAvailable: Boolean,
    content: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = content.startRestartGroup(432241718)
    // Bit flags telling which parameters changed since the last composition.
    var dirty: Int
    var boxModifier = modifier
    /**
     * Each parameter has a three-bit slot: modifier 0xe, state 0x70, id 0x380, isAvailable 0x1c00.
     * A slot reads 2 when compared equal, 4 when it differs, 6 when defaulted; a slot the caller
     * already filled is kept.
     */
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(state)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(id)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(isAvailable)) 2048 else 1024)
    }
    /**
     * 0x16db keeps bit 0 and the low and high bit of every slot; 1170 (0x492) means each slot has
     * its low bit set and high bit clear, so no argument differs. Defaulted slots (6) pass too.
     * The body is skipped only if the composer call also returns true.
     */
    if ((dirty and 0x16db) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if ((defaults and 1) != 0) {
            boxModifier = androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier
        }
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracer != null && tracer.IconCompatParcelizer()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.ClappingBox (Claps.kt:20)",
                ""
            )
        }
        // Nothing is emitted while not visible; the restart lambda is still registered before the
        // early return, as on the normal exit.
        if (!((state.isVisible as androidx.compose.runtime.State).AudioAttributesCompatParcelizer() as Boolean)) {
            composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                ClappingBox(boxModifier, state, id, isAvailable, nextComposer, changed or 1, defaults)
            }
            return
        }
        // Bottom padding depends on which insets are currently shown.
        val bottomPadding = if ((state.hasLargeInset as androidx.compose.runtime.State).AudioAttributesCompatParcelizer() as Boolean) {
            // hasLargeInset takes precedence and gives 72 whatever the other two flags say. With
            // neither the first nor the second inset it is 12; with either or both it is 52.
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(72.0f)
        } else if (!((state.hasFirstInset as androidx.compose.runtime.State).AudioAttributesCompatParcelizer() as Boolean) &&
            !((state.hasSecondInset as androidx.compose.runtime.State).AudioAttributesCompatParcelizer() as Boolean)
        ) {
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(12.0f)
        } else {
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(52.0f)
        }
        val paddedModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
            boxModifier,
            0.0f,
            0.0f,
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
            bottomPadding,
            3
        )
        composer.startReplaceableGroup(733328855)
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
        val layoutDirection = composer.consume(
            `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal
        ) as LayoutDirection
        val viewConfiguration = composer.consume(
            `SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal
        ) as androidx.compose.ui.platform.ViewConfiguration
        val factory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
        val materialized = `MaterialThemeKt$MaterialTheme$1`.write(paddedModifier)
        // Fails with IllegalStateException instead of emitting into a composer whose applier has
        // another type.
        if (composer.applier !is androidx.compose.runtime.Applier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        androidx.compose.runtime.Updater.read(
            composer,
            measurePolicy,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
        )
        androidx.compose.runtime.Updater.read(
            composer,
            density,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
        )
        androidx.compose.runtime.Updater.read(
            composer,
            layoutDirection,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
        )
        androidx.compose.runtime.Updater.read(
            composer,
            viewConfiguration,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        )
        composer.enableReusing()
        materialized.invoke(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)
        val alignedModifier = (`SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer as MutatePriority).RemoteActionCompatParcelizer(
            androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
            androidx.compose.ui.Alignment.write.AudioAttributesCompatParcelizer()
        )
        val lifecycleOwner = composer.consume(
            `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.RemoteActionCompatParcelizer() as androidx.compose.runtime.CompositionLocal
        ) as `LayoutIntrinsics$maxIntrinsicWidth$2`
        // Shifting by 3 moves id's slot from 0x380 to 0x70 and isAvailable's from 0x1c00 to 0x380,
        // matching resId and onClick in ClappingComposeView; e.g. isAvailable equal (0x400)
        // becomes 0x80. The modifier slot stays 0, so the callee compares alignedModifier itself,
        // and 0x1000 sets the high bit of the owner slot.
        val shifted = dirty shr 3
        ClappingComposeView(
            alignedModifier,
            id,
            isAvailable,
            lifecycleOwner,
            composer,
            (shifted and 0x70) or 0x1000 or (shifted and 0x380),
            0
        )
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    /**
     * Registered after both the skip and the normal path; it calls ClappingBox again with the same
     * arguments and bit 0 of changed set.
     */
    composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        ClappingBox(boxModifier, state, id, isAvailable, nextComposer, changed or 1, defaults)
    }
}

/**
 * Hosts a ClappingView and ties its work to lifecycleOwner's resume and stop events. If the fourth
 * argument is defaulted or null, no observer is installed.
 */
@Suppress("UNCHECKED_CAST")
fun ClappingComposeView(
    modifier: androidx.compose.ui.Modifier,
    resId: String,
    onClick: Boolean,
    content: `LayoutIntrinsics$maxIntrinsicWidth$2`?,
    parentComposer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.startRestartGroup(1229207385)
    // Bit flags telling which parameters changed since the last composition.
    var dirty: Int
    // Same slot layout as ClappingBox: modifier 0xe, resId 0x70, onClick 0x380. The owner slot
    // 0x1c00 is never compared here.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(resId)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }
    val ownerDefault = defaults and 8
    val lifecycleOwner: `LayoutIntrinsics$maxIntrinsicWidth$2`?
    if (ownerDefault == 8 &&
        ((if (ownerDefault != 0) dirty or 0x400 else dirty) and 0x16db) == 1170 &&
        composer.skipping
    ) {
        composer.skipToGroupEnd()
        // Kept as given so the restart lambda passes it through unchanged.
        lifecycleOwner = content
    } else {
        lifecycleOwner = if (ownerDefault != 0) null else content
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracer != null && tracer.IconCompatParcelizer()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.ClappingComposeView (Claps.kt:48)",
                ""
            )
        }
        // Shared between the view factory and the lifecycle observer. It stays null until the
        // factory runs, and both handlers do nothing while it is null.
        val local: Ref.ObjectRef<ClappingView?> = Ref.ObjectRef<ClappingView?>()
        val sizedModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(
            modifier,
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(120.0f)
        )
        // ClipDisabler receives the created ClappingView and turns off child clipping on its
        // parent.
        `ShadowKt$shadow_s4CzXII$$inlined$debugInspectorInfo$1`.read(
            { context: Context ->
                val view = ClappingView(context)
                // resId becomes the stream id and onClick the availability flag; the ON_RESUME
                // handler below reads both from the view.
                view.liveStreamId = resId
                view.isAvailable = onClick
                local.element = view
                view
            },
            sizedModifier,
            ClipDisabler,
            composer,
            384,
            0
        )
        if (lifecycleOwner != null) {
            `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.read(
                lifecycleOwner,
                { _: initState.IconCompatParcelizer ->
                    // Starts the clapping view on resume and tears it down on stop.
                    val observer = `LayoutIntrinsics$boringMetrics$2` { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> {
                                val element = local.element
                                if (element != null) {
                                    // Any earlier interactions listener is unsubscribed first, so
                                    // a repeated resume does not leave it subscribed twice.
                                    val previousListener = element.interactionsListener
                                    if (previousListener != null) {
                                        AppServices.interactionsFeed().unsubscribe(previousListener)
                                    }
                                    val liveStreamId = element.liveStreamId
                                    if (liveStreamId != null) {
                                        // When not available, this starts a resume task, the loop
                                        // job and an interactions subscription. When available, it
                                        // starts the loop job and a tap listener.
                                        if (!element.isAvailable) {
                                            AppServices.scope.launch(
                                                block = ClappingResumeTask(element, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        // Stored on the view so ON_STOP can cancel it.
                                        element.job = AppServices.scope.launch(
                                            block = ClappingLoopTask(element, null) as suspend CoroutineScope.() -> Unit
                                        )
                                        if (!element.isAvailable) {
                                            // For stream id abc the key is cv_interactions_abc and
                                            // the path is liveStream/abc/interactions.
                                            val key = String.format("cv_interactions_%s", liveStreamId)
                                            val path = String.format("liveStream/%s/interactions", liveStreamId)
                                            val listener = ClapsInteractionsListener(element, key, path)
                                            element.interactionsListener = listener
                                            AppServices.interactionsFeed().subscribe(listener)
                                        }
                                        if (element.isAvailable) {
                                            val tapListener = ClapsTapListener(element)
                                            element.tapListener = tapListener
                                            TapTracking.dispatcher().listeners.add(tapListener)
                                        }
                                    } else {
                                        AppLog.log("No live stream id set")
                                    }
                                }
                            }
                            // Undoes ON_RESUME: unsubscribe, drop the tap listener, cancel the
                            // loop job and clear all pending handler callbacks and messages, then
                            // launch the stop task.
                            Lifecycle.Event.ON_STOP -> {
                                val element = local.element
                                if (element != null) {
                                    val listener = element.interactionsListener
                                    if (listener != null) {
                                        AppServices.interactionsFeed().unsubscribe(listener)
                                    }
                                    val tapListener = element.tapListener
                                    if (tapListener != null) {
                                        TapTracking.dispatcher().listeners.remove(tapListener)
                                    }
                                    element.job?.cancel()
                                    element.job = null
                                    element.handler?.removeCallbacksAndMessages(null)
                                    element.handler = null
                                    // Launched on AppServices.scope rather than on the cancelled
                                    // job, so the cancel above does not stop it.
                                    AppServices.scope.launch(
                                        block = ClappingStopTask(element, null) as suspend CoroutineScope.() -> Unit
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    // The returned object removes this same observer from the lifecycle, pairing
                    // with this registration.
                    lifecycleOwner.lifecycle.read(observer)
                    object : IntrinsicSize {
                        override fun AudioAttributesCompatParcelizer() {
                            lifecycleOwner.lifecycle.IconCompatParcelizer(observer)
                        }
                    }
                },
                composer,
                8
            )
        }
        val endTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (endTracer != null && endTracer.IconCompatParcelizer()) {
        }
    }
    composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        ClappingComposeView(modifier, resId, onClick, lifecycleOwner, nextComposer, changed or 1, defaults)
    }
}
