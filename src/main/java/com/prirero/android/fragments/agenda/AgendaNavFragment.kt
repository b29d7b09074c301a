package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.DayInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prirero.android.databinding.RowCalendarDayBinding
import core.EventRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import o.AgendaRefreshCoroutine
import o.AgendaSource
import o.ConnectionState
import o.LogFacade
import o.NavView
import o.ServiceLocator

/**
 * The agenda: its calendar, loaded from the document's data source, gives the days; each enabled
 * day is a page of the pager, which shows that day's sessions starting from the day's first page.
 * Without a connection the days show the event's offline agenda.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, NavView>(R.layout.fragment_agenda_nav), AgendaProvider {

    private var _binding: FragmentAgendaNavBinding? = null
    private val binding: FragmentAgendaNavBinding get() = _binding!!

    private var days: List<DayInfo> = emptyList()
    private var pagerAdapter: AgendaViewPagerAdapter? = null
    private var calendarJob: Job? = null

    override var searchText: String? = null

    override var lastNarrowingTimestamp: Long = 0L

    private var selectedFilters: List<Map<String, Any>>? = null

    override val agendaNavDoc: AgendaNavDoc
        get() = navDoc

    override val numberOfDays: Int
        get() = getCalendarIndices().size

    override val emptyStateData: AgendaNavDoc.EmptyStateData?
        get() = navDoc.emptyStateData

    override fun getFirstPage(position: Int): Map<String, Any>? = days.getOrNull(position)?.paginationInfo

    /**
     * The day as a short text ("12 March"), for the session details.
     */
    override fun getSimpleDayInfo(position: Int): String =
        days.getOrNull(position)?.let { "${it.date} ${it.month.orEmpty()}".trim() }.orEmpty()

    override fun getFilters(): List<Map<String, Any>>? = selectedFilters

    /**
     * The positions of the enabled days; the pager shows one page for each.
     */
    override fun getCalendarIndices(): ArrayList<Int> = ArrayList(days.indices.filter { days[it].isEnabled })

    fun isFilterChipVisible(): Boolean = _binding?.appliedFiltersChip?.visibility == View.VISIBLE

    override fun getViewName(): String = "agenda"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page's root, inside the toolbar's layout when CoreFragment adds a toolbar.
        _binding = FragmentAgendaNavBinding.bind(view.findViewById(R.id.swipeRefreshLayout))

        val adapter = AgendaViewPagerAdapter(childFragmentManager, this, !ConnectionState.isConnected())
        pagerAdapter = adapter
        binding.sessionsPager.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { reloadCalendar() }
        binding.offlineBanner.visibility = if (ConnectionState.isConnected()) View.GONE else View.VISIBLE
        binding.appliedFiltersChip.visibility = if (selectedFilters.isNullOrEmpty()) View.GONE else View.VISIBLE

        reloadCalendar()
    }

    override fun onReloadTriggered() {
        reloadCalendar()
    }

    private fun reloadCalendar() {
        val dataSource = navDoc.dataSource ?: return
        binding.loadingProgressBar.visibility = View.VISIBLE
        calendarJob?.cancel()
        calendarJob = viewLifecycleOwner.lifecycleScope.launch {
            loadCalendar(
                cache = true,
                provider = ServiceLocator.eventRepository(),
                endpoint = dataSource.sourceUrl.orEmpty(),
                bodyWithRequiredParams = dataSource.params.orEmpty(),
                typeRef = CalendarInfoTypeReference(),
                additionalHeaders = dataSource.sourceHeaders.orEmpty(),
            )
                .catch { LogFacade.log(it) }
                // A load that ends, with a calendar or without one (a failed request, whose error
                // loadCalendar or the catch above takes), ends the spinners; a cancelled one leaves them.
                .onCompletion { cause ->
                    if (cause == null) _binding?.let { b ->
                        b.loadingProgressBar.visibility = View.GONE
                        b.swipeRefreshLayout.isRefreshing = false
                    }
                }
                .collect { calendar ->
                    days = calendar.days
                    _binding?.let {
                        it.loadingProgressBar.visibility = View.GONE
                        it.swipeRefreshLayout.isRefreshing = false
                    }
                    pagerAdapter?.onNavReady()
                    showDayTabs()
                }
        }
        // Online, the event's offline agenda is refreshed beside the calendar; a refresh that
        // stops (its address is hidden) is logged.
        if (ConnectionState.isConnected()) {
            viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, e -> LogFacade.log(e) }) {
                refreshOfflineAgenda(ServiceLocator.eventRepository(), isOffline = false)
            }
        }
    }

    /** One tab (RowCalendarDayBinding) a page in flCalendar; a tap shows that day's page. */
    private fun showDayTabs() {
        val b = _binding ?: return
        val row = LinearLayout(requireContext())
        b.flCalendar.removeAllViews()
        b.flCalendar.addView(row)
        getCalendarIndices().forEachIndexed { page, index ->
            val day = days[index]
            val tab = RowCalendarDayBinding.inflate(LayoutInflater.from(requireContext()), row, true)
            tab.day.text = day.date.toString()
            tab.root.contentDescription = day.accessibilityText
            tab.selection.visibility = if (b.sessionsPager.currentItem == page) View.VISIBLE else View.INVISIBLE
            tab.root.setOnClickListener { b.sessionsPager.currentItem = page }
            tab.dayOfWeek.text = day.dayOfWeek
        }
    }

    override fun onDestroyView() {
        calendarJob?.cancel()
        calendarJob = null
        _binding?.sessionsPager?.adapter = null
        pagerAdapter = null
        _binding = null
        super.onDestroyView()
    }
}

/**
 * Fills the current event's offline agenda (kept when refreshed today, else fetched) and stores
 * the event, for the agenda's offline days.
 */
internal suspend fun refreshOfflineAgenda(repository: EventRepository, isOffline: Boolean) {
    val event = repository.currentEvent
    AgendaRefreshCoroutine(AgendaSource(repository), event.eid, event.pid, isOffline, event.nodeUrl, event)
        ?.let { repository.saveEvent(event) }
}
