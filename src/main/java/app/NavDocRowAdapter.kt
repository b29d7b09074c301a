/*
 * Shows a decorated nav doc's rows, handing view creation, binding and theming to the nav doc's
 * inflater. The inflater gets the nav JSON node before each create or bind; nav() fetches it once
 * via ThemeHelper and caches it. Taps pass the bound row to whatever listener is set at that
 * moment, and recycling clears image views.
 */
package app

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater

/**
 * Lists the rows of a decorated nav doc, inflated and bound by the nav doc's inflater.
 */
open class NavDocRowAdapter(private val navDoc: DecoratedNavDoc) :
    BaseRowAdapter(NavDocRowAdapter.DiffCallback)
{
    // Only used to process clicks
    var listener: RowClickListener? = null

    /**
     * One inflater serves every row, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = navDoc.inflater
        inflater.node = nav()
        return inflater.createViewHolder(inflater.inflateRowView(parent))!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseRowInflater.RowViewHolder

        val row = getItem(position) as BaseRowInfo
        // When the nav doc has no inflater, binding and theming are skipped and the holder keeps
        // whatever content it had.
        @Suppress("UNCHECKED_CAST")
        val inflater = navDoc.inflater as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>?
        if (inflater != null) {
            inflater.node = nav()
            inflater.bind(holder, row)
            inflater.applyTheme(holder, row)
        }
        // The click listener is looked up when the row is tapped.
        holder.itemView.setOnClickListener {
            listener?.onRowClick(row)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val rowHolder = holder as BaseRowInflater.RowViewHolder

        super.onViewRecycled(rowHolder)
        // Clearing the Glide request cancels a pending load that could otherwise land in the
        // reused view.
        rowHolder.image?.apply {
            background = null
            setImageBitmap(null)
            Glide.with(context).clear(this)
        }
    }

    interface RowClickListener : o.RowClickDispatcher.Listener {
        override fun onRowClick(row: BaseRowInfo?)
    }

    /**
     * Filled on first nav() call and never reset, so later nav changes are not picked up.
     */
    private var navNode: JsonNode? = null
    private fun nav(): JsonNode = navNode ?: ThemeHelper.instance.provider().navProvider().getNav(navDoc).also { navNode = it }

    /**
     * With every item reported as different, DiffUtil treats each new list as full removal and
     * insertion, so all rows are rebound.
     */
    object DiffCallback : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = false // Always force update

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = false // Always force update
    }
}
