/*
 * Word cloud data: entries, colors, a character limit and whether multiple words are allowed.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

data class WordCloudState(
    val allowMultipleWords: Boolean,
    val maxChars: Int,
    val words: List<WordCloudEntry>,
    val colors: List<String>
)
