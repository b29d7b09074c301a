/*
 * Tells RecyclerView's DiffUtil how to compare agenda rows, matching them by id and then comparing
 * their contents with equals.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.recyclerview.widget.DiffUtil

class BaseAgendaRowInfoDiffUtil: DiffUtil.ItemCallback<BaseAgendaRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        // Rows that share an id count as the same item, so DiffUtil treats a change as an update
        // or move rather than a removal and insertion.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        return oldItem == newItem
    }
}
