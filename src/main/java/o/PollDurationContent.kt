package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

class PollDurationContent(
    private val flagProvider: FlagProvider
) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        composer: Composer,
        changed: Int
    ) {
        val tracer = CompositionTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous>.<anonymous> (Polling.kt:291)",
                ""
            )
        }
        val pollText = flagProvider.pollText
        // When pollText is null nothing is composed; otherwise the primary and secondary parts go
        // to showPollText together.
        if (pollText != null) {
            Polling.showPollText(pollText.primary, pollText.secondary, composer, 0)
        }
    }
}
