/*
 * Draws one row of a lazy list from the item scope, index, composer and caller flags. It skips the
 * row when the composer reports nothing changed, and otherwise renders items[i] with itemsKey's
 * value.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

class MonitorItems10ItemRenderer(
    private val items: List<RowItem>,
    private val itemsKey: ItemsKey
) :
    Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$itemsIndexed`: FragmentStrictMode.IconCompatParcelizer,
        i: Int,
        composer: Composer,
        num: Int
    ) {
        // Change flags for the scope and index; the item is skipped when neither changed
        var dirty = if ((num and 0xe) == 0) {
            (if (composer.changed(`$this$itemsIndexed`)) 4 else 2) or num
        } else {
            num
        }
        if ((num and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        // Skipping needs exactly 146: num = 128 with both arguments unchanged gives 128 or 2 or 16
        // = 146, while num = 0 always renders.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    ""
                )
            }
            // items.get(i) throws when i is outside the list.
            ListItemComposables.renderItem(items.get(i) as RowItem, itemsKey.value, composer, 8)
        }
    }
}
