package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

/**
 * Shows the poll's summary, if the poll has one.
 */
class PollDurationContent2(
    private val provider: ResourceProvider,
) : Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(row: ContentScope, composer: Composer, resId: Int) {
        val tracer = TraceRegistry.tracer
        if (tracer != null && tracer.isEnabled()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.showWordCloud.<anonymous> (Polling.kt:166)",
                "",
            )
        }
        val info = provider.summary
        // A null summary emits nothing. The heading and detail are passed to pollSummary
        // unchanged.
        if (info == null) return
        Polling.pollSummary(info.heading, info.detail, composer, 0)
    }
}
