package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.material.IconKt as `ScrollExtensionsKt$animateScrollBy$2$1`

internal class PagerScrollLambda(private val event: PagerItem,
                                 private val colors: PagerColors) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Same change-flag test as the content lambda: bit 1 alone among bits 0, 1 and 3 allows
        // skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Nothing changed and skipping is allowed: jump to the end of the group
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Pager.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Pager.kt:175)",
                    ""
                )
            }
            // The icon is always tinted with colors.color, with no loading or ended variant as in
            // the label.
            `ScrollExtensionsKt$animateScrollBy$2$1`.IconCompatParcelizer(
                `MediaBrowserCompat$ItemReceiver`.read(event.iconRes, composer),
                null,
                null,
                colors.color,
                composer,
                56,
                4
            )
        }
    }
}
