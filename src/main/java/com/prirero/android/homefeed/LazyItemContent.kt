package com.prirero.android.homefeed

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.compose.runtime.Composer
import o.HomeFeedItem
import o.ValueSupplier

class LazyItemContent(
    private val items: List<Any>,
    private val fragment: HomeFeedComposeFragment,
    private val state: ValueSupplier<*>
) : Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: FragmentStrictMode.IconCompatParcelizer,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // With no info in bits 0xe, the composer is asked whether itemScope changed: 4 means
        // changed, 2 means the same.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // The same check for index sets 32 if it changed or 16 if not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 2 + 16 + 128, so both parameters are unchanged and the group can be skipped.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if the entry at index is not a HomeFeedItem.
            val item = items[index] as HomeFeedItem
            fragment.toComposable(item, HomeFeedComposeFragment.homeFeedContentState(state), composer, 520)
        }
    }
}
