/*
 * Shows a clapping reaction view in the bottom-end corner of a padded box, and ties that view's
 * background work to a lifecycle. ClappingBox reads visibility and inset flags from the screen
 * state, then passes the id, the availability flag and the current lifecycle owner to
 * ClappingComposeView. That function builds a ClapsView through AndroidView and keeps it in a
 * remembered reference. Its lifecycle observer subscribes listeners and schedules syncs on resume,
 * and on stop it removes them, cancels pending work and runs one last sync. The reference stays
 * empty until the factory runs, so lifecycle events that arrive earlier do nothing.
 */
package o


import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import core.StreamingPlayerProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClapsConfig(
    val id: String,
    val options: ClapsOptions,
)

@Composable
fun ClappingBox(
    modifier: Modifier = Modifier,
    state: ClapsScreenState,
    id: String,
    isAvailable: Boolean,
) {
        val boxModifier = modifier
        // Nothing is emitted while not visible.
        if (!state.isVisible.value) {
            return
        }
        // Bottom padding depends on which insets are currently shown.
        val bottomPadding = if (state.hasLargeInset.value) {
            // The large inset wins even when the other two are also set. With neither the first
            // nor the second inset shown the padding is 12.dp, and with either one shown it is
            // 52.dp.
            72.dp
        } else if (!state.hasFirstInset.value &&
            !state.hasSecondInset.value
        ) {
            12.dp
        } else {
            52.dp
        }
        val paddedModifier = boxModifier.padding(
            end = 8.dp,
            bottom = bottomPadding,
        )
        Box(paddedModifier) {
        // The alignment is scoped to this Box, so the 120.dp view sits in the padded bottom-end
        // corner.
        val alignedModifier = Modifier.align(Alignment.BottomEnd)
        val lifecycleOwner = LocalLifecycleOwner.current
        // A non-null owner is always passed here, so the lifecycle observer is installed.
        ClappingComposeView(
            alignedModifier,
            id,
            isAvailable,
            lifecycleOwner,
        )
        }
}

/**
 * Hosts a ClapsView and ties its work to lifecycleOwner's resume and stop events. If the fourth
 * argument is defaulted or null, no observer is installed.
 */
@Composable
fun ClappingComposeView(
    modifier: Modifier,
    resId: String,
    onClick: Boolean,
    content: LifecycleOwner? = null,
) {
        val lifecycleOwner = content
        // The reference is remembered, so it survives recomposition. It is only written inside the
        // factory, which is why each handler below checks it for null.
        val local: Ref.ObjectRef<ClapsView?> = remember { Ref.ObjectRef<ClapsView?>() }
        val sizedModifier = modifier.size(120.dp)
        // ClipDisabler receives the created ClapsView and turns off child clipping on its
        // parent.
        AndroidView(
            { context: Context ->
                val view = ClapsView(context)
                // Both values are written only in the factory, and the update slot holds
                // ClipDisabler. A later change to resId or onClick therefore does not reach a view
                // that already exists.
                view.reactionKey = resId
                view.isReady = onClick
                local.element = view
                view
            },
            sizedModifier,
            ClipDisabler,
        )
        if (lifecycleOwner != null) {
            // The effect is keyed on the owner, so a new owner disposes the old observer before a
            // new one is added.
            DisposableEffect(
                lifecycleOwner,
            ) {
                    // Starts the clapping view on resume and tears it down on stop.
                    val observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> {
                                val element = local.element
                                if (element != null) {
                                    // Dropping the earlier subscription first keeps repeated
                                    // resumes from stacking subscriptions.
                                    val previousListener = element.signalListener
                                    if (previousListener != null) {
                                        ServiceLocator.signalRegistry().unsubscribe(previousListener)
                                    }
                                    val liveStreamId = element.reactionKey
                                    if (liveStreamId != null) {
                                        // A view that is not ready syncs right away and again
                                        // after the delay, while a ready view only gets the
                                        // delayed sync.
                                        if (!element.isReady) {
                                            ServiceLocator.scope.launch {
                                                with(ClapsView) { element.syncClaps() }
                                            }
                                        }
                                        // Cancelling first means only one delayed job is pending.
                                        // After 10,000 ms it syncs and then calls
                                        // scheduleClapReset.
                                        element.job?.cancel()
                                        element.job = ServiceLocator.scope.launch {
                                            delay(10_000)
                                            with(ClapsView) { element.syncClaps() }
                                            ClapsView.scheduleClapReset(element)
                                        }
                                        // A view that is not ready gets a signal subscription, and
                                        // a ready view gets a player listener instead; exactly one
                                        // of the two applies.
                                        if (!element.isReady) {
                                            // For the id "abc" the key is "cv_interactions_abc"
                                            // and the path is "liveStream/abc/interactions".
                                            val key = String.format("cv_interactions_%s", liveStreamId)
                                            val path = String.format("liveStream/%s/interactions", liveStreamId)
                                            val listener = ClapsView.SignalReceiver(element, key, path)
                                            element.signalListener = listener
                                            ServiceLocator.signalRegistry().subscribe(listener)
                                        }
                                        if (element.isReady) {
                                            // The old player listener is removed before a new one
                                            // is added, so resumes do not leave duplicate
                                            // listeners.
                                            element.eventListener?.let { StreamingPlayerProvider.getPlayer().listeners.remove(it) }
                                            val tapListener = ClapsView.MetadataListener(element)
                                            element.eventListener = tapListener
                                            StreamingPlayerProvider.getPlayer().listeners.add(tapListener)
                                        }
                                    } else {
                                        // Without a stream id, nothing is subscribed or scheduled.
                                        LogFacade.log("No live stream id set")
                                    }
                                }
                            }
                            Lifecycle.Event.ON_STOP -> {
                                val element = local.element
                                if (element != null) {
                                    // The listener fields keep their values after removal. The
                                    // next resume removes them again before replacing them.
                                    val listener = element.signalListener
                                    if (listener != null) {
                                        ServiceLocator.signalRegistry().unsubscribe(listener)
                                    }
                                    val tapListener = element.eventListener
                                    if (tapListener != null) {
                                        StreamingPlayerProvider.getPlayer().listeners.remove(tapListener)
                                    }
                                    element.job?.cancel()
                                    element.job = null
                                    // A null token removes every pending callback and message on
                                    // this handler.
                                    element.handler?.removeCallbacksAndMessages(null)
                                    element.handler = null
                                    // Launched on ServiceLocator.scope rather than on the cancelled
                                    // job, so the cancel above does not stop it.
                                    ServiceLocator.scope.launch {
                                        with(ClapsView) { element.syncClaps() }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Disposal removes the same listeners and cancels the job, as the stop handler
                    // does. It does not clear the handler and does not launch a final sync.
                    onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                            local.element?.let { element ->
                                element.signalListener?.let { ServiceLocator.signalRegistry().unsubscribe(it) }
                                element.eventListener?.let { StreamingPlayerProvider.getPlayer().listeners.remove(it) }
                                element.job?.cancel()
                            }
                    }
            }
        }
}
