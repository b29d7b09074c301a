package o

import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

/**
 * Column holding the word cloud: the entries sorted by votes, shown together with the words
 * already selected for the poll.
 */
class WordCloudContent(
    private val entries: List<WordCloudEntry>?,
    private val provider: ResourceProvider,
) : (ContentScope, Composer, Int) -> Unit {

    override fun invoke(row: ContentScope, composer: Composer, resId: Int) {
        val tracer = TraceRegistry.tracer
        if (tracer != null && tracer.isEnabled()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.showWordCloud.<anonymous>.<anonymous> (Polling.kt:213)",
                "",
            )
        }
        composer.startGroup(-483455358)
        val modifier = UiModifier
        val measurePolicy = ColumnLayout.measurePolicy(VerticalArrangements.top(), Alignments.start(), composer, 0)
        composer.startGroup(-1323940314)
        val density = composer.consume(UiLocals.density()) as ScreenDensity
        val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val viewConfig = composer.consume(UiLocals.viewConfiguration()) as ViewConfig
        val factory = UiNode.Constructor
        val content = Materializer.of(modifier)
        // Node creation needs the UI node applier. Any other applier fails here before a node is
        // started.
        if (composer.applier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startNode()
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.reuseNode()
        }
        composer.disableReuse()
        NodeUpdates.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
        NodeUpdates.set(composer, density, UiNode.SetDensity)
        NodeUpdates.set(composer, layoutDirection, UiNode.SetLayoutDirection)
        NodeUpdates.set(composer, viewConfig, UiNode.SetViewConfiguration)
        composer.enableReuse()
        content(NodeUpdater(composer), composer, 0)
        composer.startGroup(2058660585)
        composer.startGroup(-1163856341)
        // A null list and an empty list both skip the cloud, so the column is left empty.
        val shown = entries?.takeIf { it.isNotEmpty() }
        if (shown != null) {
            // Without a selection, the view gets an empty word list instead of null.
            val words = provider.wordCloudSelection?.words ?: emptyList()
            WordCloudView.show(
                shown.sortedWith(ComparatorWordCount()),
                words,
                composer,
                72,
                0,
            )
        }
        // Groups close in reverse order of opening: the two inner groups, then the node, then the
        // two outer groups.
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
