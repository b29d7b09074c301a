/*
 * Shows a navigation document as a RecyclerView list or grid, with optional sticky section
 * headers, a fast scroller, header filters, debounced search, and empty or no-results
 * placeholders. Construction picks the layout manager from the document. setDocumentAdapter then
 * picks an adapter by decoration type and stores it in the shared adapter field. Filtering,
 * searching and the header-filter logic all read and cast that field later, so setDocumentAdapter
 * must run first. After every filter or search, the sticky-header cache is cleared so that headers
 * are recomputed, and the empty state picks its image by matching the document id against strings
 * decoded at runtime.
 */
package o

import android.content.res.ColorStateList
import android.graphics.PointF
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import java.util.LinkedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lib.FastScrollerView

class ListNavPresenter(
    fragment: ListNavFragment,
    private var doc: DecoratedNavDoc,
    view: View
) : DocNavView<DecoratedNavDoc, ListNavFragment>(fragment, doc, view) {

    /**
     * Set only for Indexed and Grouped adapters and null otherwise, so the header-cache clears
     * after a filter or search are skipped for plain lists.
     */
    private var sectionDecoration: StickyHeaderDecoration? = null
    /**
     * Read when setupNoResultsState runs, so it must be set before showNoResultsState for the
     * no-results button to use it.
     */
    private var emptyClickListener: View.OnClickListener? = null
    private var adapter: FilterableListRecyclerAdapter<*>? = null
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * presenter; what 0 marks pending search messages.
     */
    private val handler: Handler = HandlerImpl()
    private val views: ListViewHolder = ListViewHolder(view)

    /**
     * Runs after the property initializers above, so views already holds the looked-up
     * RecyclerView.
     */
    init {
        setupLayoutManager()
    }

    /**
     * Returns the same ListViewHolder as getHandlerHolder, so the base class and this presenter
     * share one set of views.
     */
    override fun getViewHolder(): DocNavView.ViewHolder = getHandlerHolder()

    /**
     * A grid uses 3 columns on tablets and 2 otherwise, and it forces this doc's decoration to
     * Plain. That way, when setDocumentAdapter reads the same doc, it installs the plain adapter
     * and the header filters stay hidden. A linear list gets a divider that follows the layout
     * manager's orientation.
     */
    private fun setupLayoutManager() {
        val context = getFragment().requireContext()
        val deviceInfo = AppEnvironment.INSTANCE

        if (doc.useGridLayout()) {
            val columnCount = if (deviceInfo.isTablet()) 3 else 2
            views.recyclerView.layoutManager =
                GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, false)
            doc.setDecorationType(NavFragment.DecorationType.PlainDecoration)
        } else {
            val layoutManager = LinearLayoutManager(context)
            views.recyclerView.layoutManager = layoutManager
            views.recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
        }
    }

    fun refreshTheme() {
        applyTheme()
    }

    /**
     * Fills the shared no-data views with the nothing-found texts. Each text falls back separately
     * to its translation when the placeholder or that field is null. A click listener is attached
     * only when the placeholder has nav events; in the other case showEmptyState makes the button
     * invisible.
     */
    private fun setupEmptyState() {
        val defaultTitle = translate("list_nav.nocontents.title")
        val defaultDescription = translate("list_nav.nocontents.subtitle")
        val defaultButton = translate("list_nav.nocontents.button")

        val placeholder = doc.nothingFoundPlaceholder
        views.noDataTitle.text = placeholder?.title?.takeIf { it != null } ?: defaultTitle
        views.noDataDescription.text = placeholder?.description?.takeIf { it != null } ?: defaultDescription
        views.noDataButton.text = placeholder?.buttonCaption?.takeIf { it != null } ?: defaultButton

        if (placeholder != null && placeholder.navEventSpecs.isNotEmpty()) {
            views.noDataButton.setOnClickListener {
                executeNavEvents(placeholder.navEventSpecs, RenderValues())
            }
        }
    }

    /**
     * Uses the same views as the empty state but with the no-match texts. The button always gets
     * emptyClickListener, and a null listener removes any earlier one.
     */
    private fun setupNoResultsState() {
        val defaultTitle = translate("list_nav.noresults.title")
        val defaultDescription = translate("list_nav.noresults.subtitle")
        val defaultButton = translate("list_nav.noresults.button")

        val placeholder = doc.nothingMatchPlaceholder
        views.noDataTitle.text = placeholder?.title?.takeIf { it != null } ?: defaultTitle
        views.noDataDescription.text = placeholder?.description?.takeIf { it != null } ?: defaultDescription
        views.noDataButton.text = placeholder?.buttonCaption?.takeIf { it != null } ?: defaultButton
        views.noDataButton.setOnClickListener(emptyClickListener)
    }

    fun setEmptyClickListener(listener: View.OnClickListener?) {
        emptyClickListener = listener
    }

    /**
     * In a non-Default contrast appearance, the list and the no-data container use Background4. In
     * the Default appearance the container color comes from ThemeHelper, with -1 (opaque white as
     * an ARGB int) as the fallback.
     */
    override fun applyTheme() {
        super.applyTheme()
        applyContainerTheme()
        val helper = Injection.contrastModeHelper
        if (helper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyBackgroundView(views.recyclerView, NullNode.instance, ContrastModeColor.Background4)
            views.noDataContainer.setBackgroundColor(helper.getColor(ContrastModeColor.Background4, -1))
        } else {
            views.noDataContainer.setBackgroundColor(
                ThemeHelper.getInstance().parseColor("", -1)
            )
        }
        applyContainerTheme()

        // The button tint is read from the default theme's navigation_bar.background_color, and
        // its text uses the navigation bar text color, so the button matches the navigation bar.
        // In the Default appearance the title and description keep their layout colors.
        if (views.noDataTitle != null) {
            if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                views.noDataTitle.setTextColor(helper.getColor(ContrastModeColor.Foreground1, -1))
                views.noDataDescription.setTextColor(helper.getColor(ContrastModeColor.Foreground2, -1))
            }
            val buttonTheme = ThemeHelper.getInstance()
            views.noDataButton.backgroundTintList = ColorStateList.valueOf(
                buttonTheme.parseColor(
                    buttonTheme.getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                    -1
                )
            )
            views.noDataButton.setTextColor(ThemeHelper.getInstance().getNavigationBarTextColor())
        }
    }

    /**
     * Reapplies the theme after the base refresh, so that contrast-mode colors survive the
     * refresh.
     */
    override fun refresh() {
        super.refresh()
        applyTheme()
    }

    fun getAdapter(): FilterableListRecyclerAdapter<*>? = adapter

    /**
     * Indexed and Grouped both use a GroupedListRecyclerAdapter with a sticky-header decoration.
     * Only Indexed shows the fast scroller and tints its handle with the theme background color.
     * Every other type gets a plain filterable adapter, with no section decoration and the fast
     * scroller hidden.
     */
    fun setDocumentAdapter(document: DecoratedNavDoc) {
        when (document.getDecorationType()) {
            NavFragment.DecorationType.IndexedDecoration -> {
                val groupedAdapter = GroupedListRecyclerAdapter(document)
                adapter = groupedAdapter
                val decoration = StickyHeaderDecoration(groupedAdapter as StickyHeaderAdapter)
                sectionDecoration = decoration
                views.recyclerView.adapter = adapter
                views.recyclerView.addItemDecoration(decoration)
                views.fastScroller.setRecyclerView(views.recyclerView)
                views.fastScroller.setHandleColor(Themer.backgroundColor())
                views.fastScroller.setVisibility(View.VISIBLE)
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                val groupedAdapter = GroupedListRecyclerAdapter(document)
                adapter = groupedAdapter
                val decoration = StickyHeaderDecoration(groupedAdapter as StickyHeaderAdapter)
                sectionDecoration = decoration
                views.recyclerView.adapter = adapter
                views.recyclerView.addItemDecoration(decoration)
                views.fastScroller.setRecyclerView(views.recyclerView)
                views.fastScroller.setVisibility(View.GONE)
            }
            else -> {
                adapter = FilterableListRecyclerAdapter<BaseRowInfo>(document)
                views.recyclerView.adapter = adapter
                views.fastScroller.setRecyclerView(views.recyclerView)
                views.fastScroller.setVisibility(View.GONE)
            }
        }

        // The tap handler runs the Tap events of this presenter's doc, not of the document passed
        // in, and hands over the tapped row's raw data.
        adapter?.setOnItemClickListener { info: BaseRowInfo ->
            getNavFragment().executeEvents(doc.navEventSpecs, NavEvent.NavEventType.Tap, info.rawData)
        }
    }

    fun getHandlerHolder(): ListViewHolder = views

    fun showList() {
        showView(getHandlerHolder().recyclerView)
    }

    fun hideList() {
        hideView(getHandlerHolder().recyclerView)
    }

    /**
     * Updates the header bar first, then sends the section list only when it is non-empty, with
     * the translated "filters.all" label in front. For example, sections A and B become
     * [all-label, A, B].
     */
    fun onConfigurationChanged() {
        updateHeaderVisibility()
        val headerList = computeHeaderList()
        if (headerList.isEmpty()) return
        headerList.addFirst(ServiceLocator.translations().translate("filters.all"))
        (getNavFragment() as ListNavFragment).addHeaderFilters(headerList)
    }

    /**
     * Returns an empty list unless the decoration is Indexed or Grouped and there is more than one
     * section, the fragment allows header filters and the doc is not a grid. The cast assumes
     * setDocumentAdapter has installed a GroupedListRecyclerAdapter.
     */
    private fun computeHeaderList(): LinkedList<String> {
        val result = LinkedList<String>()
        if (doc.getDecorationType() !== NavFragment.DecorationType.IndexedDecoration &&
            doc.getDecorationType() !== NavFragment.DecorationType.GroupedDecoration
        ) {
            return result
        }

        val sections = (adapter as GroupedListRecyclerAdapter).getSections()
        if (sections.size > 1 && getNavFragment().shouldShowHeaderFilters() && !navDoc.useGridLayout()) {
            result.addAll(sections)
        }
        return result
    }

    /**
     * Uses the same conditions as computeHeaderList, so the header bar is shown exactly when that
     * list would be non-empty. Like computeHeaderList, it reads the grid flag from the base
     * class's navDoc.
     */
    private fun updateHeaderVisibility() {
        val decorationType = doc.getDecorationType()
        if (decorationType !== NavFragment.DecorationType.IndexedDecoration &&
            doc.getDecorationType() !== NavFragment.DecorationType.GroupedDecoration
        ) {
            getNavFragment().hideHeaderFilters()
            return
        }

        val sections = (adapter as GroupedListRecyclerAdapter).getSections()
        when {
            sections.size <= 1 || !getNavFragment().shouldShowHeaderFilters() -> getNavFragment().hideHeaderFilters()
            navDoc.useGridLayout() -> getNavFragment().hideHeaderFilters()
            else -> (getNavFragment() as ListNavFragment).showHeaderFilters()
        }
    }

    /**
     * Debounces search by removing any pending what-0 message before posting the new query with a
     * 500 ms delay. For example, typing "a" at 0 ms and "ab" at 200 ms leads to a single search
     * for "ab" at 700 ms.
     */
    fun scheduleSearch(query: String) {
        handler.removeMessages(0)
        handler.sendMessageDelayed(handler.obtainMessage(0, query), 500L)
    }

    /**
     * After filtering, the cached sticky headers no longer match the visible rows, so the cache is
     * cleared and headers are redrawn from the filtered data.
     */
    override fun applyFilters(filtersDocument: FiltersDocument) {
        if (getAdapter() != null) {
            getAdapter()?.filter(filtersDocument)
            sectionDecoration?.let { it.headerCache.clear() }
        }
    }

    /**
     * The translated "filters.all" label, compared without regard to case, clears the header
     * filter; any other label filters to that section. Both paths need the grouped adapter.
     */
    fun filterHeader(filterCategory: String) {
        val allFiltersTitle = ServiceLocator.translations().translate("filters.all")
        if (!filterCategory.equals(allFiltersTitle, ignoreCase = true)) {
            (getAdapter() as GroupedListRecyclerAdapter).filterByHeader(filterCategory)
        } else {
            (getAdapter() as GroupedListRecyclerAdapter).resetFilterByHeader()
        }
    }

    /**
     * Hides the progress bar if the layout has one, then fills the texts before checking the
     * context. If the fragment is detached, the method returns with the texts set but the
     * container not yet shown.
     */
    fun showEmptyState() {
        val progressBar: ProgressBar? = getViewHolder().progressBar
        if (progressBar != null) {
            getViewHolder().progressBar.visibility = View.GONE
        }

        setupEmptyState()
        val context = getFragment().getContext() ?: return
        // Only the Dark appearance picks the dark artwork; Default and other contrast appearances
        // use the light images.
        val isDarkTheme = Injection.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark

        views.noDataContainer.visibility = View.VISIBLE

        // imageType is 0, 1 or 2 only when both the hash and the full string comparison match; in
        // every other case it is -1, so a hash collision alone never picks an image.
        val id = doc.id
        // The hash only preselects; the id is then compared with a string decrypted at runtime
        val imageType = when (id.hashCode()) {
            444959427 -> {
                val length = TextUtils.indexOf("", '0', 0, 0) + 14
                val pointLength = PointF.length(0.0f, 0.0f)
                val key = (52837 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar()
                val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 22
                val result = arrayOfNulls<Any>(1)
                decryptString(length, key, offset, result)
                if (id == (result[0] as String).intern()) 0 else -1
            }
            463027711 -> {
                val length = (android.os.Process.myTid() shr 22) + 9
                val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val offset = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 13
                val result = arrayOfNulls<Any>(1)
                decryptString(length, key, offset, result)
                if (id == (result[0] as String).intern()) 1 else -1
            }
            682939873 -> {
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val length = 13 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                val key = (64103 - View.resolveSize(0, 0)).toChar()
                val complex = TypedValue.complexToFloat(0)
                val offset = if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1
                val result = arrayOfNulls<Any>(1)
                decryptString(length, key, offset, result)
                if (id == (result[0] as String).intern()) 2 else -1
            }
            else -> -1
        }

        // 0, 1 and 2 pick the notes, chats and bookmarks artwork with their dark variants, and -1
        // removes the image from the layout.
        when (imageType) {
            0 -> {
                views.noDataImage.setImageDrawable(
                    context.getDrawable(
                        if (isDarkTheme) R.drawable.ic_no_notes_dark else R.drawable.ic_empty_notes
                    )
                )
                showView(views.noDataImage)
            }
            1 -> {
                views.noDataImage.setImageDrawable(
                    context.getDrawable(
                        if (isDarkTheme) R.drawable.ic_no_chats_dark else R.drawable.ic_empty_chats
                    )
                )
                showView(views.noDataImage)
            }
            2 -> {
                views.noDataImage.setImageDrawable(
                    context.getDrawable(
                        if (isDarkTheme) R.drawable.ic_no_bookmarks_dark else R.drawable.ic_empty_bookmarks
                    )
                )
                showView(views.noDataImage)
            }
            else -> {
                views.noDataImage.visibility = View.GONE
            }
        }

        showView(views.noDataTitle)
        showView(views.noDataDescription)

        // INVISIBLE rather than GONE keeps the button's space, so the title and description do not
        // shift when there is no action.
        val nothingFound = doc.nothingFoundPlaceholder
        if (nothingFound != null && nothingFound.navEventSpecs.isNotEmpty()) {
            showView(views.noDataButton)
        } else {
            views.noDataButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the button even when emptyClickListener is null. It leaves the image's visibility as
     * the last call set it.
     */
    fun showNoResultsState() {
        setupNoResultsState()
        views.noDataContainer.visibility = View.VISIBLE
        showView(views.noDataTitle)
        showView(views.noDataDescription)
        showView(views.noDataButton)
    }

    /**
     * Uses GONE on every no-data view so that none of them takes layout space while the list is
     * shown.
     */
    fun hideAllEmptyViews() {
        views.noDataImage.visibility = View.GONE
        views.noDataContainer.visibility = View.GONE
        views.noDataTitle.visibility = View.GONE
        views.noDataDescription.visibility = View.GONE
        views.noDataButton.visibility = View.GONE
    }

    /**
     * The non-null assertion throws if a search message arrives before setDocumentAdapter has set
     * the adapter. Clearing the header cache afterwards keeps sticky headers consistent with the
     * search results.
     */
    internal inner class HandlerImpl : Handler() {
        override fun handleMessage(message: Message) {
            getAdapter()!!.search(message.obj as String)
            sectionDecoration?.let { it.headerCache.clear() }
        }
    }

    class ListViewHolder(view: View) : DocNavView.ViewHolder(view) {
        @JvmField
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        @JvmField
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)

        @JvmField
        internal val fastScroller = view.findViewById<FastScrollerView>(R.id.fast_scroller)

        @JvmField
        internal val noDataImage = view.findViewById<ImageView>(R.id.noDataImg)

        @JvmField
        internal val noDataTitle = view.findViewById<TextView>(R.id.no_data_title)

        @JvmField
        internal val noDataDescription = view.findViewById<TextView>(R.id.no_data_description)

        @JvmField
        internal val noDataButton = view.findViewById<Button>(R.id.no_data_button)

        @JvmField
        internal val noDataContainer = view.findViewById<ViewGroup>(R.id.noDataCL)
    }

    /**
     * Holds the cipher table and key that decryptString reads. The companion init fills them once,
     * before any decode can run.
     */
    companion object {
        @JvmField
        val methodNameData = byteArrayOf()

        private lateinit var cipherData: CharArray
        private var cipherKey: Long = 0L

        init {
            initCipherData()
        }

        @JvmStatic
        internal fun initCipherData() {
            cipherKey = -6383207747105224632L
            cipherData = charArrayOf()
        }

        // Decodes a string from the cipher table and stores it in result[0]
        @JvmStatic
        private fun decryptString(length: Int, key: Char, offset: Int, result: Array<Any?>) {
            // state is passed to the reflective calls below; state.index is set only here and
            // inside those calls, so each loop depends on them to advance it.
            val state = CipherState()
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                // Reads the table starting at offset, so offset plus length must stay within
                // cipherData.
                val encrypted = cipherData[offset + state.index]
                val seed: Byte = 0
                // The first reflective step turns the table char's code into a long through a
                // static method of a class from HiddenClassLoader.
                val transformed = try {
                    val args = arrayOf<Any?>(encrypted.code)
                    val classSeed = View.resolveSize(0, 0) + 14
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val loaded = HiddenClassLoader.load(
                        classSeed,
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 35126).toChar(),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 299
                    ) as Class<*>
                    loaded.getMethod(methodName(seed.toInt(), seed, seed.toInt()), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // The reflective invoke wraps errors thrown by the target method, so the cause
                    // is rethrown to surface the real error.
                    throw e.cause ?: e
                }

                // The second step mixes the first step's value with the position, cipherKey and
                // the caller's key into the decoded value for that position.
                val mixed = try {
                    val args = arrayOf<Any?>(transformed, state.index.toLong(), cipherKey, key.code)
                    val loaded = HiddenClassLoader.load(
                        3 - TextUtils.getCapsMode("", 0, 0),
                        (TextUtils.getTrimmedLength("") + 32757).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 722
                    ) as Class<*>
                    loaded.getMethod(
                        methodName(seed.toInt(), seed, (seed + 1).toByte().toInt()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Uses position, saved before the calls, so the value lands in the right slot even
                // though the calls may change state.index.
                decoded[position] = mixed

                // The third call receives state twice and is the only place in this loop that
                // advances state.index.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val loaded = HiddenClassLoader.load(
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 30,
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 457
                    ) as Class<*>
                    loaded.getMethod(
                        methodName(seed.toInt(), seed, (seed.toInt() or 7).toByte().toInt()),
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass narrows each long to a char by keeping its low 16 bits through
            // toInt().toChar().
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Between writes, state.index is advanced only by the reflective call that
                // follows.
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val loaded = HiddenClassLoader.load(
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 28,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                        458 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    ) as Class<*>
                    val seed: Byte = 0
                    loaded.getMethod(
                        methodName(seed.toInt(), seed, (seed.toInt() or 7).toByte().toInt()),
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The caller reads result[0] and interns it before comparing it with the document id.
            result[0] = String(chars)
        }

        // Builds the reflective method name used by the string decoder
        @JvmStatic
        private fun methodName(lengthSeed: Int, indexSeed: Byte, valueSeed: Int): String {
            // Builds a name of lengthSeed*3+1 bytes. The first byte is valueSeed+102, and each
            // later byte adds the next delta from methodNameData, starting at index indexSeed*4+4.
            // For example, every call site passes lengthSeed 0, so size is 1 and the loop returns
            // after one byte without reading the data.
            var dataIndex = indexSeed * 4 + 4
            val size = lengthSeed * 3 + 1
            var value = valueSeed + 102
            val data: ByteArray? = methodNameData
            val out = ByteArray(size)
            val last = size - 1
            var position: Int
            // methodNameData is a non-null val, so the else branch is the one taken.
            if (data == null) {
                val start = dataIndex
                position = 0
                dataIndex++
                value = last + start
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Uses the deprecated hibyte constructor with a high byte of 0, so each byte b
                    // becomes the char b & 0xFF.
                    return java.lang.String(out, 0).toString()
                }
                position++
                val step = data!![dataIndex]
                // Moves to the next delta, which is added to value for the next byte.
                dataIndex++
                value += step
            }
        }
    }
}
