/*
 * Composes a clickable modifier from the given enabled flag, label, role and click action. It
 * reads the current indication from the composition locals and remembers one mutable interaction
 * source. The result is built on an empty modifier, so it holds only the clickable behavior.
 */
package o

import androidx.compose.ui.Modifier as ComposeModifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class ClickableContent(
    private val enabled: Boolean,
    private val label: String,
    private val role: ClickRole,
    private val onClick: Function0<Unit>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposeSession
        // Paired with the endReplaceable at the end; the inner group for the remembered slot must
        // close before it does.
        composer.startReplaceable(-756081143)
        val tracer = TraceHolder.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("androidx.compose.foundation.clickable.<anonymous> (Clickable.kt:92)", "")
        }
        val empty = ComposeModifier
        val indication = composer.consumeLocal(LocalKeys.indicationKey()) as ClickIndication
        composer.startReplaceable(-492369756)
        // Remembers one interaction source across recompositions
        var remembered = composer.rememberedSlot()
        val slots = ComposeSession.SLOTS
        // The empty marker means this is the first composition, so a new source is created and
        // stored; later passes reuse it.
        if (remembered === ComposeSession.Slots.empty()) {
            remembered = MutableSourceImpl()
            composer.updateRememberedSlot(remembered)
        }
        composer.endReplaceable()
        val source = remembered as InteractionSources.MutableSource
        val result = ClickableSupport.clickable(
            empty,
            source,
            indication,
            enabled,
            label,
            role,
            onClick
        )
        composer.endReplaceable()
        return result
    }
}
