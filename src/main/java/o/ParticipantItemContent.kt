/*
 * Draws one lazy-list entry: it looks up the item at the given index, casts it to Participant, and
 * shows that participant's row with a divider below it. Every row built by one instance shares the
 * same selected flag and click handler.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

import com.prirero.android.ui.livestream.model.Participant

import common.AppColors
import o.UpdatePerformanceMetric.Companion.ViewerRow as ParticipantItem

/** One item of the viewers list: the viewer's row (o.UpdatePerformanceMetric.ViewerRow) over a divider. */
class ParticipantItemContent(private val items: List<Any>,
                             private val selected: Boolean,
                             private val onClick: (String) -> Unit,
                             private val dropped: AppColors) {
    @Composable
    operator fun invoke(
        parcelizer: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // items must hold Participant objects, and any other type throws ClassCastException here.
        val participant = item as Participant

        ParticipantItem(
            participant = participant,
            z = selected,
            function = onClick,
        )

        // The color is the second entry of backgrounds, so the palette needs at least two
        // backgrounds.
        Divider(color = dropped.backgrounds[1].color)
    }
}
