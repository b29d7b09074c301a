/*
 * Maps a block type to its contrast-mode colors keyed by role, where any non-empty result holds
 * only a "background" entry.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

internal object ContrastColors {
    /**
     * For example, FEED_INLINE yields Background1 and EDIT_TEXT yields Background4, while
     * LIST_HEADER, TEXT and SELECT share Background3.
     */
    fun colorsFor(type: BlockType): Map<String, ContrastModeColor> {
        return when (type) {
            BlockType.LIST_HEADER -> {
                mapOf("background" to ContrastModeColor.Background3)
            }

            BlockType.TEXT -> {
                mapOf("background" to ContrastModeColor.Background3)
            }

            BlockType.EDIT_TEXT -> {
                mapOf("background" to ContrastModeColor.Background4)
            }

            BlockType.FEED_INLINE -> {
                mapOf("background" to ContrastModeColor.Background1)
            }

            BlockType.SELECT -> {
                mapOf("background" to ContrastModeColor.Background3)
            }

            else -> {
                emptyMap()
            }
        }
    }
}
