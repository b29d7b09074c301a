package com.prirero.android.adapters.recyclerviews

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.Injection
import o.StickyHeaderAdapter

/**
 * The rows of an indexed or grouped list, each under the header of its section: the first letter
 * of its title, or "#" for a title that starts otherwise. One section may be picked alone.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) :
    FilterableListRecyclerAdapter<BaseRowInfo>(navDoc), StickyHeaderAdapter {

    private var header: String? = null

    /** The sections of all rows, in the order they first come. */
    fun getSections(): List<String> = list.map { sectionOf(it) }.distinct()

    fun filterByHeader(header: String) {
        this.header = header
        notifyDataSetChanged()
    }

    fun resetFilterByHeader() {
        header = null
        notifyDataSetChanged()
    }

    override fun matches(row: BaseRowInfo): Boolean =
        super.matches(row) && (header == null || sectionOf(row) == header)

    override fun getHeaderId(position: Int): Long = sectionOf(visibleList[position])[0].code.toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (parent.resources.displayMetrics.density * 8).toInt()
        view.setPadding(padding * 2, padding, padding * 2, padding)
        val colors = Injection.contrastModeHelper
        view.setBackgroundColor(colors.getColor(ContrastModeColor.Background2, Color.LTGRAY))
        view.setTextColor(colors.getColor(ContrastModeColor.Foreground1, Color.BLACK))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = sectionOf(visibleList[position])
    }

    private fun sectionOf(row: BaseRowInfo): String {
        val first = row.title?.trim()?.firstOrNull()?.uppercaseChar()
        return if (first != null && first.isLetter()) first.toString() else "#"
    }
}
