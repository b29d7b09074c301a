package app

import kotlin.jvm.internal.Intrinsics

/**
 * Passes the current submitting value to ContentWrapper.Text with StartResourceContentLambda as
 * its content, so the content switches between spinner and label when that value changes.
 */
internal class StartResourceContentWrapper(private val scope: InteractionState, private val client: Translator) :
    Function3<VisibilityAnimation.Scope, ComposeModifierTarget, Int, Unit> {
    override fun invoke(state: VisibilityAnimation.Scope, composer: ComposeModifierTarget, changed: Int) {
        // Skips only when the changed bits match and the composer allows skipping.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.sampleapp.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:166)",
                    "",
                )
            }
            ContentWrapper.Text(
                (scope.submitting as ValueSupplier<*>).value as Boolean,
                null,
                null,
                ComposableLambdas.composableLambda(
                    composer,
                    -1956072633,
                    StartResourceContentLambda(client),
                ) as Function3<*, *, *, *>,
                composer,
                0xc00,
                0x6,
            )
        }
    }
}
