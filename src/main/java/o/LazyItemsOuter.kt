package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Outermost diagnostics content. It wraps LazyItemsOwner in a surface container.
 */
internal class LazyItemsOuter(private val dispatcher: DiagnosticsContent) : (ContentScope, Int) -> Unit {

    override fun invoke(owner: ContentScope, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && owner.isSkipping()) {
            owner.skipToGroupEnd()
        } else {
            val tracer = TraceRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Composition trace marker
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous> (DiagnosticsActivity.kt:38)", "")
            }
            // The inner lambda receives the same activity reference and builds the scaffold and
            // item list.
            SurfaceContainer.container(null, null, 0L, 0L, null, 0.0f, composableLambda(owner, -453507875, true, LazyItemsOwner(dispatcher)), owner, 1572864, 63)
        }
    }
}
