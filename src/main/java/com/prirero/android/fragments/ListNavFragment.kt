/*
 * Shows a document's rows in a swipe-to-refresh list whose rows can run app scripts when swiped.
 * When the view is created, a ListNavPresenter lays out the list and supplies the adapter.
 * loadRows then collects the document's source, turns each emission into row infos and replaces
 * the adapter's contents, rebuilding filter choices and the empty state each time. SwipeCallback
 * reads each row's swipe actions back out of that same adapter by position, so listView and
 * rowsAdapter must stay paired; onDestroyView clears both together. The menu's search field and
 * the header-filter buttons pass the user's choices to the presenter.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.util.concurrent.atomic.AtomicBoolean

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import androidx.appcompat.widget.SearchView
import com.prirero.holcim19.R
import inflaters.BaseRowInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import o.ListNavPresenter
import o.LogFacade
import o.RowInfoProvider

import app.ImageLoader
import androidx.recyclerview.widget.ItemTouchHelper
import o.ServiceLocator

/**
 * The list screen ("list_nav"): the rows of the document's data source in a refreshable list,
 * each drawn by the document's row inflater; rows with swipe actions run them when swiped.
 */
class ListNavFragment : FilterableNavFragment<SearchableAndFilterableNavDoc, ListNavPresenter>() {

    /** The list of rows while the view exists. */
    internal var listView: RecyclerView? = null
    /** The rows shown by [listView]. */
    internal var rowsAdapter: ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>? = null
    /**
     * The running load, kept so that a new refresh or the view's destruction can cancel it; at
     * most one load at a time updates the adapter.
     */
    private var rowsJob: Job? = null

    /**
     * Gives the base class's scroll-to-top broadcast this list; it is null outside the view's
     * lifetime.
     */
    override val recyclerView: RecyclerView? get() = listView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateFragmentView(inflater, container, R.layout.fragment_list_nav)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter lays the list out and gives it the adapter the document's decoration needs.
        val presenter = ListNavPresenter(this, navDoc, view)
        presenter.setDocumentAdapter(navDoc)
        navView = presenter
        // The cast is unchecked, and SwipeCallback later reads BaseRowInfo items back out of this
        // adapter by position.
        rowsAdapter = presenter.getAdapter() as ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>
        val list = view.findViewById<RecyclerView>(R.id.list)
        // The swipe helper is attached before the first load, so rows can be swiped as soon as
        // they appear; the callback holds a reference to this fragment.
        ItemTouchHelper(SwipeCallback(this)).attachToRecyclerView(list)
        listView = list
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener { loadRows() }
        // Loads once on creation; pull-to-refresh and reload triggers call the same method, which
        // cancels any load still running.
        loadRows()
    }

    override fun onReloadTriggered() {
        loadRows()
    }

    /**
     * Reads the document's data source and shows its rows, each turned into a row info by the
     * calculator of its row type.
     */
    private fun loadRows() {
        // With no source loader there is nothing to load, and the list stays as the presenter
        // built it.
        val source = navDoc?.sourceLoader ?: return
        // Cancelling first keeps an older, slower load from overwriting newer rows.
        rowsJob?.cancel()
        // Launched in the view's lifecycle scope, so the job is cancelled when the view is
        // destroyed.
        rowsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The source may emit more than once; each emission replaces every row rather than
            // appending. Upstream errors go to onLoadError and end the flow instead of propagating
            // out of the coroutine.
            source.load<List<Map<String, Any?>>>(isHome)
                .catch { e -> onLoadError(e) }
                .collect { data ->
                    val rows = RowInfoProvider<BaseRowInfo>(navDoc, data).rowsFlow(Dispatchers.Default).toList()
                    // Clearing, adding and a single notifyDataSetChanged redraw the whole list
                    // once per emission; the adapter is null once the view is gone.
                    rowsAdapter?.let {
                        it.clear()
                        it.addAll(rows)
                        it.notifyDataSetChanged()
                    }
                    (navView as? ListNavPresenter)?.onConfigurationChanged()
                    // Filter choices are rebuilt from the rows just shown, every time they change.
                    loadAndBuildFiltersChoices(true, rows)
                    // For example, a source emitting an empty list shows the empty state, while
                    // even one row hides every empty view.
                    if (rows.isEmpty()) navView?.showEmptyState() else navView?.hideAllEmptyViews()
                    // Stops the pull-to-refresh spinner whether or not this load started from a
                    // pull.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                }
        }
    }

    /** The list menu: its filters item opens the filters, its search field filters the rows as the user types. */
    override fun setNavMenu() {
        // Without an inflated menu, neither filters nor search are set up.
        val menu = inflateMenu(R.menu.guide_list_menu) ?: return
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
        val searchItem = menu.findItem(R.id.menu_search)
        // When search is off, the item is hidden and no query listener is installed.
        if (!shouldDisplaySearch()) {
            searchItem?.isVisible = false
            return
        }
        (searchItem?.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting behaves exactly like typing, so pressing search only re-schedules the
            // current text.
            override fun onQueryTextSubmit(query: String): Boolean = onQueryTextChange(query)

            override fun onQueryTextChange(newText: String): Boolean {
                // Every change, including an empty query, goes to the presenter's scheduleSearch;
                // returning true marks the event as handled.
                navView?.scheduleSearch(newText)
                return true
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The presenter re-lays out the list for the new configuration, the same call made after
        // each load.
        super.onConfigurationChanged(newConfig)
        (navView as? ListNavPresenter)?.onConfigurationChanged()
    }

    /** Puts one button a section header above the list; a tap shows that section alone. */
    fun addHeaderFilters(headers: List<String>) {
        // Screens whose layout lacks the header row get no buttons.
        val layout = view?.findViewById<LinearLayout>(R.id.header_filter_layout) ?: return
        // Old buttons are removed first, so repeated calls replace the set instead of adding
        // duplicates.
        layout.removeAllViews()
        for (header in headers) {
            val button = Button(requireContext())
            button.text = header
            // Each button captures its own header text, so a tap filters by exactly the label it
            // shows.
            button.setOnClickListener { (navView as? ListNavPresenter)?.filterHeader(header) }
            layout.addView(button)
        }
    }

    /**
     * Both visibility calls do nothing when the view or container is absent, which matches what
     * shouldShowHeaderFilters reports.
     */
    fun showHeaderFilters() {
        view?.findViewById<View>(R.id.header_filters_container)?.visibility = View.VISIBLE
    }

    fun hideHeaderFilters() {
        view?.findViewById<View>(R.id.header_filters_container)?.visibility = View.GONE
    }

    /** Header filters show where the screen's layout has room for them. */
    fun shouldShowHeaderFilters(): Boolean = view?.findViewById<View>(R.id.header_filters_container) != null

    /**
     * A failed app script or load ends the pull-to-refresh spinner.
     */
    fun onASError() {
        // Only the spinner is stopped; the rows stay as they were.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Puts a swiped row back in place.
     */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        // Rebinding the row draws it back at rest; the item is not removed, so the swiped row
        // stays in the list.
        listView?.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun onDestroyView() {
        // The load is cancelled before the view goes away, so no later emission reaches the
        // adapter.
        rowsJob?.cancel()
        rowsJob = null
        // Detaching the adapter lets the RecyclerView release its view holders; after the
        // references are nulled, SwipeCallback finds no list or rows.
        listView?.adapter = null
        listView = null
        rowsAdapter = null
        super.onDestroyView()
    }

    /**
     * Builds swipe handling from each row's swipe actions: they set the allowed directions and the
     * colored background and icon drawn behind a moving row, and a finished swipe runs the
     * matching action's app script. It starts with no drag or swipe directions, so only rows with
     * actions can be swiped.
     */
    class SwipeCallback(private val fragment: ListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {
        /**
         * Pixel sizes computed from the system display density on first use and then cached.
         */
        private var iconMarginPx: Int? = null
        private var iconSizePx: Int? = null

        /**
         * Painted behind a row swiped right (leftBackground) or left (rightBackground); nothing is
         * painted while null.
         */
        private var leftBackground: ColorDrawable? = null
        private var rightBackground: ColorDrawable? = null
        /**
         * Null until assigned; while null, onChildDraw draws only the background on that side.
         */
        var leftIcon: Drawable? = null
        var rightIcon: Drawable? = null

        /**
         * Each flag is set by the first prepare call for its side, so later rows with other colors
         * or icons don't change what that side draws.
         */
        private val leftPrepared = AtomicBoolean(false)
        private val rightPrepared = AtomicBoolean(false)

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Clickable views like a Button get its pressed indication stuck when the underlying view moves in swipe
            // So disable the views being moved while swiping (action state 1)
            fragment.listView?.let {
                // Every other state, including the end of the swipe, re-enables the list.
                it.isEnabled = actionState != 1
            }
        }

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // The default swipe directions are 0 here, so a row without actions can't be swiped.
            var directions = super.getSwipeDirs(recyclerView, viewHolder)
            // Rows without a position or without swipe actions keep the default.
            val actions = findActions(viewHolder) ?: return directions

            // An ANY action prepares both sides and enables both directions; adding a LEFT action
            // still gives 12 or 4 = 12.
            val anyDirectionAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
            if (anyDirectionAction != null) {
                prepareLeft(anyDirectionAction.backgroundColor, anyDirectionAction.icon, anyDirectionAction.iconTint)
                prepareRight(anyDirectionAction.backgroundColor, anyDirectionAction.icon, anyDirectionAction.iconTint)
                // left (4) or right (8)
                directions = 12
            }

            // A RIGHT action is drawn on the left side, the strip that a right swipe uncovers.
            val rightDirectionAction = actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
            if (rightDirectionAction != null) {
                prepareLeft(rightDirectionAction.backgroundColor, rightDirectionAction.icon, rightDirectionAction.iconTint)
                // swipe right
                directions = directions or 8
            }

            // Likewise, a LEFT action uses the right side; a row with only a LEFT action returns
            // 4.
            val leftDirectionAction = actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            if (leftDirectionAction != null) {
                prepareRight(leftDirectionAction.backgroundColor, leftDirectionAction.icon, leftDirectionAction.iconTint)
                // swipe left
                directions = directions or 4
            }

            return directions
        }

        /**
         * Returning false refuses every move, so rows are never reordered.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val view = viewHolder.itemView
            // Positive dX means a right swipe, so the left background runs from the row's left
            // edge to its moved edge; dX 120 on a row at left 0 paints 0..120.
            if (dX > 0) {
                leftBackground?.let { d ->
                    d.setBounds(view.left, view.top, view.left + dX.toInt(), view.bottom)
                    d.draw(c)
                }
            } else {
                // Zero or negative dX paints the right strip; dX -120 on a row ending at 1080
                // paints 960..1080.
                rightBackground?.let { d ->
                    d.setBounds(
                        view.right + dX.toInt(),
                        view.top,
                        view.right,
                        view.bottom
                    )
                    d.draw(c)
                }
            }

            // 8dp margin between the row edge and the icon
            val iconMarginPx = iconMarginPx ?: (Resources.getSystem().displayMetrics.density * 8.0f)
                .toInt().also { iconMarginPx = it }

            // Icons sit a fixed margin in from the uncovered edge, centered vertically; a row from
            // 100 to 300 with a 96px icon gets top 100 + (200 - 96) / 2 = 152.
            if (dX > 0) {
                leftIcon?.let { drawable ->
                    val leftIconLeft = view.left + iconMarginPx
                    val leftIconRight = leftIconLeft + drawable.intrinsicWidth
                    val top = view.top + (view.bottom - view.top - drawable.intrinsicHeight) / 2
                    drawable.setBounds(leftIconLeft, top, leftIconRight, top + drawable.intrinsicHeight)
                    drawable.draw(c)
                }
            } else {
                // The right icon is placed from its right edge inward, so it stays the margin away
                // from the row's right side.
                rightIcon?.let { drawable ->
                    val rightIconRight = view.right - iconMarginPx
                    val leftIconLeft = rightIconRight - drawable.intrinsicWidth
                    val top = view.top + (view.bottom - view.top - drawable.intrinsicHeight) / 2
                    drawable.setBounds(leftIconLeft, top, rightIconRight, top + drawable.intrinsicHeight)
                    drawable.draw(c)
                }
            }

            // The base call translates the row by dX; the background and icon are drawn first, so
            // they show only in the strip the row leaves.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The row is rebound in place before any action runs; nothing is removed from the
            // adapter.
            fragment.resetPosition(viewHolder)

            val visibleActions = findActions(viewHolder) ?: return
            val executor = ServiceLocator.appScriptsExecutor()

            // Doing first to last due to 'any' fulfills both sides.
            val anyDirectionAction = visibleActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
            // An ANY action runs whatever the direction, and no other action runs for that swipe.
            if (anyDirectionAction != null) {
                executor.executeAppScript(anyDirectionAction.action, errorCallback = ReadErrorHandler(fragment))
                return
            }

            // 8 is a swipe to the right
            val directionForDirection = if (direction == 8) SwipeAction.Direction.RIGHT else SwipeAction.Direction.LEFT
            // Every direction other than 8 counts as LEFT; with no matching action, the swipe only
            // resets the row.
            val directionAction = visibleActions.firstOrNull { it.direction == directionForDirection }
            if (directionAction != null) {
                executor.executeAppScript(directionAction.action, errorCallback = ErrorHandler(fragment))
            }
        }

        private fun findActions(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
            // A holder without a position yields null, the same as a row without actions.
            val adapterPosition = holder.absoluteAdapterPosition
            val rowInfo = when (RecyclerView.NO_POSITION) {
                adapterPosition -> null
                else -> fragment.rowsAdapter?.visibleList?.get(adapterPosition) as BaseRowInfo?
            }
            val visibleActions = rowInfo?.swipeActions ?: return null
            return visibleActions
        }

        private fun prepareLeft(backgroundColor: String?, icon: String?, iconTint: String?) {
            // getAndSet checks and marks the side in one step, so only the first call builds its
            // drawables.
            if (!leftPrepared.getAndSet(true)) {
                // colorOf is given transparent as the fallback for the background and white for
                // the icon tint.
                leftBackground = ColorDrawable(fragment.themeHelper.colorOf(backgroundColor, Color.TRANSPARENT))
                // 48dp icon size
                val iconSizePx = iconSizePx ?: (Resources.getSystem().displayMetrics.density * 48.0f)
                    .toInt().also { iconSizePx = it }
                val resolvedDrawable = TintedReadTarget(fragment.themeHelper.colorOf(iconTint, Color.WHITE), this)
                val context = fragment.requireContext()
                // The loaded icon goes to the target, which is given the resolved tint and this
                // callback.
                ImageLoader.loadIcon(icon, context, iconSizePx, iconSizePx, resolvedDrawable)
            }
        }

        private fun prepareRight(backgroundColor: String?, icon: String?, iconTint: String?) {
            // Works like prepareLeft for the right side and shares the cached icon size.
            if (!rightPrepared.getAndSet(true)) {
                rightBackground = ColorDrawable(fragment.themeHelper.colorOf(backgroundColor, Color.TRANSPARENT))
                // 48dp icon size
                val iconSizePx = iconSizePx ?: (Resources.getSystem().displayMetrics.density * 48.0f)
                    .toInt().also { iconSizePx = it }
                val resolvedDrawable = TintedAudioTarget(fragment.themeHelper.colorOf(iconTint, Color.WHITE), this)
                val context = fragment.requireContext()
                ImageLoader.loadIcon(icon, context, iconSizePx, iconSizePx, resolvedDrawable)
            }
        }
    }
}
