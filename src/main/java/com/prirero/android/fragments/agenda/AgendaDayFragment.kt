/*
 * Shows one agenda day as a paged list and scrolls once to the session that is running now or
 * comes next. The day index and offline flag come from the arguments or saved state, and the
 * parent fragment, cast to AgendaProvider, supplies the first page, day label and empty-state
 * data. Paging data flows from the view model into the adapter, whose load states drive the
 * progress bar, the one-time scroll and the no-data view. Local broadcasts and the content-update
 * flow both refresh the adapter, and onDestroyView unregisters the receiver and releases the
 * binding.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.paging.LoadState
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import o.Banner
import o.MainApplication
import o.ServiceLocator
import common.BitmapUtils
import common.EmptyFooterFactory
import o.LogFacade
import app.ImageLoader
import androidx.core.widget.ImageViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.gone
import o.setVisibleOrGone
import o.show
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate

/**
 * Requires a parent fragment that implements AgendaProvider, since onViewCreated and the view
 * model factory cast to it without a fallback.
 */
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {

    companion object {
        //region Constants
        const val KEY_AGENDA_DAY_INDEX = "agenda_day_index"
        const val IS_IN_OFFLINE_MODE = "is_in_offline_mode"
        //endregion

        /**
         * @return A new instance of fragment AgendaDayFragment.
         */
        @JvmStatic
        fun newInstance(
            dayIndex: Int,
            isInOfflineMode: Boolean
        ): AgendaDayFragment {
            // Passing the values through arguments lets a fragment recreated by the system read
            // them back in onViewCreated.
            val fragment = AgendaDayFragment()
            val bundle = bundleOf(KEY_AGENDA_DAY_INDEX to dayIndex, IS_IN_OFFLINE_MODE to isInOfflineMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays -1 until onViewCreated reads the real index.
     */
    private var agendaDayIndex = -1

    /**
     * Must be assigned before the lazy viewModel is first read, because the factory captures it;
     * onViewCreated sets it before subscribe touches viewModel.
     */
    private lateinit var firstPage: Map<String, Any>

    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding : FragmentAgendaListBinding get() = _binding!!

    private val contrastModeHelper = ServiceLocator.contrastModeHelper()

    // State variables
    private var isInOfflineMode = true
    /**
     * Created once per fragment instance and reused when the view is recreated, so loaded pages
     * survive a view rebuild.
     */
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    /**
     * Shared by the load-state collector so the jump to the current session happens only once for
     * this fragment instance, even across view recreation.
     */
    internal val listScrolled = AtomicBoolean(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get context-dependent data
        isInOfflineMode = (savedInstanceState ?: arguments!!).getBoolean(IS_IN_OFFLINE_MODE)
        agendaDayIndex = (savedInstanceState ?: arguments!!).getInt(KEY_AGENDA_DAY_INDEX)

        val agendaProvider = parentFragment!! as AgendaProvider
        // A null first page becomes an empty map, so the factory always receives a map.
        firstPage = agendaProvider.getFirstPage(agendaDayIndex) ?: emptyMap()

        _binding = FragmentAgendaListBinding.bind(view)

        if (!::pagingAdapter.isInitialized) {
            pagingAdapter =
                AgendaDayRecyclerAdapter(
                    isInOfflineMode,
                    ((parentFragment as? AgendaProvider)?.getSimpleDayInfo(agendaDayIndex) ?: "").toString()
                )
            pagingAdapter.withLoadStateFooter(EmptyFooterFactory())
        }
        binding.recyclerView.adapter = pagingAdapter

        themeViews()
        ServiceLocator.broadcastManager().registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        ServiceLocator.broadcastManager().registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        ServiceLocator.broadcastManager().registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        subscribe()
    }

    override fun getViewName(): String {
        return "agenda/calendar"
    }

    override fun setTitle() {}

    private fun subscribe() {
        binding.progressBar.show()
        // collectLatest drops a page stream that is still being submitted when a newer one
        // arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.flow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            pagingAdapter.loadStateFlow.collectLatest {
                // The spinner follows only the refresh state, not appends.
                binding.progressBar.setVisibleOrGone(it.refresh is LoadState.Loading)

                if (it.refresh is LoadState.NotLoading) {
                    // getAndSet flips the flag in the same step that reads it, so only the first
                    // finished refresh scrolls.
                    if (!listScrolled.getAndSet(true)) {
                        // Scroll once to the current or next session
                        val livestreamSessionId = pagingAdapter.findCurrentOrNextSessionId()
                        // Keeps the largest position whose id matches, or 0 when none does; with
                        // ids [a, b, a] and target a the result is 2.
                        val index = pagingAdapter.snapshot().items.foldIndexed(0) { position: Int, acc: Int, row: BaseAgendaRowInfo ->
                            when (row.id) {
                                livestreamSessionId -> acc.coerceAtLeast(position) // Last row carrying that id
                                else -> { acc }
                            }
                        }

                        // Skips the scroll if the fragment has already lost its context.
                        if (context != null) {
                            binding.recyclerView.scrollToPosition(index)
                            // Pulls back by 16dp, for example 32 pixels at density 2.0, so the
                            // target row is not pressed against the top edge.
                            binding.recyclerView.scrollBy(
                                0,
                                -(16 * Resources.getSystem().displayMetrics.density).toInt()
                            )
                        }
                    }
                }

                // Any state other than an error, including loading, restores the list view.
                if (it.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            // Only updates carrying a non-null SESSIONS_UPDATE entry pass; each one reloads the
            // list and hands that entry to the parent's banner.
            ServiceLocator.contentUpdates().contentUpdatesFlow.mapNotNull {
                it.updates["SESSIONS_UPDATE"]
            }.onEach {
                pagingAdapter.refresh()
                parentFragment?.view?.findViewById<Banner>(R.id.newContentBanner)?.showUpdated(it)
            }.launchIn(this)
        }
    }

    /**
     * @returns the id of the session running now; otherwise the id of the row before the first
     * session starting later today; otherwise an empty string
     */
    internal fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
        // Works only on rows already loaded into the snapshot; rows without both timestamps are
        // ignored.
        val snapshot = this.snapshot().items
        // Timestamps are compared in seconds, so milliseconds are divided by 1000 here and
        // multiplied back for LocalDate.
        val currentTime = (System.currentTimeMillis() / 1000)
        val currentDate = LocalDate(currentTime * 1000)

        // findLast picks the latest-listed row among overlapping running sessions.
        val currentBroadcast = snapshot.filter { it.startTimestamp != null && it.endTimestamp != null }.findLast { row -> row.startTimestamp!! <= currentTime && currentTime <= row.endTimestamp!! }
        if (currentBroadcast != null) { // Return the id of this broadcast, it's happening now
            return currentBroadcast.id
        }

        snapshot.withIndex().filter { it.value.startTimestamp != null && it.value.endTimestamp != null }.forEach { (index, row) ->
            if (LocalDate(row.startTimestamp!! * 1000).dayOfYear == currentDate.dayOfYear && row.startTimestamp!! > currentTime) {
                // The match at index 0 is clamped to 0, returning that row's own id rather than a
                // previous one.
                return snapshot[maxOf(0, index - 1)].id
            }
        }
        return ""
    }

    /**
     * Adds bottom padding, larger when the parent's filter chips are visible
     */
    override fun onResume() {
        super.onResume()
        // With density 3.0, visible chips give 240 pixels of padding and hidden chips give 24.
        when (val parent = parentFragment) {
            is AgendaNavFragment -> binding.recyclerView.setPadding(0, 0, 0, ((if (parent.isFilterChipVisible()) 80 else 8) * Resources.getSystem().displayMetrics.density).toInt())
        }
    }

    private fun themeViews() {
        // The same theme directives style both the list and the progress bar.
        val theme = navThemeDirectives
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyRecyclerView(
            "list",
            binding.recyclerView,
            theme,
            ContrastModeColor.Background3
        )
        Themer.applyProgressBar(
            "navigation_bar",
            binding.progressBar,
            theme
        )
    }

    internal fun showNoData() {
        // A null parent ends the method; a parent of another type makes the cast throw.
        val agendaProvider = parentFragment as AgendaProvider? ?: return
        val emptyStateData = agendaProvider.emptyStateData!!
        if (emptyStateData.icon != null) {
            val emptyDataImageUrl = try {
                when {
                    // Absolute URLs and root-relative paths are used as given; any other value
                    // such as img/x.png becomes the event node URL, a slash and that value. An
                    // empty icon makes the index throw, and the catch reports it and returns
                    // before the label and list are changed.
                    emptyStateData.icon!!.contains("://") || emptyStateData.icon!![0] == '/' -> emptyStateData.icon
                    else -> "${ServiceLocator.appState().event.nodeUrl}/${emptyStateData.icon}"
                }!!
            } catch (e: Exception) {
                LogFacade.report(e)
                return
            }

            ImageLoader.load(
                emptyDataImageUrl,
                binding.noDataImage,
                object : ImageLoader.ImageListener() {
                    override fun onLoadingComplete(drawable: Drawable) {
                        binding.noDataImage.show()
                        // The drawable is converted to a bitmap before it is set on the view.
                        binding.noDataImage.setImageBitmap(BitmapUtils.toBitmap(drawable))

                        // Apply color tinting in high-contrast mode
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            // Tinting happens only outside the default contrast appearance, using
                            // the second foreground color.
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(
                                    contrastModeHelper.getColor(
                                        ContrastModeColor.Foreground2
                                    )
                                )
                            )
                        }
                    }

                    override fun onLoadingFailed(e: Exception) {
                        binding.noDataImage.gone()
                    }
                }
            )
        } else {
            binding.noDataImage.gone()
        }

        if (emptyStateData.label != null) {
            // An empty label hides the description just as a missing one does.
            if (emptyStateData.label!!.isNotEmpty()) {
                Themer.applyTextView(
                    null,
                    binding.noDataDescription,
                    NullNode.getInstance(),
                    ContrastModeColor.Foreground1
                )
                binding.noDataDescription.show()
                // The label is passed through the localizer rather than shown raw.
                binding.noDataDescription.text =
                    ServiceLocator.localizer().translate(agendaProvider.emptyStateData!!.label)
            } else {
                binding.noDataDescription.gone()
            }
        } else {
            binding.noDataDescription.gone()
        }
        // Hiding the list leaves the image and description as the only visible content.
        binding.recyclerView.gone()
    }

    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.gone()
        binding.noDataDescription.gone()
    }

    /**
     * Writes the same keys that onViewCreated reads, so restore and first creation share one path.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
        outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    }

    private val updateReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored before the extra is read.
            if (intent.action == null) { return }

            @Suppress("UNCHECKED_CAST")
            val extra = intent.getSerializableExtra("data") as HashMap<String, Any>?

            // Refresh the list when the query, the rows or a slot changed
            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" -> if (extra != null) { pagingAdapter.refresh() }
                "slotUpdated" -> pagingAdapter.refresh()
            }
        }

    }

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    private val viewModel : AgendaDayViewModel by viewModels {
        AgendaDayViewModel.Factory(
            agendaProvider = requireParentFragment() as AgendaProvider,
            firstPage = firstPage,
            isInOfflineMode = isInOfflineMode
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(MainApplication.instance).unregisterReceiver(updateReceiver)
        // Detaching the adapter stops the destroyed RecyclerView from holding the adapter, which
        // the fragment keeps for the next view.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
