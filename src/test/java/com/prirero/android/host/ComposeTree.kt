package com.prirero.android.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads what a Compose screen under a view shows (its semantics tree), and taps it, under Robolectric. */
object ComposeTree {

    /** Lets the main looper run the frames and effects due in the next quarter second. */
    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun root(view: View): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) =
        nodes(node).flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** The texts shown under [view], in drawing order. */
    fun texts(view: View): List<String> = texts(root(view)!!)

    /** Taps the clickable node that holds [text]. */
    fun click(view: View, text: String) {
        val node = nodes(root(view)!!).first { SemanticsActions.OnClick in it.config && text in texts(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
