package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

internal class PollTextContentAlt(
    private val text: String
) : Function3<ComposeScopes.ComposeScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposeScopes.ComposeScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked with 81 equals 16 and the composer is
        // skipping. For example, 16 may skip, but 80 masks to 80 and recomposes.
        if ((changed and 81) != 16 || !composer.getSkipping()) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:633)",
                    ""
                )
            }
            // No modifier is passed here, unlike the sibling text content that fills the maximum
            // width.
            TextFieldDefaults.spacedBy(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextStyles.styleFor(TextStyles.currentStyle()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65022
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
