/*
 * Replaces the feature's search terms with a single term and reruns its filter; showDropDownFor
 * shows the drop-down.
 */
package o

suspend fun RumFeature.Companion.applyFilter(string: String) {
    termsOf(this).clear()
    termsOf(this).add(SearchTermItem(string))
    // When no filter is set, the terms change but no filtering runs.
    termsOf(this).filter?.filter(null, ANRDetectorRunnable(this))
}

fun showDropDownFor(companion: RumFeature.Companion) {
    dropDownViewOf(companion).showDropDown()
}
