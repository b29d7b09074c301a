package o

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * The participants search's holder (searchParticipants): the executor the script runs on, and the
 * participants the search stored.
 */
class RumFeature {
    class Companion(val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()) {
        var participants: List<Map<String, Any?>>? = null
        /** The search field's drop-down and the terms it offers (applyFilter). */
        lateinit var terms: ArrayAdapter<SearchTermItem>
        lateinit var dropDownView: AutoCompleteTextView
    }
}

typealias ParticipantsSearchType = ListMapTypeReference

fun executorOf(companion: RumFeature.Companion): AppScriptsExecutor = companion.executor

fun termsOf(companion: RumFeature.Companion): ArrayAdapter<SearchTermItem> = companion.terms

fun dropDownViewOf(companion: RumFeature.Companion): AutoCompleteTextView = companion.dropDownView

/** One term of the drop-down; the adapter shows its text. */
class SearchTermItem(val text: String) {
    override fun toString() = text
}

/** Shows the drop-down once the filter has run. */
class ANRDetectorRunnable(private val companion: RumFeature.Companion) : android.widget.Filter.FilterListener {
    override fun onFilterComplete(count: Int) = showDropDownFor(companion)
}

fun RumFeature.Companion.storeParticipants(searchTerm: String?, participants: List<Map<String, Any?>>) {
    this.participants = participants
}
