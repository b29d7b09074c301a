/*
 * Builds and fills list rows for a navigation document, loading each row's data from that
 * document's source loader. setup stores the document and render type, and must run first, because
 * navDoc and rowRenderType are later read with non-null assertions. fetchView or fetchRowInfo turn
 * the first map emitted by sourceFlow into a row info through RowInfoProvider. populate then
 * reuses or inflates child views, and bind and applyTheme fill and style them. Each fetch sets the
 * shared node and hasClickAction state, which rowTheme and bind read later.
 */
package inflaters

import o.MainApplication
import common.CachedEntryFlow
import app.ImageLoader
import o.LogFacade
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import internal.NavEventDispatcher
import o.RenderRowClickListener
import o.RowColors
import o.RowInfoProvider
import o.ServiceLocator
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseRowInflater<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo> private constructor(
    contrastModeHelper: ContrastModeHelper
) {

    constructor() : this(ServiceLocator.contrastModeHelper())

    companion object {
        // Fetched once when the companion is first used and shared by every inflater instance.
        private val themeHelper = ThemeHelper.getInstance()

        @JvmField
        protected val TAG = "BaseRowInflater"

        /** A tap on a bound row runs the tap events of the inflater's document with the row's values. */
        @JvmStatic
        fun handleRowClick(inflater: BaseRowInflater<*, *>, values: RenderValues, context: Context) {
            // Throws if setup was never called with a non-null document.
            NavEventDispatcher.dispatch(inflater.navDoc()!!.navEventSpecs, NavEvent.NavEventType.Tap, values, context)
        }
    }

    /**
     * Node passed to the most recent fetchView or fetchRowInfo call; rowTheme reads it through
     * nodeOrMissing, so null becomes MissingNode.
     */
    @JvmField
    var node: JsonNode? = null

    /**
     * Stays false until a fetch runs; bind attaches a click listener only when it is true.
     */
    private var hasClickAction = false

    private var doc: RenderableNavDoc? = null

    /**
     * Open so a subclass can supply its document another way; the base returns whatever setup
     * stored.
     */
    open fun navDoc(): RenderableNavDoc? = doc

    private var rowRenderType: RowRenderType? = null
    protected fun rowRenderType(): RowRenderType? = rowRenderType

    /**
     * Returns the container at once, while the rows are filled later on appScope, so the caller
     * first sees it empty or still holding earlier rows. Without a container, a new vertical
     * LinearLayout is built from the application context.
     */
    fun fetchView(node: JsonNode?, container: ViewGroup? = null): ViewGroup {
        val layout = container ?: makeLayout(MainApplication.instance as Context)
        this.node = node
        hasClickAction = true

        ServiceLocator.appScope.launch {
            val navDoc = navDoc() ?: return@launch
            // The events list document never touches a source loader; its single row comes from
            // fixed keys.
            if (navDoc.id == "eventslist") {
                // the events list row is built from a fixed title and icon
                val eventData = mapOf(
                    "title" to "section_title.other_events",
                    "img" to "icon.spotman.all-events"
                )
                // The non-null assertion throws inside the coroutine if the provider yields no
                // row.
                val info = RowInfoProvider<I>(navDoc).toRow(eventData)!!

                populate(layout, mutableListOf(info))
            } else {
                val sourceLoader = navDoc.sourceLoader ?: return@launch
                // Clears the consumed flag before a new load; the branches of sourceFlow set it
                // again through markConsumed.
                sourceLoader.consumed.set(false)
                sourceLoader.espressoIdlingResource
                // Only the first emission is used, so later cache updates do not rebind this view.
                // Errors inside the flow are logged and make firstOrNull return null, which leaves
                // the layout untouched. Exceptions that sourceFlow throws while building the flow
                // are not caught here.
                sourceFlow(sourceLoader, emitDefault = true)
                    ?.catch { LogFacade.log("Error while loading images: $it") }
                    ?.firstOrNull()?.let {
                        val info = RowInfoProvider<I>(navDoc).toRow(it)!!
                        val rowViews = mutableListOf(info)
                        populate(layout, rowViews)
                    }
            }
        }

        return layout
    }

    /**
     * Picks the data path by source type, in this order: enum data, then an empty flow when there
     * is no event, then a local script attempt for JavaScript sources, then a remote GET or POST.
     */
    private fun sourceFlow(
        sourceLoader: SourceLoader,
        emitDefault: Boolean = false
    ): Flow<Map<String, Any?>>? {
        if (DataSource.Type.Enum == sourceLoader.dataSource.sourceType) {
            val typeReference = object : TypeReference<Map<String, Any?>>() {}
            sourceLoader.markConsumed()
            // The enum is loaded only when the flow is collected, on the loader's dispatcher, but
            // it is marked consumed straight away.
            return flow { emit(sourceLoader.loadEnum(typeReference)) }
                .flowOn(sourceLoader.dispatcher)
        }

        // Without an event nothing can be requested; the empty flow makes the callers' firstOrNull
        // return null, so no row is produced.
        if (!sourceLoader.repository.hasEvent()) {
            sourceLoader.markConsumed()
            return emptyFlow()
        }

        val event = sourceLoader.repository.event
        var eidPid = ""

        // For JavaScript sources, a local execution is tried first. A non-null map is returned as
        // a one-value flow and no request is made; null falls through to the remote POST below.
        if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
            sourceLoader.localAppScriptExecutor.localExecute(
                AppScriptInfo(
                    sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath),
                    sourceLoader.renderedParams as Map<String, Any>
                )
            )?.let { result ->
                sourceLoader.markConsumed()
                return flowOf(result)
            }
        }

        val headers = sourceLoader.renderedHeaders
        val method: String
        val url: String
        val params: Map<String, Any?>?
        when (sourceLoader.dataSource.sourceType) {
            // Builds the script URL from the event's node URL, its eid and the rendered script
            // path, using a class loaded through ClassLoaderHelper and a method invoked by
            // reflection; it always posts the rendered params.
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val renderedJsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                // the script URL builder is loaded and called by reflection
                url = try {
                    (ClassLoaderHelper.loadClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        -1 - MotionEvent.axisFromString("")
                    ) as Class<*>)
                        .getMethod(
                            "AudioAttributesCompatParcelizer",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        .invoke(null, nodeUrl, eid, renderedJsPath) as String
                } catch (e: Throwable) {
                    // Rethrows the underlying cause, so callers see the builder's own exception
                    // rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                params = sourceLoader.renderedParams
                method = "POST"
            }
            DataSource.Type.Remote -> {
                // Method names are upper-cased, so "get" becomes "GET". A null method becomes an
                // empty string, which reaches the unknown-method branch below and throws.
                method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // the base URL builder is loaded and called by reflection
                val baseUrl = try {
                    (ClassLoaderHelper.loadClass(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        32 - Color.red(0),
                        TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The request URL is the reflected base URL followed by the rendered source URL.
                url = "$baseUrl${sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)}"
                params = null
            }
            else -> {
                sourceLoader.markConsumed()
                // Thrown synchronously from sourceFlow after marking the loader consumed, so the
                // catch operators in the callers never see it.
                throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
            }
        }

        return when (method) {
            "GET" -> {
                val repository = sourceLoader.repository
                // With emitDefault, cache rows for this URL are observed and deduplicated, then
                // parsed on the repository dispatcher. A refresh starts when collection begins, so
                // a cached value can arrive before the fresh one. Without emitDefault, a single
                // load runs and failures go to onLoadFailed.
                val requestFlow = if (emitDefault) {
                    if (repository.hasEvent()) {
                        eidPid = repository.event.appEIDPID
                    }
                    val typeReference = object : TypeReference<Map<String, Any?>>() {}
                    val cachedEntries = repository.database.cacheDao().observe(url, 0, eidPid).distinctUntilChanged()
                    CachedEntryFlow(cachedEntries)
                        .map { repository.parse(it, typeReference) }
                        .flowOn(repository.dispatcher)
                        .onStart { repository.refresh(url, headers, emitDefault) }
                } else {
                    val typeReference = object : TypeReference<Map<String, Any?>>() {}
                    flow { emit(repository.load(url, headers, emitDefault, typeReference)) }
                        .catch { repository.onLoadFailed(url, it) }
                        .flowOn(repository.dispatcher)
                }
                // Marks the loader consumed on every emitted value, not only the first.
                requestFlow.onEach { sourceLoader.markConsumed() }
            }

            "POST" -> {
                val repository = sourceLoader.repository
                // Null params are posted as an empty map.
                val body = repository.prepareParams(params ?: emptyMap<String, Any?>())
                val typeReference = object : TypeReference<Map<String, Any?>>() {}
                flow { emit(repository.post(emitDefault, url, body, typeReference, headers)) }
                    .onEach { sourceLoader.markConsumed() }
            }

            else -> {
                sourceLoader.markConsumed()
                // Any method other than GET or POST ends here.
                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
            }
        }
    }

    /**
     * Returns null when there is no event, when local navigation is disabled, or when the script
     * path maps to no NavigationActionType. Any type other than MorselVisibility also returns
     * null, because that return leaves localExecute itself.
     */
    private fun LocalAppScriptsExecutor.localExecute(info: AppScriptInfo): Map<String, Any>? {
        if (!repository.hasEvent() || !configurationManager.isLocalNavigationEnabled()) {
            return null
        }
        val executionResult = NavigationActionType.from(info.getPath())?.let { type ->
            runCatching {
                when (type) {
                    NavigationActionType.MorselVisibility -> {
                        val action: NavigationAction = MorselVisibilityAction()
                        action.handleSourceLoad(
                            repository.event,
                            info,
                            trHelper,
                            configurationManager
                        )
                    }

                    else -> return null
                }
            }
        }
        // An exception from the action is logged and turns into a null result.
        executionResult?.exceptionOrNull()?.let {
            LogFacade.log("Exception in executeSourceLoadLocally: $it")
        }
        // A result that is not a map also yields null through the safe cast.
        @Suppress("UNCHECKED_CAST")
        return executionResult?.getOrNull() as? Map<String, Any>
    }

    /**
     * Same loading path as fetchView, but it suspends in the caller's coroutine and returns the
     * row info instead of populating views. It returns null when no document is set, there is no
     * source loader, or the flow fails or emits nothing.
     */
    suspend fun fetchRowInfo(node: JsonNode?): BaseRowInfo? {
        this.node = node
        hasClickAction = true
        val doc = navDoc() ?: return null

        if (doc.id == "eventslist") {
            // the events list row is built from a fixed title and icon
            val eventData = mapOf(
                "title" to "section_title.other_events",
                "img" to "icon.spotman.all-events"
            )
            return RowInfoProvider<I>(doc).toRow(eventData)
        }

        val sourceLoader = doc.sourceLoader ?: return null
        sourceLoader.consumed.set(false)
        sourceLoader.espressoIdlingResource
        return sourceFlow(sourceLoader, emitDefault = true)
            ?.catch { LogFacade.log("Error while loading images: $it") }
            ?.firstOrNull()?.let {
                return RowInfoProvider<I>(doc).toRow(it)
            }
    }

    //-------- Init Views

    private fun makeLayout(context: Context): ViewGroup {
        // Full-width, wrap-content vertical container that stacks one child per row.
        val info = LinearLayout(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        info.orientation = LinearLayout.VERTICAL
        info.layoutParams = params
        return info
    }

    /**
     * Needs setup to have set the render type, whose resource id picks the layout.
     */
    fun inflateRowView(container: ViewGroup): View = inflate(rowRenderType!!.resourceId, container)
    fun inflateView(container: ViewGroup, resourceId: Int): View = inflate(resourceId, container)

    /**
     * attachToRoot is false so the caller decides when to add the view, while the container still
     * supplies the layout params.
     */
    protected open fun inflate(resourceId: Int, container: ViewGroup): View = LayoutInflater.from(container.context).inflate(resourceId, container, false)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(view: View): H = RowViewHolder(view) as H

    //------ End Init Views
    //------ Theming
    protected fun nodeOrMissing(): JsonNode = node ?: MissingNode.getInstance()

    protected open fun rowTheme(): JsonNode {
        // Row theme comes from the current event theme, keyed by render type and the current node,
        // with the document's row theme override applied.
        return themeHelper.currentEventTheme().getRow(rowRenderType!!, nodeOrMissing(), navDoc()!!.rowThemeOverride)
    }

    open fun applyTheme(vh: H?, info: I?) {
        val ds = rowTheme()
        // Per-type color defaults; with no render type an empty map is used, so every lookup
        // passes null.
        val rowConfig = rowRenderType?.let(RowColors::forType) ?: mapOf()
        with(vh!!) {
            Themer.applyBackgroundView(itemView, ds, rowConfig["background"])
            title?.let { Themer.applyTextView("title", it, ds, rowConfig["title"]) }
            subtitle?.let { Themer.applyTextView("subtitle", it, ds, rowConfig["subtitle"]) }
            badge?.let { Themer.applyTextView("badge", it, ds, rowConfig["badge"]) }
            arrow?.let { Themer.applyDisclosure("list_row", it, ds) }
            image?.let { Themer.applyImageView("image_view", it, ds) }
            divider?.let { Themer.applyViewBackground("title", it, ds, rowConfig["divider"]) }
        }
    }

    /**
     * The document is stored before navDoc() reads it, so passing null throws here. The render
     * type is switched to cell or row layout before it is stored.
     */
    fun setup(renderableNavDoc: RenderableNavDoc?, rowRenderType: RowRenderType) {
        doc = renderableNavDoc
        if (navDoc()!!.useGridLayout()) {
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }
        this.rowRenderType = rowRenderType
    }

    //------ End Theming

    private fun populate(container: ViewGroup, rowInfos: List<I?>) {
        // Only an explicit false under the first row's "visible" key hides the container; a
        // missing key keeps it visible, and an empty list hides it.
        container.visibility =
            if (rowInfos.isNotEmpty() && rowInfos[0]?.rawData?.get("visible") != false) View.VISIBLE else View.GONE
        // Children are matched to rows by index: existing ones are rebound, missing ones are
        // inflated and appended.
        for (index in rowInfos.indices) {
            val info = rowInfos[index]
            val child = container.getChildAt(index)
            val vh: H
            if (child == null) {
                val view = inflateRowView(container)
                container.addView(view)
                vh = createViewHolder(view)
            } else {
                vh = createViewHolder(child)
                applyTheme(vh, info)
            }
            bind(vh, info)
            applyTheme(vh, info)
        }
        // drop rows left over from an earlier, longer list
        for (index in container.childCount - 1 downTo rowInfos.size) {
            container.removeViewAt(index)
        }
    }

    /**
     * Both the holder and the row info must be non-null.
     */
    open fun bind(vh: H?, rowInfo: I?) {
        setLabel(rowInfo!!.title, vh!!.title)
        setLabel(rowInfo.subtitle, vh.subtitle)

        vh.badge?.run {
            val rawBadge = rowInfo.badge
            // A badge of exactly one space is shown without changing its current text.
            if (rawBadge != null && rawBadge == " ") {
                visibility = View.VISIBLE
                return@run
            }
            // Characters at or below space are trimmed before parsing. For example, " 3.7 " gives
            // 3.7 and shows "3". Zero, empty input or a null parse leaves the badge invisible but
            // still taking up space.
            val trimmedBadge = rawBadge?.trim { it <= ' ' } ?: ""
            val badgeNumber = if (trimmedBadge.isNotEmpty()) CouchTyper.asFloat(trimmedBadge) else null
            val formattedBadge = if (badgeNumber != null && badgeNumber != 0f) badgeNumber.toInt().toString() else ""
            if (formattedBadge.isEmpty()) {
                visibility = View.INVISIBLE
            } else {
                text = formattedBadge
                visibility = View.VISIBLE
            }
        }

        // Empty strings become null, so setImage only has to check for missing values.
        val image = if (rowInfo.img.isNullOrEmpty()) null else rowInfo.img
        val imageUrl = if (rowInfo.placeHolder.isNullOrEmpty()) null else rowInfo.placeHolder
        setImage(image, vh.image, rowInfo, imageUrl)
        if (hasClickAction) {
            val values = rowInfo.rawData
            val itemView = vh.itemView
            val context = itemView.context
            // The listener receives this inflater, the row's raw data and the view's context.
            itemView.setOnClickListener(RenderRowClickListener(this, values, context))
        }
        vh.itemView.visibility = View.VISIBLE
    }

    // Labels
    private fun setLabel(text: String, textView: TextView?) {
        // Rows whose layout lacks this label are skipped.
        textView ?: return

        var res = text
        // Empty text, or a view allowing no lines, hides the label but keeps its space.
        if (TextUtils.isEmpty(res) || textView.maxLines <= 0) {
            textView.visibility = View.INVISIBLE
        } else {
            // Caps the text at 150 characters per allowed line. For example, maxLines 2 gives 300,
            // so a 350-character text is cut to 300 and ellipsized at the end.
            val TEXT_LENGTH_PER_LINE = 150
            val maxLength = textView.maxLines * TEXT_LENGTH_PER_LINE
            if (maxLength > 0 && res.length > maxLength) {
                res = res.substring(0, maxLength)
                textView.ellipsize = TextUtils.TruncateAt.END
            }
            textView.text = res
            textView.visibility = View.VISIBLE
        }
        // Set even when the label is hidden, using the possibly truncated text.
        textView.contentDescription = res
    }

    // Images
    open fun setImage(imageName: String?, imageView: ImageView?, rowInfo: I, imageUrl: String?) {
        // With neither an image nor a placeholder, any old bitmap is cleared; a missing view is
        // tolerated.
        if (TextUtils.isEmpty(imageName) && TextUtils.isEmpty(imageUrl)) {
            imageView?.setImageBitmap(null)
            return
        }

        imageView ?: return
        imageView.visibility = View.VISIBLE
        // Any non-null no_placeholder tag clears the image instead of loading it.
        if (imageView.getTag(R.id.no_placeholder) != null) {
            imageView.setImageBitmap(null)
            return
        }

        // The image name may be null here when only a placeholder exists; loading is left to
        // ImageLoader without center cropping.
        ImageLoader.loadImage(
            url = imageName,
            imageView = imageView,
            placeholder = imageUrl,
            centerCrop = false
        )
    }

    /**
     * Looks up each optional child view once by id; a missing id leaves the field null, and bind
     * and applyTheme skip that view.
     */
    open class RowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        @JvmField var title: TextView? = rowView.findViewById<View>(R.id.title) as TextView?
        @JvmField var subtitle: TextView? = rowView.findViewById<View>(R.id.subtitle) as TextView?
        @JvmField var image: ImageView? = rowView.findViewById<View>(R.id.image) as ImageView?
        @JvmField var badge: TextView? = rowView.findViewById<View>(R.id.badge) as TextView?
        @JvmField var arrow: ImageView? = rowView.findViewById<View>(R.id.image_arrow) as ImageView?
        @JvmField var backgroundImage: ImageView? = rowView.findViewById<View>(R.id.backgroundImage) as ImageView?
        @JvmField var backgroundOverlay: View? = rowView.findViewById<View>(R.id.backgroundOverlay) as View?
        @JvmField var divider: View? = rowView.findViewById<View>(R.id.horizontalDivider) as View?
        @JvmField var border: View? = rowView.findViewById<View>(R.id.border) as View?
    }
}
