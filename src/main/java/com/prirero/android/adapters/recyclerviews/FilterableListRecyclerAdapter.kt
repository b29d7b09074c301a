package com.prirero.android.adapters.recyclerviews

import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater

/**
 * The rows of a list screen narrowed by a search text and by the selected filters: visibleList
 * holds, in order, the rows that pass both. It is worked out again after each change notice.
 */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, I>(navDoc) {

    private var query: String? = null
    private var filtersDocument: FiltersDocument? = null
    private var filtered: MutableList<I>? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                filtered = null
            }
        })
    }

    override val visibleList: MutableList<I>
        get() = filtered ?: list.filterTo(ArrayList()) { matches(it) }.also { filtered = it }

    /** Keeps the rows whose title or subtitle holds [query], ignoring case; empty keeps all. */
    fun search(query: String?) {
        this.query = query
        notifyDataSetChanged()
    }

    /** Keeps the rows that offer one of the selected choices of each filter with a selection. */
    fun filter(filtersDocument: FiltersDocument?) {
        this.filtersDocument = filtersDocument
        notifyDataSetChanged()
    }

    protected open fun matches(row: I): Boolean {
        val text = query
        if (!text.isNullOrEmpty() && row.title?.contains(text, true) != true && row.subtitle?.contains(text, true) != true) {
            return false
        }
        val filters = filtersDocument ?: return true
        // The available filters are the document's filter settings without the reset ones, in order.
        val settings = (navDoc as? SearchableAndFilterableNavDoc)?.filterSettings?.filterNot { it.isReset } ?: return true
        for ((group, choices) in filters.selectedFilters) {
            val names = filters.availableFilters.getOrNull(group)?.choicesName ?: continue
            val selected = choices.mapNotNull { names.getOrNull(it) }
            if (selected.isEmpty()) continue
            val offered = settings.getOrNull(group)?.getRenderedFilterChoiceValuesForRow(row.rawData) ?: continue
            if (offered.none { it in selected }) return false
        }
        return true
    }
}
