package o

import com.prirero.holcim19.R
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

internal class PollCloseIconContentAlt(
    private val theme: PollTheme
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Same skip rule as the other close icon: with changed = 2 it may skip, while changed = 3
        // masks to 3 and forces recomposition.
        if ((changed and 11) != 2 || !composer.getSkipping()) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:614)",
                    ""
                )
            }
            // theme.colors must hold at least one entry, since index 0 supplies the icon tint.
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
