package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as ComposeModifier
import common.ViewUtils.Localizer
import com.prirero.holcim19.R
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

class PollLoadingContent(
    private val flagProvider: FlagProvider,
    private val strings: Localizer
) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        composer: Composer,
        changed: Int
    ) {
        val tracer = CompositionTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous> (Polling.kt:258)",
                ""
            )
        }
        // The live-results message appears only when live results are enabled and not hidden. If
        // either check fails, the generic loading text is shown.
        val result: String = if (flagProvider.liveResultsEnabled && !flagProvider.resultsHidden) {
            strings.translate("live-stream.polling.loading_results_live")
        } else {
            strings.translate("live-stream.polling.loading")
        }
        // Modifiers wrap outside-in: full width, 16dp padding, a 44dp size constraint, a
        // background with 8dp rounded corners, then 8dp inner padding so the content sits inside
        // the background.
        val modifier = Paddings.paddingAll(
            Backgrounds.background(
                ModifierUtils.constrainSize(
                    Paddings.paddingSides(
                        ModifierUtils.fillMaxWidth(ComposeModifier),
                        0.0f,
                        Dp(16.0f),
                        0.0f,
                        0.0f,
                        13
                    ),
                    0.0f,
                    Dp(44.0f),
                    1
                ),
                ResourceComposables.colorResource(2131099800, composer),
                Shapes.roundedCorner(Dp(8.0f)) as OutlineShape
            ),
            Dp(8.0f)
        )
        val verticalAlignment = Alignments.Defaults.centerVertically()

        // Row layout: measure policy, node creation and node updates
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
            Arrangements.start(),
            verticalAlignment,
            composer,
            48
        )
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
        val layoutDirection =
            composer.consume(CompositionLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
        val viewConfig = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfig
        val nodeConstructor: Function0<LayoutNodes> = LayoutNodes.Factory.nodeConstructor()
        val skippableUpdate: Function3<NodeUpdater<LayoutNodes>, Composer, Int, Unit> =
            NodeMaterializer.materializerOf(modifier)
        // This fails fast with IllegalStateException before any node is created or reused.
        if (composer.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // A new node is built only while inserting; on recomposition the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // These setters run while reusing is disabled. Density, layout direction and view
        // configuration come from composition locals, so the node follows the current environment.
        NodeUpdaters.set(composer, measurePolicy, LayoutNodes.Factory.setMeasurePolicy())
        NodeUpdaters.set(composer, density, LayoutNodes.Factory.setDensity())
        NodeUpdaters.set(composer, layoutDirection, LayoutNodes.Factory.setLayoutDirection())
        NodeUpdaters.set(composer, viewConfig, LayoutNodes.Factory.setViewConfiguration())
        composer.enableReusing()
        skippableUpdate.invoke(NodeUpdater<LayoutNodes>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)

        // Row content: icon, spacer and loading text
        val painter = ResourceComposables.painterResource(R.drawable.ic_polling_correct, composer)
        ButtonComposables.IconButton(painter, "", null, Colors.unspecified(), composer, 3128, 4)
        ResourceComposables.spacer(
            ModifierUtils.width(ComposeModifier, Dp(8.0f)),
            composer,
            6
        )
        TextFieldDefaults.spacedBy(
            result,
            null,
            // ARGB 0xFF4A4A4A packed into the upper 32 bits
            Colors.fromValue((4283058762L and 0xffffffffL) shl 32),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            0,
            0,
            65530
        )
        // The ends must mirror the starts in reverse order: two inner groups, then the node, then
        // the two outer groups. An unbalanced end breaks the composer's group structure.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
