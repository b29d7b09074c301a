package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

/**
 * Top-level comparator for sorting word-cloud entries by vote count descending (highest first).
 */
class ComparatorWordCount : Comparator<WordCloudEntry> {
    /**
     * Orders two [WordCloudEntry] values from highest [WordCloudEntry.votes] to lowest.
     *
     * @return positive if [a] has fewer votes than [b], negative if more, zero if equal.
     */
    override fun compare(a: WordCloudEntry, b: WordCloudEntry): Int {
        // The arguments are swapped to sort in descending order. Equal counts return zero, so a
        // stable sort keeps their order.
        return compareValues(b.votes, a.votes)
    }
}
