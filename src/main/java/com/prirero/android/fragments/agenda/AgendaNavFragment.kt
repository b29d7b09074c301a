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
import kotlinx.coroutines.launch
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
        _binding = FragmentAgendaNavBinding.bind(view)

        val adapter = AgendaViewPagerAdapter(childFragmentManager, this, !ConnectionState.isConnected())
        pagerAdapter = adapter
        binding.sessionsPager.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { reloadCalendar() }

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
                .collect { calendar ->
                    days = calendar.days
                    _binding?.let {
                        it.loadingProgressBar.visibility = View.GONE
                        it.swipeRefreshLayout.isRefreshing = false
                    }
                    pagerAdapter?.onNavReady()
                }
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
