package common

import app.NavDocRowAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc

/** The paginated list's adapter under the name PaginatedListNavFrg uses: the rows of its nav doc, in app.NavDocRowAdapter. */
class PaginatedListAdapter(navDoc: DecoratedNavDoc) : NavDocRowAdapter(navDoc) {
    /** The row-click listener under the name PaginatedListItemListener implements. */
    interface Listener : NavDocRowAdapter.RowClickListener
}
