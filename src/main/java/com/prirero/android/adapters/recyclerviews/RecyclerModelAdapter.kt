package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc

/**
 * The base of the app's list adapters: it keeps the [navDoc] whose rows it shows, if any, and the
 * rows of type [T] in [list] (an adapter that keeps its rows itself overrides getItemCount).
 */
abstract class RecyclerModelAdapter<T>(val navDoc: NavDoc? = null) :
    RecyclerView.Adapter<RecyclerModelAdapter.ViewHolder>() {

    val list: MutableList<T> = ArrayList()

    val lastPosition: Int
        get() = list.size - 1

    val isEmpty: Boolean
        get() = list.isEmpty()

    /** The nav document's theme, where a row looks its parts up by name. */
    val rowDirectives: JsonNode
        get() = ThemeHelper.getInstance().getThemeDoc().getNav(navDoc)

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): T = list[position]

    fun setItems(items: List<T>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(position: Int, item: T) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun replaceItem(item: T, position: Int) {
        list[position] = item
        notifyItemChanged(position)
    }

    /** Where a subclass themes a bound row; the base rows take their looks from their layouts. */
    open fun themeView(holder: ViewHolder, data: T) {
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
