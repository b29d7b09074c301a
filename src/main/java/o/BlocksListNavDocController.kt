/*
 * Runs the screen for a blocks-list navigation document. It ties a staggered-grid RecyclerView,
 * pull-to-refresh, a parallax header image, a write-a-post bar and an empty-state panel to the
 * document and the current theme or contrast mode. The constructor sets up the grid, padding,
 * refresh and header. The other public methods then work on the same BlocksViewHolder held in
 * views. clearReferences detaches listeners and nulls that holder. The companion's decode rebuilds
 * strings that are compared with the document id to choose the background and the header scroll
 * behaviour.
 */
package o

import o.ServiceLocator

import common.BitmapUtils
import common.ViewUtils.Localizer
import app.ImageLoader
import o.LogFacade
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import o.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Controller for one blocks-list document and its fragment. Nearly every method reaches the views
 * through views!!, so calls made after clearReferences throw a NullPointerException.
 */
class BlocksListNavDocController : DocNavView<BlocksListNavDoc, BlocksListNavFragment> {
    /**
     * Remembered so that clearReferences can remove the same listener from the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private val contrastHelper = ServiceLocator.contrastModeHelper()
    /**
     * Reused one-element buffer that captureVisiblePositions fills with first-visible positions.
     */
    private val indexBuffer = IntArray(1)
    /**
     * Built in a field initializer, so it already exists when the secondary constructor body runs
     * after super. clearReferences sets it to null.
     */
    private var views: BlocksViewHolder? = BlocksViewHolder(getContentView())
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Looked up on every access instead of being cached.
     */
    private val themeHelper: ThemeHelper
        get() = ThemeHelper.getInstance()

    /**
     * Returns the holder without asserting it, so it is null after clearReferences; getViewHolder
     * returns this value.
     */
    val viewsOrNull: BlocksViewHolder?
        get() = views

    override fun getViewHolder(): DocNavView.ViewHolder? {
        return viewsOrNull
    }

    /**
     * Finds every child view once by id. The nullable var fields are the ones clearReferences
     * explicitly sets to null.
     */
    inner class BlocksViewHolder(itemView: View) : DocNavView.ViewHolder(itemView) {
        val coordinatorLayout: ViewGroup
        var appBar: AppBarLayout?
        val headerImage: ImageView
        var swipeRefresh: SwipeRefreshLayout?
        val collapsingLayout: CollapsingToolbarLayout
        var rvBlocks: RecyclerView?
        val btnNewBlocks: TextView
        var writePostContainer: ViewGroup?
        var writePostFab: FloatingActionButton?
        var postButton: MaterialButton?
        var profilePicture: ImageView
        val noDataImage: ImageView
        val noDataTitle: TextView
        val noDataDescription: TextView
        val noDataButton: Button
        val noDataLayout: ViewGroup

        init {
            coordinatorLayout = itemView.findViewById(com.prirero.holcim19.R.id.blocks_coordinator_layout)
            appBar = itemView.findViewById(com.prirero.holcim19.R.id.appbar)
            headerImage = itemView.findViewById(com.prirero.holcim19.R.id.header_image)
            swipeRefresh = itemView.findViewById(com.prirero.holcim19.R.id.swipeRefreshLayout)
            collapsingLayout = itemView.findViewById(com.prirero.holcim19.R.id.collapsing_layout)
            rvBlocks = itemView.findViewById(com.prirero.holcim19.R.id.rvBlocks)
            btnNewBlocks = itemView.findViewById(com.prirero.holcim19.R.id.btnNewBlocks)

            writePostContainer = itemView.findViewById(com.prirero.holcim19.R.id.write_a_post_container)
            writePostFab = itemView.findViewById(com.prirero.holcim19.R.id.write_a_post_fab)
            postButton = itemView.findViewById(com.prirero.holcim19.R.id.postButton)

            profilePicture = itemView.findViewById(com.prirero.holcim19.R.id.profile_picture)
            noDataImage = itemView.findViewById(com.prirero.holcim19.R.id.noDataImg)
            noDataTitle = itemView.findViewById(com.prirero.holcim19.R.id.no_data_title)
            noDataDescription = itemView.findViewById(com.prirero.holcim19.R.id.no_data_description)
            noDataButton = itemView.findViewById(com.prirero.holcim19.R.id.no_data_button)
            noDataLayout = itemView.findViewById(com.prirero.holcim19.R.id.noDataCL)
        }
    }

    /**
     * Reads the column count once, from the orientation at construction time. For example,
     * portrait uses getPortraitColumnCount. A later rotation does not change the count unless a
     * new controller is built.
     */
    constructor(fragment: BlocksListNavFragment, data: BlocksListNavDoc, view: View) : super(fragment, data, view) {

        val columns: Int = if (fragment.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            navDoc.getPortraitColumnCount()
        } else {
            navDoc.getLandscapeColumnCount()
        }
        layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)

        views!!.rvBlocks!!.layoutManager = layoutManager

        // The list padding from the document is in dp and is converted to pixels before it goes
        // into PaddingDecoration, along with a fixed 16dp third value.
        val horizontalPadding = DeviceUtils.dpToPx(data.listPadding.horizontal)
        val verticalPadding = DeviceUtils.dpToPx(data.listPadding.vertical)
        val cardsDecoration = PaddingDecoration(horizontalPadding.toInt(), verticalPadding.toInt(), DeviceUtils.dpToPx(16f).toInt())
        views!!.rvBlocks!!.addItemDecoration(cardsDecoration)
        // A zero change duration means updated items are rebound without the default cross-fade.
        views!!.rvBlocks!!.itemAnimator!!.changeDuration = 0L

        // When the document disables pull-to-refresh, the layout itself is disabled, so the
        // gesture never starts and no listener is needed.
        if (data.isPullToRefreshEnabled) {
            views!!.swipeRefresh!!.setOnRefreshListener { onRefresh() }
        } else {
            views!!.swipeRefresh!!.isEnabled = false
        }
        // The spinner uses the theme background colour in both cases.
        views!!.swipeRefresh!!.setColorSchemeColors(Themer.backgroundColor())

        // Header sizing and landscape padding both rely on rvBlocks and headerImage already being
        // found above.
        loadParallaxHeader()

        setupThinLandscapePadding()
    }

    /**
     * Offline, the spinner is stopped at once because no refresh will run. Online, the spinner
     * keeps running while the fragment refreshes the page.
     */
    internal fun onRefresh() {
        if (ConnectionState.isConnected()) {
            fragment.refreshPage()
        } else {
            views!!.swipeRefresh!!.setRefreshing(false)
        }
    }

    fun getRefreshLayout(): SwipeRefreshLayout? {
        return views!!.swipeRefresh
    }

    private fun loadParallaxHeader() {
        // Returns without loading anything when the document has no header or the header has an
        // empty image URL.
        val header: BlocksListNavDoc.ParallaxHeader = navDoc.getParallaxHeader() ?: return
        if (TextUtils.isEmpty(header.imageUrl)) {
            return
        }
        ImageLoader.load(header.imageUrl, views!!.headerImage,
                object : ImageLoader.Callback() {
                    // Runs asynchronously once the image arrives. It only adjusts maxHeight and
                    // reads the view's size at that moment.
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        if (drawable != null) {
                            val bitmap = BitmapUtils.toBitmap(drawable.mutate())
                            if (bitmap != null) {
                                // Follow the image ratio, capped at width / 2.15 and never below the current height
                                val maxPropWidth = views!!.headerImage.width.toFloat()
                                val actualHeight = bitmap.height.toFloat()
                                val actualWidth = bitmap.width.toFloat()
                                // Worked example: header width 1080 and bitmap 1200x900 give
                                // 900/1200*1080 = 810. The cap is 1080/2.15 ≈ 502.3. With a
                                // current height of 300, the max gives 502, so maxHeight becomes
                                // 502.
                                var targetHeight = actualHeight / actualWidth * maxPropWidth
                                targetHeight = Math.min(targetHeight, maxPropWidth / 2.15f)
                                targetHeight = Math.max(views!!.headerImage.height.toFloat(), targetHeight)
                                views!!.headerImage.maxHeight = targetHeight.toInt()
                            }
                        }
                    }
                })
    }

    override fun applyTheme() {
        super.applyTheme()

        val context = MainApplication.instance
        // mutate() gives this button its own drawable state, so the colour filter does not tint
        // other views sharing the same background. SRC_ATOP paints the theme colour over the
        // drawable's opaque pixels.
        val writePostFabIcon = views!!.btnNewBlocks.background.mutate()
        writePostFabIcon.setColorFilter(Themer.backgroundColor(), PorterDuff.Mode.SRC_ATOP)
        views!!.btnNewBlocks.background = writePostFabIcon
        views!!.btnNewBlocks.setTextColor(context.resources.getColor(android.R.color.white))

        val isDefaultContrast = contrastHelper.appearance == ContrastModeHelper.Appearance.Default

        // Navigation documents matching one of the encoded ids keep a plain background in default contrast mode
        val id = navDoc.getId()
        val firstId = arrayOfNulls<Any>(1)
        decode(false, byteArrayOf(), intArrayOf(), firstId)
        // equals compares string contents, so the intern call does not change the result. The
        // second decode runs only when the first string does not match.
        var matchesEncodedId = id.equals((firstId[0] as String).intern())
        if (!matchesEncodedId) {
            val secondId = arrayOfNulls<Any>(1)
            decode(true, null, intArrayOf(), secondId)
            matchesEncodedId = navDoc.getId().equals((secondId[0] as String).intern())
        }
        if (matchesEncodedId && isDefaultContrast) {
            views!!.coordinatorLayout.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        } else {
            // Documents that do not match, or any contrast mode, get the nav theme's background,
            // with ContrastModeColor.Background4 passed as the contrast colour.
            Themer.applyBackgroundView("view", views!!.coordinatorLayout, ThemeHelper.getInstance().getTheme().getNav(navDoc), ContrastModeColor.Background4)
        }

        // In a contrast mode the empty-state panel and its texts take their colours from the
        // contrast palette, with white as the fallback.
        if (!isDefaultContrast) {
            views!!.noDataLayout.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE))
            views!!.noDataTitle.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
            views!!.noDataDescription.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
        } else {
            views!!.noDataLayout.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }

        // Jackson's path() returns a missing node instead of null, so this chain does not throw
        // when the theme lacks navigation_bar or background_color.
        views!!.noDataButton.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE))
        views!!.noDataButton.setTextColor(themeHelper.getNavigationBarTextColor())
    }

    fun invalidateDecorations() {
        // Returns quietly when rvBlocks has already been set to null.
        views!!.rvBlocks ?: return
        views!!.rvBlocks!!.invalidateItemDecorations()
    }

    fun hideNoData() {
        views!!.noDataLayout.visibility = View.GONE
    }

    /**
     * The image and texts are always replaced. The button's text and click action change only when
     * both text and info are non-null; otherwise it keeps whatever was set earlier.
     */
    fun showNoData(icon: Drawable?, title: String?, description: String?, text: String?, info: AppScriptInfo?) {
        views!!.noDataLayout.visibility = View.VISIBLE

        views!!.noDataImage.setImageDrawable(icon)
        applyContrast(views!!.noDataImage)
        views!!.noDataTitle.text = title
        applyContrast(views!!.noDataTitle)
        views!!.noDataDescription.text = description
        applyContrast(views!!.noDataDescription)

        if (text != null && info != null) {
            views!!.noDataButton.text = text
            views!!.noDataButton.setOnClickListener { ServiceLocator.appScriptRunner().executeAppScript(info) }
            applyContrast(views!!.noDataButton)
        }
    }

    /** In a contrast mode, gives a no-data view the mode's foreground colour. */
    private fun applyContrast(view: View) {
        if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        val color = contrastHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK)
        // Button extends TextView, so the no-data button gets a text colour. Only ImageView gets a
        // tint.
        when (view) {
            is TextView -> view.setTextColor(color)
            is ImageView -> view.imageTintList = ColorStateList.valueOf(color)
        }
    }

    fun setupWritePost() {
        // The header stops scrolling unless the doc matches one of the encoded ids
        val firstId = arrayOfNulls<Any>(1)
        decode(false, byteArrayOf(), intArrayOf(), firstId)
        if ((firstId[0] as String).intern() != navDoc.getId()) {
            val secondId = arrayOfNulls<Any>(1)
            decode(false, byteArrayOf(1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 1), intArrayOf(), secondId)
            if ((secondId[0] as String).intern() != navDoc.getId()) {
                (views!!.collapsingLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        val contrastHelperEnabled = contrastHelper.appearance != ContrastModeHelper.Appearance.Default
        // If several actions have the compose-post path, the last one in the list is used.
        val writePostAction: NavigationBarAction? = navDoc.getNavigationBarActions().lastOrNull { "actions/compose-post" == it.getPath() }
        views!!.writePostContainer!!.visibility = if (writePostAction != null) View.VISIBLE else View.GONE
        views!!.writePostFab!!.visibility = if (writePostAction != null) View.VISIBLE else View.GONE
        // Without the action, the container and FAB are hidden and the header loses its bottom
        // margin. The early return also skips all theming, avatar loading and click listeners.
        if (writePostAction == null) {
            (views!!.headerImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            return
        }

        if (contrastHelperEnabled) {
            val containerColor = contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
            views!!.writePostContainer!!.setBackgroundColor(containerColor)
            views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(containerColor)
        } else {
            views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE))
        }

        val navigationBar: JsonNode = themeHelper.getTheme().getDefault().path("navigation_bar")
        // In a contrast mode the FAB uses the contrast primary colour and its icon uses
        // Foreground1. Otherwise both come from the default theme's navigation_bar background
        // colour and title font colour.
        val backgroundColor = if (contrastHelperEnabled) contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE) else {
            themeHelper.parseColor(navigationBar.path("background_color").asText(), Color.WHITE)
        }
        views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        val fontColor = if (contrastHelperEnabled) {
            contrastHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK)
        } else {
            themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE)
        }
        views!!.writePostFab!!.imageTintList = ColorStateList.valueOf(fontColor)

        val photo = profilePhotoUrl()
        // The photo is loaded unless it is the no-photo placeholder and the session prefers
        // initials. A failed load also falls back to the initials avatar.
        if (photo != null && (!photo.contains("icon.nophoto/file.png") || !ServiceLocator.userSession().shouldShowUserInitials())) {
            ImageLoader.loadInto(photo, views!!.profilePicture, null, false, object : ImageLoader.Callback() {
                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)
                    showInitialsAvatar()
                }
            })
        } else {
            showInitialsAvatar()
        }
        views!!.postButton!!.text = Localizer.translate("feed.write_a_post")
        views!!.postButton!!.setOnClickListener { ServiceLocator.appScriptRunner().executeAppScript(writePostAction) }
        // The post button and the FAB both run the same compose-post action.
        views!!.writePostFab!!.setOnClickListener { ServiceLocator.appScriptRunner().executeAppScript(writePostAction) }
    }

    fun setAppBarExpanded(expanded: Boolean) {
        views!!.appBar!!.setExpanded(expanded)
    }

    /**
     * Does nothing when there is no session event. The initials drawable is set as the background,
     * not as the image.
     */
    private fun showInitialsAvatar() {
        val initials = userInitials()
        if (initials != null) {
            views!!.profilePicture.background = InitialsDrawableFactory.instance.create(initials)
        }
    }

    private fun profilePhotoUrl(): String? {
        val event = ServiceLocator.userSession().event
        // The photo path is built from the event's pid. With no event there is no URL, and the
        // caller shows initials instead.
        return if (event != null) "${event.pid}-photo/photo" else null
    }

    private fun userInitials(): String? {
        val event = ServiceLocator.userSession().event ?: return null
        // Returns null only when there is no session event. If initialsOf yields null, an empty
        // string is returned instead.
        return core.InitialsHelper.initialsOf("${event.userFirstName} ${event.userLastName}") ?: ""
    }

    /**
     * Only the most recent listener is kept in offsetListener, so clearReferences removes just
     * that one.
     */
    fun addOffsetListener(listener: AppBarLayout.OnOffsetChangedListener) {
        views!!.appBar!!.addOnOffsetChangedListener(listener)
        offsetListener = listener
    }

    /**
     * Besides attaching the adapter, this adds infinite-scroll paging and three adapter-based
     * decorations. The decorations come after the PaddingDecoration added in the constructor.
     */
    fun setAdapter(adapter: BlocksListRecyclerAdapter) {
        views!!.rvBlocks!!.adapter = adapter
        views!!.rvBlocks!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging is skipped while the fragment reports it is busy. Any failure during the
                // check is reported to LogFacade instead of being thrown from the scroll callback.
                if (!fragment.isBusy) {
                    try {
                        val items = adapter.getList()

                        // findLastVisibleItemPositions fills one entry per span. For example, with
                        // 2 spans and 20 items it might return [18, 19]. Position 19 is the last
                        // index, so item 19's nextPage is passed to loadMore.
                        val intArray = IntArray(layoutManager!!.spanCount)
                        layoutManager!!.findLastVisibleItemPositions(intArray)
                        for (position in intArray) {
                            if (position == adapter.itemCount - 1) {
                                val item = items[position]
                                if (item.nextPage != null) {
                                    fragment.loadMore(item.nextPage!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogFacade.report(e)
                    }

                }
            }
        })
        // The divider decoration is added only when the document defines a list divider.
        views!!.rvBlocks!!.addItemDecoration(StickyHeaderDecoration(adapter))
        views!!.rvBlocks!!.addItemDecoration(CardMarginDecoration(adapter))
        if (navDoc.getListDivider() != null) {
            views!!.rvBlocks!!.addItemDecoration(DividerDecoration(adapter, navDoc.getListDivider()))
        }
    }

    /**
     * Does nothing when no layout manager exists. It writes into indexBuffer instead of allocating
     * a new array.
     */
    fun captureVisiblePositions() {
        val manager = layoutManager
        if (manager != null) {
            manager.findFirstVisibleItemPositions(indexBuffer)
        }
    }

    /**
     * Clears the adapter, layout manager and all listeners before dropping the view fields, so the
     * views stop holding callbacks that point back to this controller. The layoutManager field
     * itself is kept.
     */
    override fun clearReferences() {
        super.clearReferences()
        views!!.rvBlocks!!.adapter = null
        views!!.rvBlocks!!.layoutManager = null
        views!!.rvBlocks!!.clearOnScrollListeners()
        views!!.swipeRefresh!!.setOnRefreshListener(null)
        views!!.appBar!!.removeOnOffsetChangedListener(offsetListener)
        views!!.postButton!!.setOnClickListener(null)
        views!!.writePostFab!!.setOnClickListener(null)
        views!!.noDataButton.setOnClickListener(null)
        views!!.rvBlocks = null
        views!!.swipeRefresh = null
        views!!.appBar = null
        views!!.postButton = null
        views!!.writePostFab = null

        views = null
        offsetListener = null
    }

    private fun setupThinLandscapePadding() {
        val root: View = views!!.rvBlocks!!
        // Without the thin-landscape option, the list padding is reset to zero and no layout
        // listener is added.
        if (!navDoc.isLandscapeColumnThin()) {
            root.setPadding(0, 0, 0, 0)
            return
        }
        // The size at call time is the baseline. The listener ignores layouts that keep this size
        // and removes itself after the first layout that changes it, so it runs at most once.
        val initialViewWidth = root.width
        val initialViewHeight = root.height
        root.viewTreeObserver
                .addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (root.width == initialViewWidth && root.height == initialViewHeight) {
                                    return
                                }
                                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val display = fragment.activity!!.windowManager.defaultDisplay
                                val deviceSize = Point()
                                display.getSize(deviceSize)
                                val deviceWidth = deviceSize.x
                                val deviceHeight = deviceSize.y
                                // In landscape the list is narrowed to the portrait ratio and centered
                                if (deviceWidth > deviceHeight) {
                                    // Worked example: device 2400x1080 gives a ratio of about
                                    // 2.222. A list 2400 wide gives 2400/2.222 = 1080, so the
                                    // remaining 1320 is split into 660 of padding on each side.
                                    // That leaves a centred column 1080 wide.
                                    val aspectRatio = deviceWidth.toDouble() / deviceHeight
                                    val displayWidth = root.width
                                    val displayHeight = (displayWidth / aspectRatio).toInt()
                                    val remainingPadding = displayWidth - displayHeight
                                    val padding = remainingPadding / 2
                                    root.setPadding(padding, 0, padding, 0)
                                } else {
                                    root.setPadding(0, 0, 0, 0)
                                }
                            }
                        })
    }


    companion object {

        /**
         * Byte table read by methodName to build the one-character names of the reflective
         * methods.
         */
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 62

        /**
         * Source characters for decode. Each one is passed through a reflectively found static
         * method before any slice is taken.
         */
        private var encodedChars: CharArray? = CharArray(0)

        /** Rebuilds a protected string constant and stores it in out[0]. */
        private fun decode(reverse: Boolean, mask: ByteArray?, params: IntArray, out: Array<Any?>) {
            val cursor = DecodeCursor()
            // params must hold at least four entries, in this order: offset, length, shift,
            // rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            if (source != null) {
                val unmasked = CharArray(source.size)
                for (index in source.indices) {
                    val current = source[index]
                    // Each character goes through a static single-int method found through
                    // ClassResolver and methodName. When the call fails, its cause is rethrown, so
                    // callers see the underlying exception instead of the reflection wrapper.
                    unmasked[index] = try {
                        val args = arrayOf<Any?>(current.code)
                        val type = ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 3,
                                (TextUtils.indexOf("", '0', 0) + 10845).toChar(), TextUtils.indexOf("", '0') + 841) as Class<*>
                        val b: Byte = 0
                        type.getMethod(methodName(b.toShort(), b.toShort(), b.toShort()), Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = unmasked
            }
            // Copies length characters starting at offset from the transformed source. The
            // rotation, reverse and shift steps below all work on this slice.
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            // For each position, the mask byte picks one of two two-argument methods. Both get the
            // current character and the previous output character, so each result depends on the
            // one before it.
            if (mask != null) {
                val masked = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (mask[cursor.index] == 1.toByte()) {
                        val position = cursor.index
                        val current = chars[cursor.index]
                        masked[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val type = ClassResolver.resolve(3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                    View.resolveSize(0, 0) + 65) as Class<*>
                            val b = methodNameBytes[2]
                            type.getMethod(methodName(0, b.toShort(), (b - 3).toByte().toShort()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val position = cursor.index
                        val current = chars[cursor.index]
                        masked[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val type = ClassResolver.resolve((if (elapsedRealtime < 0L) -1
                                    else if (elapsedRealtime == 0L) 0 else 1) + 27, (View.getDefaultSize(0, 0) + 22037).toChar(),
                                    693 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                            val b: Byte = 0
                            type.getMethod(methodName(b.toShort(), (b.toInt() or 6).toByte().toShort(), b.toShort()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The loop never increments cursor.index itself. Progress depends on the
                    // reflective call below, which receives the cursor object as both of its
                    // arguments.
                    previous = masked[cursor.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val type = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16) + 3,
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18609).toChar(),
                                328 - Color.alpha(0)) as Class<*>
                        val b = methodNameBytes.size.toByte()
                        type.getMethod(methodName(0, b.toShort(), (b - 4).toByte().toShort()), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = masked
            }
            // Rotates the slice left by rotation. Worked example: length 5, rotation 2, "abcde"
            // gives tail 3, and the copies produce "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, chars, tail, rotation)
                System.arraycopy(copy, rotation, chars, 0, tail)
            }
            // Reverses the whole slice, using the cursor as a plain loop index here.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                chars = reversed
            }
            // Subtracts the shift from every character code. For example, 'd' with a shift of 3
            // becomes 'a'.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - params[2]
                    cursor.index = cursor.index + 1
                }
            }
            // The caller reads the result back from out[0] and casts it to String.
            out[0] = String(chars)
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun methodName(first: Short, second: Short, third: Short): String {
            // The first byte is second + 67, and each later byte adds the next table entry,
            // starting at index 4 - third * 4. The length is 1 - first * 4. Every call in this
            // class passes first = 0, so the loop writes one byte and returns at once. Values wrap
            // when cast with toByte.
            var value = second + 67
            var index = 3 - third * 4
            val bytes = methodNameBytes
            val size = 1 - first * 4
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += bytes[index]
            }
        }
    }
}
