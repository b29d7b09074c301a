package o

import androidx.compose.ui.Modifier as ComposeModifier
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

internal class PollTextContent(
    private val text: String
) : Function3<ComposeScopes.ComposeScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposeScopes.ComposeScope,
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the masked change bits equal exactly 16 and the composer allows
        // skipping. For example, changed = 16 gives 16 and may skip, while changed = 17 gives 17
        // and always recomposes.
        if ((changed and 81) != 16 || !composer.getSkipping()) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:586)",
                    ""
                )
            }
            val emptyModifier: ComposeModifier =
                ModifierUtils.fillMaxWidth(ComposeModifier)
            val textStyle = TextStyles.styleFor(TextStyles.currentStyle())
            TextFieldDefaults.spacedBy(
                text,
                emptyModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                textStyle,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                48,
                0,
                65020
            )
        } else {
            // Skipping still moves the composer to the end of this group, so its slot position
            // stays consistent.
            composer.skipToGroupEnd()
        }
    }
}
