package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import inflaters.BaseRowInflater
import internal.NavEventDispatcher

/**
 * One page (one day) of the sessions pager: its session rows in an expandable list, narrowed by
 * the search text and the selected filters, which the pager adapter broadcasts to every page.
 * Tapping a row runs the document's tap events with that row's values.
 */
class SessionsListFragment : Fragment() {

    private lateinit var navDoc: SessionsNavDoc
    private var rows: List<BaseRowInfo> = emptyList()
    private var search: String? = null
    private var filtersDocument: FiltersDocument? = null

    @JvmField
    var sessionsModelAdapter: SessionsModelAdapter? = null

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            search = intent.getStringExtra("search")
            refreshRows()
        }
    }

    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            filtersDocument = intent.getSerializableExtra("filter") as FiltersDocument?
            refreshRows()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = savedInstanceState ?: requireArguments()
        navDoc = args.getSerializable(ARG_NAV_DOC) as SessionsNavDoc
        rows = (args.getSerializable(ARG_ROWS) as? ArrayList<BaseRowInfo>).orEmpty()
        search = args.getString(ARG_SEARCH)
        filtersDocument = args.getSerializable(ARG_FILTERS) as FiltersDocument?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sessions_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.loading_progressBar)?.visibility = View.GONE
        val adapter = SessionsModelAdapter(navDoc)
        sessionsModelAdapter = adapter
        val list = view.findViewById<ExpandableListView>(R.id.list)
        list.setAdapter(adapter)
        list.setOnChildClickListener(SessionChildClickListener(this, requireContext()))
        list.setOnGroupClickListener(SessionGroupClickListener(this, requireContext()))
        refreshRows()

        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_NAV_DOC, navDoc)
        outState.putSerializable(ARG_ROWS, ArrayList(rows))
        outState.putString(ARG_SEARCH, search)
        outState.putSerializable(ARG_FILTERS, filtersDocument)
    }

    override fun onDestroyView() {
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        sessionsModelAdapter = null
        super.onDestroyView()
    }

    /**
     * Runs the tap events of a row; false (not handled) when the row has none.
     */
    fun runClickEvents(clickEvents: ClickEvents?, context: Context): Boolean {
        if (clickEvents == null || clickEvents.events.none { it.type == NavEvent.NavEventType.Tap }) {
            return false
        }
        NavEventDispatcher.dispatch(clickEvents.events, NavEvent.NavEventType.Tap, clickEvents.values, context)
        return true
    }

    private fun refreshRows() {
        val adapter = sessionsModelAdapter ?: return
        val shown = rows.filter { matchesSearch(it) && matchesFilters(it) }
        adapter.setRows(shown)
        view?.findViewById<View>(R.id.no_data_placeholder_layout)?.visibility =
            if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun matchesSearch(row: BaseRowInfo): Boolean {
        val text = search?.trim()
        if (text.isNullOrEmpty()) return true
        return listOf(row.title, row.subtitle).any { it?.contains(text, ignoreCase = true) == true }
    }

    /**
     * A row passes when, in every filter group with a selection, one of its own choice values is
     * among the selected choices. The groups are the filter settings without the reset ones, in order.
     */
    private fun matchesFilters(row: BaseRowInfo): Boolean {
        val filters = filtersDocument ?: return true
        val settings = navDoc.filterSettings?.filterNot { it.isReset } ?: return true
        for ((group, choices) in filters.selectedFilters) {
            if (choices.isNullOrEmpty()) continue
            val setting = settings.getOrNull(group) ?: continue
            val names = filters.availableFilters?.getOrNull(group)?.choicesName ?: continue
            val selected = choices.mapNotNull { names.getOrNull(it) }
            val rowValues = setting.getRenderedFilterChoiceValuesForRow(row.rawData)
            if (rowValues.none { it in selected }) return false
        }
        return true
    }

    /**
     * The tap events of one row with the row's values to render their targets.
     */
    class ClickEvents(@JvmField val events: List<NavEvent>, @JvmField val values: RenderValues)

    /**
     * A shown row with its click events.
     */
    class SessionModel(@JvmField val row: BaseRowInfo, @JvmField val clickEvents: ClickEvents)

    /**
     * The rows as groups without children, each drawn by the row inflater of its session type.
     */
    class SessionsModelAdapter(private val navDoc: SessionsNavDoc) : BaseExpandableListAdapter() {

        private var models: List<SessionModel> = emptyList()

        fun setRows(rows: List<BaseRowInfo>) {
            models = rows.map { SessionModel(it, ClickEvents(navDoc.navEventSpecs, it.rawData ?: RenderValues())) }
            notifyDataSetChanged()
        }

        override fun getGroupCount(): Int = models.size

        override fun getChildrenCount(groupPosition: Int): Int = 0

        override fun getGroup(groupPosition: Int): SessionModel = models[groupPosition]

        override fun getChild(groupPosition: Int, childPosition: Int): SessionModel = models[groupPosition]

        override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

        override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

        override fun hasStableIds(): Boolean = false

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

        @Suppress("UNCHECKED_CAST")
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val row = models[groupPosition].row
            val type = SessionsNavFragment.SessionType.fromScriptInstanceData(row.rawData ?: emptyMap<String, Any?>())
            val inflater = type.rowRenderType.getInflater(navDoc) as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
            val reused = convertView?.takeIf { it.getTag(R.id.list) == type }
            val view = reused ?: inflater.inflateRowView(parent).also { it.setTag(R.id.list, type) }
            val holder = (view.tag as? BaseRowInflater.RowViewHolder) ?: inflater.createViewHolder(view).also { view.tag = it }
            inflater.applyTheme(holder, row)
            inflater.bind(holder, row)
            return view
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
            getGroupView(groupPosition, false, convertView, parent)
    }

    companion object {
        const val SEARCH_RECEIVER = "sessions_list_search"
        const val FILTER_RECEIVER = "sessions_list_filter"

        private const val ARG_NAV_DOC = "nav_doc"
        private const val ARG_ROWS = "rows"
        private const val ARG_SEARCH = "search"
        private const val ARG_FILTERS = "filters"

        @JvmStatic
        fun newInstance(
            navDoc: SessionsNavDoc,
            rows: List<BaseRowInfo>,
            search: String?,
            filtersDocument: FiltersDocument?
        ): SessionsListFragment = SessionsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_NAV_DOC, navDoc)
                putSerializable(ARG_ROWS, ArrayList(rows))
                putString(ARG_SEARCH, search)
                putSerializable(ARG_FILTERS, filtersDocument)
            }
        }
    }
}
