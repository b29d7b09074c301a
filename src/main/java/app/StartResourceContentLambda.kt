package app

import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

/**
 * Composable content that shows a centered white circular progress indicator while showSubmit is
 * true and the translated submit label otherwise.
 */
internal class StartResourceContentLambda(private val client: Translator) :
    Function3<Boolean, ComposeModifierTarget, Int, Unit> {
    override fun invoke(showSubmit: Boolean, composer: ComposeModifierTarget, changed: Int) {
        var dirty = changed
        // Record whether the argument changed since the last composition.
        if (dirty and 0xe == 0) {
            // Bit 4 means the argument changed and bit 2 means it is the same; this only runs when
            // the caller left those bits unset.
            dirty = dirty or if (composer.changed(showSubmit)) 4 else 2
        }
        // Skips only when the bits report no change and the composer allows skipping; otherwise
        // both branches recompose in full.
        if (dirty and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.sampleapp.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:167)",
                    "",
                )
            }
            if (showSubmit) {
                // Box holding a centered progress indicator.
                composer.startReplaceableGroup(-510654416)
                val modifier = ModifierSizes.fillMaxWidth(ComposeModifier.Companion)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayouts.rememberMeasurePolicy(Placement.Defaults.topStart(), false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as ScreenDensity
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as ViewSettings
                val factory = UiNode.Constructor
                val content = LayoutMaterializer.materializerOf(modifier)
                // The box node can only be built through a NodeApplier; any other applier throws
                // before a node is started.
                if (composer.applier !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is kept and only updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reusing stays disabled while the four node properties are set, and is restored
                // before the content runs.
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, density, UiNode.SetDensity)
                NodeUpdater.set(composer, layoutDirection, UiNode.SetLayoutDirection)
                NodeUpdater.set(composer, viewConfiguration, UiNode.SetViewConfiguration)
                composer.enableReusing()
                content.invoke(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val stackScope = StackScopes.instance as StackScope
                val indicatorModifier =
                    AspectRatioModifiers.aspectRatio(ModifierSizes.fillMaxHeight(ComposeModifier.Companion), 1.0f)
                val alignedModifier = stackScope.align(indicatorModifier, Placement.Defaults.center())
                ProgressIndicators.circularProgressIndicator(alignedModifier, ColorValues.white(), 0.0f, composer, 48, 4)
                // These end calls close the groups and node opened above in reverse order;
                // dropping or reordering one unbalances the group stack.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-510653857)
                val modifier = ModifierSizes.fillMaxWidth(ComposeModifier.Companion)
                // The label is looked up by key through client on each composition of this branch.
                val label = client.invoke("live-stream.polling.submit")
                val textAlign = TextAlignment.box(TextAlignment.center())
                TextLabels.text(
                    label,
                    modifier,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    textAlign,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    48,
                    0,
                    65020,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
