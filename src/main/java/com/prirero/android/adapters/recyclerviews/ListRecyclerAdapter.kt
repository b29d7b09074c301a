/*
 * Provides a generic RecyclerView adapter whose rows are inflated, themed and bound by the
 * inflater of the navigation document passed in. The document's theme directive is looked up once
 * through ThemeHelper. It is then reassigned to the inflater before every create and bind, because
 * that inflater is reached through navDoc. Items live in a plain list filled through addAll and
 * clear, and neither method notifies the RecyclerView. Subclasses can override visibleList to
 * filter which rows are counted and bound.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater

open class ListRecyclerAdapter<ND, VH : BaseRowInflater.RowViewHolder, I : BaseRowInfo>(val navDoc: ND) : RecyclerView.Adapter<VH>()
        where ND : RenderableNavDoc {

    /**
     * Backing cache for navThemeDirectives; while getNav returns null the lookup is repeated on
     * every read.
     */
    private var navThemeDirective: JsonNode? = null

    protected var list: MutableList<I> = ArrayList()

    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VH {

        //noinspection unchecked
        val inflater = navDoc.inflater as BaseRowInflater<VH, I>
        inflater.node = navThemeDirectives
        val rowView = inflater.inflateRowView(viewGroup)

        return inflater.createViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: VH, i: Int) {
        // The position indexes visibleList rather than list, matching getItemCount.
        val item = visibleList[i]

        //noinspection unchecked
        val inflater = navDoc.inflater as BaseRowInflater<VH, I>
        inflater.node = navThemeDirectives
        inflater.applyTheme(holder, item)
        inflater.bind(holder, item)

        // A click listener is attached only if one is set at bind time; rows bound before then
        // stay unclickable, while bound rows call whatever listener the field holds when tapped.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
        }

    }

    override fun getItemCount(): Int {
        return visibleList.size
    }

    protected val navThemeDirectives: JsonNode?
        get() {
            if (this.navThemeDirective == null) {
                val themes = ThemeHelper.getInstance().navThemes
                this.navThemeDirective = themes.getNav(this.navDoc)
            }
            return this.navThemeDirective
        }

    /**
     * Checks the full list, so it can be false while a filtering visibleList shows nothing.
     */
    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    fun clear() {
        list.clear()
    }

    fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(item: BaseRowInfo)
    }

    // overriding this method allows subclasses to filter rows in the visibleList
    open val visibleList: MutableList<I>
        get() = list

    /**
     * By default this is the same list object as visibleList, so changes through either are seen
     * by both.
     */
    open val initialValues: MutableList<I>
        get() = list
}
