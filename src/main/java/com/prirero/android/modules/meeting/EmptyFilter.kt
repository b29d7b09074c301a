/*
 * A Filter that never filters: performFiltering returns empty FilterResults and publishResults
 * ignores them, so no adapter data changes.
 */
package com.prirero.android.modules.meeting

import android.widget.Filter

class EmptyFilter internal constructor() : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults()
    }

    override fun publishResults(
        constraint: CharSequence?,
        results: FilterResults?
    ) {
        // No-op
    }
}
