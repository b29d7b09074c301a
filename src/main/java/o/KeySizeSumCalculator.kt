/*
 * Adds up the packed offsets of every item in the snapshot, then passes the total to
 * PackedOffset.shift with minus 64 dp rounded to pixels.
 */
package o

import androidx.compose.ui.unit.Dp
import coil.memory.MemoryCache

object KeySizeSumCalculator : OffsetCalculator {

    override fun calculate(inputs: DensityScope, output: ItemLists.Snapshot): Long {
        val items: List<MemoryCache.Key.AudioAttributesCompatParcelizer> = output.items
        var total = PackedOffset.box(PackedOffset.zero())
        val size = items.size
        // An empty item list skips the loop and leaves the total at zero.
        for (i in 0 until size) {
            val item = items[i]
            total = PackedOffset.box(PackedOffset.plus(total.packed, item.AudioAttributesImplApi26Parcelizer))
        }
        return PackedOffset.shift(total.packed, -inputs.roundToPx(Dp(64.0f)))
    }
}
