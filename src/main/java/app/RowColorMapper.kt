/*
 * Maps each row render type to the contrast-mode colors its views use, keyed by role names such as
 * "background", "title", "subtitle" and "divider". Types not listed get an empty map, so callers
 * must treat a missing key as having no color for that role.
 */
package app

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeColor.Background2
import com.prirero.android.helpers.ContrastModeColor.Background3
import com.prirero.android.helpers.ContrastModeColor.Background4
import com.prirero.android.helpers.ContrastModeColor.Foreground1
import com.prirero.android.helpers.ContrastModeColor.Foreground2
import com.prirero.android.models.navdoc.RowRenderType

object RowColorMapper {
    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> =
        when (type) {
            // PersonRow, SpotManSectionHeaderRow and SpotManNewProfileRow build identical maps; a
            // change meant for all three has to be made in each branch.
            RowRenderType.PersonRow -> hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            // SyncRow and SpotManItemRow share defaultColors, the only set with a "divider" key
            // and with Foreground1 used for the subtitle as well.
            RowRenderType.SyncRow -> defaultColors()
            RowRenderType.SpotManSectionHeaderRow ->  hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            // There is no "subtitle" key, so for SponsorRow colorsFor(type)["subtitle"] returns
            // null.
            RowRenderType.SponsorRow -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1
            )
            RowRenderType.SpotManNewProfileRow -> hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            RowRenderType.TextRowApi -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            RowRenderType.ConversationMessageRow -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1
            )
            RowRenderType.SpotManItemRow -> defaultColors()
            // Only a background is given, so title and subtitle lookups return null.
            RowRenderType.ConversationRow -> hashMapOf(
                "background" to Background2
            )
            else -> emptyMap()
        }

    /**
     * Builds a new HashMap on every call, so rows never share one instance.
     */
    private fun defaultColors() = hashMapOf(
        "title" to Foreground1,
        "subtitle" to Foreground1,
        "background" to Background4,
        "divider" to Background3
    )
}
