/*
 * Holds one list row and remembers its child views by id, so repeated lookups skip the view-tree
 * search. The selected and expanded flags are per-row state that the holder only stores.
 */
package o

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.holcim19.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewCache = SparseArray<View>(4)

    var selected = false
    var expanded = false

    init {
        viewCache.put(android.R.id.title, view.findViewById(android.R.id.title))
        viewCache.put(android.R.id.summary, view.findViewById(android.R.id.summary))
        viewCache.put(android.R.id.icon, view.findViewById(android.R.id.icon))
        viewCache.put(R.id.icon_frame, view.findViewById(R.id.icon_frame))
        viewCache.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame))
    }

    @Suppress("ReturnCount")
    fun findViewCached(id: Int): View? {
        val fromCache = viewCache[id]
        if (fromCache != null) return fromCache
        val fromItemView = itemView.findViewById<View>(id)
        // Only views that were found get cached, so an id missing from the row is searched again
        // on every call. Ids stored as null in init also fall through to this search.
        if (fromItemView != null) viewCache.put(id, fromItemView)
        return fromItemView
    }
}
