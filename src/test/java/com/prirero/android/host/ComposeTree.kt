package com.prirero.android.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.compositionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Reads what a Compose screen under a view shows (its semantics tree), and taps it, under Robolectric. */
object ComposeTree {

    /** Lets the main looper run the frames and effects due in the next quarter second. */
    fun idle() {
        restartDispatcher()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /**
     * Compose's main-thread dispatcher outlives a test, but Robolectric empties the main looper after each one: a dispatch that a
     * test left posted is lost, and the dispatcher, which waits for it, runs no coroutine or frame again. Its work is posted anew.
     */
    private fun restartDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Robolectric draws no frames, so a screen is laid out here before it is read, as Compose's test rule does. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: View): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** [node] and every node under it, a node before its children. */
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Every node under [view], after a layout pass (which composes the lazy lists' rows). */
    fun nodes(view: View): List<SemanticsNode> = nodes(root(view)!!)

    private fun texts(node: SemanticsNode) =
        nodes(node).flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** The texts shown under [view], in drawing order. */
    fun texts(view: View): List<String> = texts(root(view)!!)

    /** Taps the clickable node that holds [text]. */
    fun click(view: View, text: String) {
        val node = nodes(root(view)!!).first { SemanticsActions.OnClick in it.config && text in texts(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { root(view); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** Robolectric's frames move its clock on, so an endless animation never lets the looper idle: here such animations wait. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** Sets [content] on [activity], composed by a recomposer whose endless animations wait (the live stream's pulsing tab marker). */
    fun setContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        recompose(activity)
        activity.setContent(content = content)
    }

    /** Has what [activity] will show in Compose composed by a recomposer whose endless animations wait. */
    fun recompose(activity: ComponentActivity) {
        restartDispatcher()
        val context = AndroidUiDispatcher.Main + NoInfiniteAnimations
        val recomposer = Recomposer(context)
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.window.decorView.compositionContext = recomposer
    }
}
