/*
 * Shows one day's agenda as a paged list. It picks each row's layout from the row's type string
 * and lets each row bind itself into the matching view holder. A tap does one of three things: it
 * toggles a master row, opens the session details screen when offline, or runs the row's action
 * maps when online. After every bind and every master tap, updateIndicator scans the current paged
 * snapshot, including the inline rows of expanded masters, and shows the indicator on at most one
 * row.
 */
package com.prirero.android.adapters.recyclerviews

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.holcim19.R
import o.ActionBuilder

class AgendaDayRecyclerAdapter(private val isInOfflineMode: Boolean, private val simpleDayInfo: String) :
    PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(
        BaseAgendaRowInfoDiffUtil()
    ) {

    /**
     * The viewType is a layout resource id returned by getItemViewType, so it is inflated directly
     * and also selects the holder class; any id other than banner or master gets a regular holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(view)
            R.layout.row_agenda_master -> MasterAgendaViewHolder(view)
            else -> RegularAgendaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // A null item throws here, so this adapter relies on the paged data having no placeholders
        // at bound positions.
        val row = getItem(position)!!
        row.bindToViewHolder(holder, position, simpleDayInfo)
        // The listener captures this bind's row, so rebinding the holder replaces it with the
        // listener for the new item.
        holder.itemView.setOnClickListener { view: View ->
            if (holder is MasterAgendaViewHolder) {
                // getItemViewType gives a master holder only to rows whose rowType is "master",
                // and this cast relies on those rows being MasterAgendaRowInfo.
                val master = row as MasterAgendaRowInfo
                // updateIndicator is passed to the master as a callback and is also run right
                // after, so the indicator is recomputed as soon as the tap is handled.
                master.onClick(holder.binding) { updateIndicator() }
                updateIndicator()
                return@setOnClickListener
            }

            if (isInOfflineMode) {
                val args = Bundle().apply {
                    val sessionDetailsArgs =
                        SessionDetailsFragment.create(row, simpleDayInfo)
                    putParcelable("ARGS_SESSION_DETAILS", sessionDetailsArgs)
                }

                // navigate to the session details screen
                Navigation.findNavController(holder.itemView).navigate(
                    R.id.to_fragment_session_details,
                    args,
                    null,
                    null
                )
            } else {
                // A null actions list makes an online tap do nothing.
                val clickActions = row.actions
                clickActions?.forEach {
                    // Each action map is copied into a new HashMap before it is run by the screen
                    // that shows the row.
                    ActionBuilder.fromMap(HashMap(it)).build().execute(FragmentManager.findFragment(holder.itemView))
                }
            }
        }
        // Runs on every bind, so the whole snapshot is rescanned each time a row is bound.
        updateIndicator()
    }

    override fun getItemViewType(position: Int): Int {
        // Any rowType other than "master" or "banner", including an unknown one, renders with the
        // regular layout.
        return when (getItem(position)!!.rowType) {
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }

    internal fun updateIndicator() {
        // Timestamps are compared in seconds; the isToday check below multiplies back to
        // milliseconds.
        val currentTimeStamp = System.currentTimeMillis() / 1000

        // Flattens the snapshot so that the inline rows of an expanded master follow it directly,
        // while a collapsed master contributes only itself.
        val currentList: MutableList<BaseAgendaRowInfo> = ArrayList()
        snapshot().items.forEach {
            currentList.add(it)

            (it as? MasterAgendaRowInfo)?.let { master ->
                master.inlineRows.takeIf { master.expanded }?.let { currentList.addAll(it) }
            }
        }

        // get nearest running sessions
        val currentSessions = currentList
            .filter { it.startTimestamp != null && it.endTimestamp != null }
            .filter { currentTimeStamp <= it.endTimestamp!! }
            .filter { it.startTimestamp!! <= currentTimeStamp } // currently running

        // fall back to upcoming sessions
        val candidateSessions = currentSessions.takeIf { it.isNotEmpty() }
            ?: currentList
                .filter { it.startTimestamp != null && it.startTimestamp!! > currentTimeStamp }
                .filter { DateUtils.isToday(it.startTimestamp!! * 1000) }

        // reset
        currentList.iterator().forEach { it.setIndicatorVisibility(false) }

        // Every row was just cleared, so at most one indicator is shown. If no session is running,
        // the first session starting later today is marked. Otherwise the last running session in
        // list order is marked. Example: now=1000, A runs 900–1100 and B runs 950–1200, so B is
        // marked; with neither running, C at 1500 and D at 1800 today gives C.
        if (currentSessions.isNullOrEmpty()) {
            candidateSessions.firstOrNull()?.setIndicatorVisibility(true)
        } else {
            candidateSessions.lastOrNull()?.setIndicatorVisibility(true)
        }
    }

    /**
     * Signature of the bindToViewHolder call each row receives from onBindViewHolder, with the
     * position and day string passed through unchanged.
     */
    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String)
    }

    /**
     * A shared base type lets one adapter hold all three row holders. Each subclass binds its view
     * binding once, when it is constructed.
     */
    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaRegularBinding = RowAgendaRegularBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaBannerBinding = RowAgendaBannerBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaMasterBinding = RowAgendaMasterBinding.bind(itemView)
    }
}
