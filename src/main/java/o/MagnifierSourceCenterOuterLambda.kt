/*
 * Builds a composed modifier that gives a layout a minimum size derived from composition values.
 * It reads three composition locals and remembers a resolved group result keyed on the holder and
 * layout direction. It also remembers a value supplier keyed on the resolver and that result. One
 * size holder is kept across recompositions; it is updated in place and its minimum size is
 * recomputed whenever any input differs. The inner layout lambda reads that holder.
 */
package o

import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class MagnifierSourceCenterOuterLambda internal constructor(private val holder: GroupDeactivationResult) : Lambda<ComposeModifier>(3), Function3<ComposeModifier, ComposeModifierTarget, Any?, ComposeModifier> {
    override fun invoke(composed: ComposeModifier, composer: ComposeModifierTarget, changed: Any?): ComposeModifier {
        // Opens the outer group closed at 121; each startGroup here needs its matching endGroup in
        // the same order, or the composer's group structure is broken.
        composer.startGroup(1582736677)
        val tracer: TraceHooks.Tracer? = TraceSettings.tracer
        if (tracer != null && tracer.isEnabled()) {
            // Trace marker, only touched while tracing is enabled
            Intrinsics.checkNotNullParameter("androidx.compose.foundation.text.textFieldMinSize.<anonymous> (TextFieldSize.kt:38)", "")
        }
        val create: WrapFocusRequesterBlock = composer.consume(ComposerKey.requesterBlock()) as WrapFocusRequesterBlock
        val fingerprint: FrameClockHandle.Resolver = composer.consume(ComposerKey.resolver()) as FrameClockHandle.Resolver
        val layoutDirection: LayoutDirection = composer.consume(ComposerKey.layoutDirection()) as LayoutDirection
        val delegate: GroupDeactivationResult = this.holder
        composer.startGroup(511388516)
        val changed1: Boolean = composer.changed(delegate) or composer.changed(layoutDirection)
        var rememberedValue: Any? = composer.rememberedValue()
        // The empty marker means nothing is remembered yet, as on first composition, so the value
        // is computed then and again whenever an input changed.
        if (changed1 || rememberedValue === ComposeModifierTarget.Companion.empty()) {
            rememberedValue = GroupDeactivationResolver.resolve(delegate, layoutDirection)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endGroup()
        val delegate2: GroupDeactivationResult = rememberedValue as GroupDeactivationResult
        composer.startGroup(511388516)
        val changed2: Boolean = composer.changed(fingerprint) or composer.changed(delegate2)
        var rememberedValue2: Any? = composer.rememberedValue()
        // Recomputed when either the resolver or the resolved group result changed.
        if (changed2 || rememberedValue2 === ComposeModifierTarget.Companion.empty()) {
            val container: FrameClockHandle? = delegate2.details.clock
            var touchSlop: WeightSetting? = delegate2.details.weight
            // A missing weight falls back to its default; slant and synthesis fall back the same
            // way below when absent.
            if (touchSlop == null) {
                touchSlop = WeightSetting.defaultValue()
            }
            val radiusX: SlantSetting? = delegate2.details.slant
            rememberedValue2 = fingerprint.resolve(container, touchSlop, radiusX?.value ?: SlantSetting.defaultValue(), delegate2.details.synthesis?.value ?: SynthesisSetting.defaultValue())
            composer.updateRememberedValue(rememberedValue2)
        }
        composer.endGroup()
        val delegate3: ValueSupplier = rememberedValue2 as ValueSupplier
        val delegate4: GroupDeactivationResult = this.holder
        composer.startGroup(-492369756)
        var rememberedValue3: Any? = composer.rememberedValue()
        // No change check here, so the holder is created once and then only mutated below.
        if (rememberedValue3 === ComposeModifierTarget.Companion.empty()) {
            rememberedValue3 = SourceCenterHolder(layoutDirection, create, fingerprint, delegate4, delegate3.value())
            composer.updateRememberedValue(rememberedValue3)
        }
        composer.endGroup()
        val sourceCenter: SourceCenterHolder = rememberedValue3 as SourceCenterHolder
        // Read fresh on every composition, so it is compared against the value the holder last
        // stored.
        val updatedTargetCenter: Any = delegate3.value()
        // Any differing input replaces all stored inputs at once, so minSize is always computed
        // from a consistent set.
        if (layoutDirection != sourceCenter.layoutDirection || create != sourceCenter.requesterBlock || fingerprint != sourceCenter.resolver || delegate2 != sourceCenter.groupResult || updatedTargetCenter != sourceCenter.resolvedValue) {
            sourceCenter.layoutDirection = layoutDirection
            sourceCenter.requesterBlock = create
            sourceCenter.resolver = fingerprint
            sourceCenter.groupResult = delegate2
            sourceCenter.resolvedValue = updatedTargetCenter
            // Uses the fields just assigned, so it must follow those assignments.
            sourceCenter.minSize = MinSizeCalculator.compute(sourceCenter.groupResult, sourceCenter.requesterBlock, sourceCenter.resolver)
        }
        // The inner lambda gets the holder itself, so later in-place updates reach it without
        // creating a new modifier.
        val magnifier: ComposeModifier = LayoutModifiers.withLayout(ComposeModifier, MagnifierSourceCenterInnerLambda(sourceCenter))
        composer.endGroup()
        return magnifier
    }
}
