package common

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater

/**
 * Shows the pages of rows of a paginated list. Each row is inflated, bound and themed by the nav
 * document's row inflater; a tap on a row goes to the listener.
 */
class PaginatedListAdapter(private val navDoc: DecoratedNavDoc) :
    PagingDataAdapter<BaseRowInfo, BaseRowInflater.RowViewHolder>(RowInfoDiff) {

    var listener: Listener? = null

    interface Listener {
        fun onRowClick(rowInfo: BaseRowInfo?)
    }

    @Suppress("UNCHECKED_CAST")
    private val inflater: BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
        get() = (navDoc.inflater as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>).apply {
            node = ThemeHelper.getInstance().navThemes.getNav(navDoc)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowInflater.RowViewHolder {
        val rowInflater = inflater
        return rowInflater.createViewHolder(rowInflater.inflateRowView(parent))
    }

    override fun onBindViewHolder(holder: BaseRowInflater.RowViewHolder, position: Int) {
        val item = getItem(position)
        val rowInflater = inflater
        rowInflater.bind(holder, item)
        rowInflater.applyTheme(holder, item)
        holder.itemView.setOnClickListener { listener?.onRowClick(item) }
    }

    /** Rows are the same row, with the same content, when they hold the same values. */
    private object RowInfoDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean =
            oldItem.rawData == newItem.rawData

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean =
            oldItem.rawData == newItem.rawData
    }
}
