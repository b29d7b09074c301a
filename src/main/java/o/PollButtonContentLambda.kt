package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as ComposeModifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

internal class PollButtonContentLambda(
    private val isPolling: Boolean,
    private val isVisible: Boolean,
    private val dropped: PollButtonStyle,
    private val changedBits: Int
) : Lambda<Unit>(3), Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(failure: ContentScope, composer: Composer, changed: Int) {
        val flag: LiveStreamFlags.Flag? = FlagProvider.current
        if (flag?.isEnabled() == true) {
            // nothing is recorded for this group
        }
        val polling = isPolling
        val visible = isVisible
        val buttonStyle = dropped
        val writeBits = changedBits
        // Every startGroup here is closed in reverse order by the endGroup calls at the end. The
        // startReusableNode is closed by endNode, so adding or removing a group must keep that
        // nesting balanced.
        composer.startGroup(693286680)
        val modifier = ComposeModifier
        val arrangements = InfiniteTransitionRunner.shared
        val horizontalArrangement = InfiniteTransitionRunner.startArrangement()
        val alignments = TextStyleHolder.alignments
        val measurePolicy = DpOffsetToVector.measurePolicy(
            horizontalArrangement, TextStyleHolder.Alignments.top(),
            composer, 0
        )
        composer.startGroup(-1323940314)
        val density = composer.consume(ComposeDefaults.localDensity())
        val direction = composer.consume(ComposeDefaults.localLayoutDirection())
        val viewConfiguration = composer.consume(ComposeDefaults.localViewConfiguration())
        val slots = ComposeSlotKeys.slots
        val nodeFactory = ComposeSlotKeys.Slots.factory()
        val materializer = ModifierMaterializer.materializerOf(modifier)
        // Fails with IllegalStateException "Invalid applier" when the composer's applier is not a
        // ComposeApplier.
        check(composer.applier() is ComposeApplier) { "Invalid applier" }
        composer.startReusableNode()
        // A node is created only on the first insertion; recomposition reuses the existing one.
        if (composer.inserting()) composer.createNode(nodeFactory) else composer.useNode()
        // Reusing stays off while measure policy, density, direction and view configuration are
        // written, and is turned back on after.
        composer.disableReusing()
        val policySlots = ComposeSlotKeys.slots
        ComposeCompanion.update(
            composer, measurePolicy, ComposeSlotKeys.Slots.measurePolicySlot()
        )
        val densitySlots = ComposeSlotKeys.slots
        ComposeCompanion.update(
            composer, density, ComposeSlotKeys.Slots.densitySlot()
        )
        val directionSlots = ComposeSlotKeys.slots
        ComposeCompanion.update(
            composer, direction, ComposeSlotKeys.Slots.layoutDirectionSlot()
        )
        val configurationSlots = ComposeSlotKeys.slots
        ComposeCompanion.update(
            composer, viewConfiguration, ComposeSlotKeys.Slots.viewConfigurationSlot()
        )
        composer.enableReusing()
        materializer.invoke(ItemsHolder(composer), composer, 0)
        composer.startGroup(2058660585)
        composer.startGroup(-678309503)
        val rowScope = RowScopeHolder.INSTANCE
        // The two branches use distinct group keys, so toggling polling replaces the button
        // subtree rather than reusing it.
        if (polling) {
            composer.startGroup(-841051351)
            val buttonDefaults = PrimaryButtonDefaults.INSTANCE
            // The palette must have at least one entry. With changedBits = 0x6000, shr 12 gives 6,
            // and 14 keeps 6, or 48 gives 54.
            PrimaryPollButton.render(
                visible, null, null, false, null,
                PrimaryButtonDefaults.colors(
                    buttonStyle.backgroundColor, buttonStyle.palette[0].color,
                    0L, 0L, 0L, composer, 262144, 28
                ), composer, writeBits shr 12 and 14 or 48, 28
            )
            composer.endGroup()
        } else {
            composer.startGroup(-841050904)
            val buttonDefaults = SecondaryButtonDefaults.INSTANCE
            SecondaryPollButton.render(
                visible, null, null, false, null,
                SecondaryButtonDefaults.colors(
                    buttonStyle.backgroundColor, buttonStyle.palette[0].color,
                    0L, composer, 4096, 4
                ), composer, writeBits shr 12 and 14 or 48, 28
            )
            composer.endGroup()
        }
        // Leaves an 8dp gap after the button inside the row.
        Gap.render(
            SizeModifiers.height(
                ComposeModifier,
                Dp(8.0f)
            ), composer, 6
        )
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
