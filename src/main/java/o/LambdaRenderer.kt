package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import o.calculateItemBorders
import o.endAnimations

object LambdaRenderer : Function4<calculateItemBorders, androidx.compose.ui.unit.Dp, Composer, Int, Unit> {

    override fun invoke(borders: calculateItemBorders, dp: androidx.compose.ui.unit.Dp, composer: Composer, changed: Int) {

        val value = dp.write
        var flags = changed
        // Unless the caller already filled bits 0x0e, record 4 when the composer's check on
        // borders returns true, else 2.
        if ((changed and 0xe) == 0) {
            flags = (if (composer.changed(borders)) 4 else 2) or changed
        }

        // Same for value in bits 0x70: 32 when the composer's check returns true, else 16.
        val dirty = if ((changed and 0x70) == 0) {
            flags or (if (composer.changed(value)) 32 else 16)
        } else flags

        // Skip when neither argument changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val configuration =
                `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (configuration != null && configuration.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.spotmanmenu.ComposableSingletons\$SpotManMenuComposeFragmentKt.lambda-1.<anonymous> (SpotManMenuComposeFragment.kt:179)",
                    ""
                )
            }
            // Read on every pass that is not skipped, so a theme change shows on the next
            // recomposition.
            val cameraColor: Int = Themer.backgroundColor()
            // Only the two argument fields of dirty are passed on; the colour is moved into the
            // upper 32 bits, e.g. 0xFF112233 becomes 0xFF11223300000000.
            endAnimations.AudioAttributesCompatParcelizer(
                borders,
                value,
                null,
                false,
                false,
                false,
                0,
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(cameraColor.toULong() shl 32),
                null,
                0f,
                false,
                0f,
                composer,
                dirty and 0xe or (0x70 and dirty),
                0,
                3964
            )
        }
    }
}
