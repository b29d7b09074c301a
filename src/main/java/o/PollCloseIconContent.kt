package o

import com.prirero.holcim19.R
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

internal class PollCloseIconContent(
    private val theme: PollTheme
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The mask is 11 and the target is 2. With changed = 2 the call may skip when the composer
        // is skipping; with changed = 3 the result is 3 and it recomposes.
        if ((changed and 11) != 2 || !composer.getSkipping()) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:597)",
                    ""
                )
            }
            // The tint is the first theme colour, so theme.colors must be non-empty or this call
            // throws.
            ButtonComposables.IconButton(
                ResourceComposables.painterResource(R.drawable.close, composer),
                "close",
                null,
                theme.colors.get(0).value,
                composer,
                56,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
