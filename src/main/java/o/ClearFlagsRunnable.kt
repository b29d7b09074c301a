package o

import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import androidx.compose.runtime.Composer

/**
 * Runnable that resets every flag of the given state and marks the flags as cleared.
 */
class ClearFlagsRunnable(
    @JvmField val state: TrackedState
) : Runnable {

    override fun run() {
        // Locks state, then flags; code taking both monitors in the opposite order could deadlock.
        synchronized(state) {
            state.pending = false
            val flags = state.flags
            synchronized(flags) {
                // Values are reset before cleared is set, both under the flags lock, so no holder
                // of that lock sees cleared with old values.
                flags.values.fill(false)
                flags.cleared = true
            }
        }
    }

    companion object {
        /**
         * Draws a footer action as a clickable, weighted column holding its icon and its title.
         */
        @JvmStatic
        fun toFooterActionComposable(
            scope: RowLayout.Scope,
            action: FooterAction,
            onAction: (String, AppScriptInfo) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val groupComposer = composer.startRestartGroup(113308583)
            val arrangement = LayoutArrangement.vertical()
            // Weight 1 with fill, so every action in the row gets an equal share of the width.
            val modifier = scope.weight(
                ClickableModifiers.clickable(
                    UiModifier, false, null, null,
                    { onAction(action.actionId, action.script) }, 7
                ),
                1.0f,
                true
            )
            val alignment = LayoutAlignment.Presets.horizontal()
            groupComposer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, groupComposer, 54)
            groupComposer.startReplaceableGroup(-1323940314)
            val density = groupComposer.consume(UiLocals.density()) as ScreenDensity
            val layoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val viewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewConfigurationInfo
            val nodeConstructor = UiNode.Constructor
            val materializer = ModifierMaterializer.materializerOf(modifier)
            // The column node can only be attached through a NodeApplier; any other applier fails
            // here.
            if (groupComposer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            // Column node: created on first composition, reused afterwards
            groupComposer.startReusableNode()
            if (groupComposer.isInserting()) {
                groupComposer.createNode(nodeConstructor)
            } else {
                groupComposer.useNode()
            }
            groupComposer.disableReusing()
            NodeUpdater.set(groupComposer, measurePolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(groupComposer, density, UiNode.SetDensity)
            NodeUpdater.set(groupComposer, layoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(groupComposer, viewConfiguration, UiNode.SetViewConfiguration)
            groupComposer.enableReusing()
            // Runs after the node is created or reused, because it writes the modifier into that
            // current node.
            materializer(SkippableNodeUpdater<UiNode>(groupComposer), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            groupComposer.startReplaceableGroup(-1163856341)

            // Icon
            val iconName = IconNames.resolve(action.icon, null, true, 2, null)
            groupComposer.startReplaceableGroup(1998134191)
            val painter = IconPainters.rememberIconPainter(iconName, groupComposer)
            groupComposer.endReplaceableGroup()
            ImageContent.image(
                painter, null,
                SizeModifiers.size(UiModifier, Dp(24.0f), Dp(24.0f)),
                null, null, 0.0f, null, groupComposer, 432, 120
            )

            // Title
            val textAlign = TextAlignment.value()
            val title = action.title
            val textModifier = SizeModifiers.fill(UiModifier)
            val color = (groupComposer.consume(ColorLocals.contrastColors()) as ContrastColors)
                .resolve(
                    ColorValues.color((4286414978L and 0xffffffffL) shl 32),
                    ContrastModeColor.Foreground2,
                    false
                )
            val fontWeight = FontWeightValue(600)
            // Unit tag 1 in the upper 32 bits, float bits of the size in the lower: 12.0f is
            // 0x41400000, giving 0x141400000.
            val fontSize = TextUnits.pack(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL))
            val style = TextStyleSpec(
                color, fontSize, fontWeight, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 0L, null, 262136
            )
            TextContent.text(
                title, textModifier, 0L, 0L, null, null, null, 0L, null,
                TextAlignment.box(textAlign), 0L, 0, false, 0, null, style, groupComposer, 48, 0, 32252
            )

            // Group ends must mirror the starts in reverse: 72, 71, the node, then 48 and 46.
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
            // Null when nothing here needs recomposition; otherwise it re-runs with the same
            // arguments and bit 1 set in changed.
            groupComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                toFooterActionComposable(scope, action, onAction, nextComposer, changed or 1)
            }
        }
    }
}
