/*
 * Models an agenda row that expands in place to show child slot rows and loads those children on
 * demand. bindToViewHolder fills the master row's views and, when expanded, renders inlineRows
 * into the nested list. onClick flips expanded and either renders or clears the children. When
 * inlineRows is null or empty, loadSlotsFromDs shows a spinner and launches a coroutine. In it,
 * loadSlots reads the children from the current event's offline agenda when offline, or from a
 * SourceLoader flow when online, and the result is stored back in inlineRows. Tapping a child
 * toggles a nested master, runs the child's actions when connected, or opens session details when
 * offline.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import o.LogFacade
import o.ServiceLocator
import o.ActionBuilder
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import core.ClassLookup
import core.EventRepository
import java.util.HashMap
import java.util.Locale

/**
 * Master rows in the agenda can be expanded to display child slot rows.
 *
 * The child rows come from [inlineRows] when present. Otherwise they are loaded from the
 * slot data source, or from the offline agenda when the app is not online.
 */
class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Holds the last binding passed through bindToViewHolder. It is excluded from JSON and read
     * only by setIndicatorVisibility.
     */
    @JsonIgnore
    private var binding: RowAgendaMasterBinding? = null
    /**
     * Holds the day label captured at bind time. Child binding and the offline session details
     * arguments reuse it, with an empty string used while it is still null.
     */
    private var simpleDayInfo: String? = null

    /**
     * Holds the child slot data source, read from the in_slots_ds key. It must be set whenever a
     * connected expansion has no inline rows, because loadSlots dereferences it with !!.
     */
    @set:JsonProperty("in_slots_ds")
    var slotDs: DataSource? = null
    var inlineRows: List<BaseAgendaRowInfo>? = null
    /**
     * Holds the expansion state, read from the expanded key and flipped by onClick.
     * bindToViewHolder uses it to restore the arrow rotation and child list when a view is
     * recycled.
     */
    @set:JsonProperty("expanded")
    var expanded: Boolean = false

    /**
     * Holders other than MasterAgendaViewHolder are ignored. The nested list is cleared first so a
     * recycled view never keeps another row's children. When expanded, children come from
     * inlineRows, or a load starts if there are none.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        if (holder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            this.simpleDayInfo = simpleDayInfo
            val binding = holder.binding
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            hideSubtitleIfNullOrEmpty(binding)

            binding.list.removeAllViews()
            if (expanded) {
                binding.expandCollapse.rotation = 180f
                displaySlotRows(inlineRows, binding)
            } else {
                binding.expandCollapse.rotation = 0f
                hideSlots(binding)
            }

            binding.progressBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

            themeForContrastMode(binding)

            // Stored last so that setIndicatorVisibility targets the views this row was most
            // recently bound to.
            this.binding = binding
        }
    }

    /**
     * Colours come from Themer with NullNode as the style source. The title uses Foreground1,
     * while the times and subtitle share Foreground2.
     */
    private fun themeForContrastMode(binding: RowAgendaMasterBinding) {
        Themer.applyBackgroundView(binding.rowAgendaContainer, NullNode.instance, ContrastModeColor.Background1)
        Themer.applyTextView(null, binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }

    /**
     * TextUtils.isEmpty treats null and empty the same, so both hide the view. A visible subtitle
     * also gets its text reset so a recycled view shows this row's value.
     */
    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    /**
     * Expanding renders the existing inlineRows or starts an asynchronous load. Collapsing
     * animates the arrow back to 0 degrees and empties the list. updateIndicator is invoked
     * directly only by the load path, after its coroutine finishes; otherwise it is only handed to
     * the children's click handlers.
     */
    fun onClick(binding: RowAgendaMasterBinding, updateIndicator: () -> Unit) {
        if (!expanded) {
            this.expanded = true

            displaySlotRows(inlineRows, binding, updateIndicator)
        } else {
            this.expanded = false

            // Makes the arrow visible again in case a load left it hidden.
            binding.expandCollapse.visibility = View.VISIBLE
            binding.expandCollapse.animate()
                    .rotation(0F)
                    .setInterpolator(AccelerateDecelerateInterpolator())

            hideSlots(binding)
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    /**
     * Null or empty rows delegate to loadSlotsFromDs. Otherwise one holder is built per child,
     * bound with its index and the stored day label, and appended to binding.list. The arrow is
     * then rotated to 180 degrees to show the expanded state.
     */
    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding, updateIndicator: () -> Unit = {}) {
        if (agendaRows == null || agendaRows.isEmpty()) {
            loadSlotsFromDs(binding, updateIndicator)
        } else {
            binding.list.removeAllViews()
            agendaRows.forEachIndexed { index, agendaRow ->
                val viewType = AgendaRowType.fromTypeString(agendaRow.rowType)
                // The holder is created by the AgendaRowType looked up through viewType, rather
                // than by the one parsed from rowType.
                val underlyingViewType = AgendaRowType.fromViewType(viewType.viewType)
                val viewHolder = underlyingViewType.createViewHolder(binding.list)
                agendaRow.bindToViewHolder(viewHolder, index, simpleDayInfo ?: "")

                // Each child's click handler carries updateIndicator so that a nested master can
                // report when its own load completes.
                viewHolder.itemView.setOnClickListener { clickSlot(viewHolder, agendaRow, updateIndicator) }
                binding.list.addView(viewHolder.itemView)
            }
            binding.expandCollapse.animate()
                    .rotation(180F)
                    .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * A nested master holder toggles that master's expansion, so rowInfo must be a
     * MasterAgendaRowInfo whenever the holder is one. Otherwise, when connected, each entry in the
     * row's actions is built and executed against the fragment owning the item view. When offline,
     * navigation goes to session details with the row and the day label.
     */
    private fun clickSlot(viewHolder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, rowInfo: BaseAgendaRowInfo, updateIndicator: () -> Unit) {
        if (viewHolder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            (rowInfo as MasterAgendaRowInfo).onClick(viewHolder.binding, updateIndicator)
        } else {
            if (ServiceLocator.connectivityObserver().isConnected()) {
                rowInfo.actions?.forEach { offlineAction ->
                    ActionBuilder.fromMap(HashMap(offlineAction)).build().execute(FragmentManager.findFragment(viewHolder.itemView))
                }
            } else {
                val args = Bundle().apply {
                    putParcelable(
                        "ARGS_SESSION_DETAILS",
                        SessionDetailsFragment.createArgs(rowInfo, simpleDayInfo ?: ""),
                    )
                }
                Navigation.findNavController(viewHolder.itemView)
                    .navigate(R.id.to_fragment_session_details, args)
            }
        }
    }

    /**
     * The spinner is shown and the arrow hidden while loading. A non-null result replaces
     * inlineRows. Whenever loadSlots returns, null included, the spinner and arrow are restored
     * and updateIndicator runs.
     */
    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding, updateIndicator: () -> Unit) {
        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE
        ServiceLocator.scope.launch {
            loadSlots()?.let {
                inlineRows = it

                binding.expandCollapse.animate()
                        .rotation(180F)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                // An empty result is kept in inlineRows but not rendered, since passing an empty
                // list to displaySlotRows would start another load.
                if (it.isNotEmpty()) displaySlotRows(it, binding, updateIndicator)
            }
            binding.progressBar.visibility = View.GONE
            binding.expandCollapse.visibility = View.VISIBLE
            updateIndicator()
        }
    }

    /**
     * When offline, this reads the trackSessions map from offlineAgenda, looks up this row's id,
     * and converts that list to rows with Jackson. A missing map, a missing key or a non-list
     * value gives null. When online, it returns the first value of the slot flow for slotDs, and
     * errors raised inside the flow are logged and yield null.
     */
    private suspend fun loadSlots(): List<BaseAgendaRowInfo>? {
        if (!ServiceLocator.connectivityObserver().isConnected()) {
            val trackSessions = ServiceLocator.eventProvider().currentEvent().offlineAgenda["trackSessions"] as? Map<*, *>
            return (trackSessions?.get(id) as? List<*>)?.let {
                ObjectMapperFactory.getObjectMapper().convertValue(it, object : TypeReference<List<BaseAgendaRowInfo>>() {})
            }
        }
        val loader = SourceLoader.forDataSource(slotDs!!)
        // Resets consumed and increments the idling resource before any request starts.
        // buildSlotFlow calls markConsumed on its early exits and on each emitted value.
        loader.consumed.set(false)
        loader.espressoIdlingResource.increment()
        return loader
            .buildSlotFlow(cache = true)
            .catch { throwable ->
                LogFacade.logException(throwable)
            }
            .firstOrNull()
    }

    /**
     * The source is chosen by type. Enum is decoded on the dispatcher, and a missing event gives
     * an empty flow. JavaScript first tries local execution, and everything else becomes a remote
     * request. The GET and POST branches differ in how they combine the network response with the
     * cache.
     */
    private fun SourceLoader.buildSlotFlow(cache: Boolean): Flow<List<BaseAgendaRowInfo>?> {
        if (DataSource.Type.Enum == dataSource.sourceType) {
            val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
            markConsumed()
            return flow<List<BaseAgendaRowInfo>?> { emit(loadEnum(typeRef)) }.flowOn(dispatcher)
        }

        // Without an event there is no node URL to call, so the flow completes with no value and
        // firstOrNull in loadSlots returns null.
        if (!repository.hasEvent()) {
            markConsumed()
            return emptyFlow()
        }

        val components = repository.requireEvent()

        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            // Null parameter values are dropped before the script info is built. Only a non-null
            // local result returns early; a null falls through to the remote POST below.
            executeLocally(
                localAppScriptExecutor,
                AppScriptInfo(getRenderedString(dataSource.jsPath), renderedParams.filterValues { it != null } as Map<String, Any>),
            )?.also {
                markConsumed()
                return flowOf(it)
            }
        }

        val headers = renderedHeaders
        val method: String
        val url: String
        val body: Map<String, Any?>?
        when (dataSource.sourceType) {
            // Script sources are sent as a POST with the rendered params as the body.
            DataSource.Type.JavaScript -> {
                url = buildPostUrl(components.nodeUrl, components.eid, getRenderedString(dataSource.jsPath))
                body = renderedParams
                method = "POST"
            }
            DataSource.Type.URL -> {
                // A missing method becomes an empty string and reaches the unknown-method branch
                // below. A lowercase get is uppercased and matches GET.
                method = (dataSource.method ?: "").uppercase(Locale.getDefault())
                // The rendered source URL is appended to the base URL built from nodeUrl and eid.
                url = buildGetUrl(components.nodeUrl, components.eid) +
                    getRenderedString(dataSource.sourceUrl)
                body = null
            }
            else -> {
                markConsumed()
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }

        return when (method) {
            "GET" -> {
                // With cache on, the flow observes the cached entry for this URL (body hash 0,
                // current eidPid) and emits each distinct JSON decoded to rows. onStart first
                // issues the request to refresh that entry. If nothing is cached afterwards, it
                // emits null so that firstOrNull gets a value instead of waiting.
                val responses: Flow<List<BaseAgendaRowInfo>?> = if (cache) {
                    val eidPid = if (repository.hasEvent()) repository.requireEvent().appEIDPID else ""
                    val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    repository.database().cacheDao().observe(url, 0, eidPid)
                        .distinctUntilChanged()
                        .mapNotNull { it?.responseJson }
                        .map { EventRepository.jacksonConverter.readValue(it, typeRef) }
                        .flowOn(repository.dispatcher())
                        .onStart<List<BaseAgendaRowInfo>?> {
                            try {
                                // A failed request is only logged; any existing cached copy is
                                // still emitted by the observed flow.
                                repository.request("GET", url, headers = headers, useCache = cache)
                            } catch (e: Exception) {
                                LogFacade.logException(e)
                            }
                            if (repository.database().cacheDao().fetch(url, 0, eidPid) == null) emit(null)
                        }
                } else {
                    val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    // Without cache, the response is decoded directly. On failure, the catch emits
                    // the first decoded value observed in the cache for this URL.
                    flow<List<BaseAgendaRowInfo>?> {
                        val response = repository.request("GET", url, headers = headers, useCache = cache)
                        emit(EventRepository.jacksonConverter.readValue(response, typeRef))
                    }.catch {
                        // Fall back to the cached response when the request fails
                        val eidPid = if (repository.hasEvent()) repository.requireEvent().appEIDPID else ""
                        val cachedTypeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
                        emit(
                            repository.database().cacheDao().observe(url, 0, eidPid)
                                .distinctUntilChanged()
                                .mapNotNull { it?.responseJson }
                                .map { EventRepository.jacksonConverter.readValue(it, cachedTypeRef) }
                                .flowOn(repository.dispatcher())
                                .firstOrNull()
                        )
                    }.flowOn(repository.dispatcher())
                }
                // Marks the loader consumed for every emitted value, null included.
                responses.onEach { markConsumed() }
            }
            "POST" -> {
                // Required params are merged into the body. The merged map's hashCode forms part
                // of the cache key for both cache lookups below.
                val bodyWithRequiredParams = repository.withRequiredParams(body ?: emptyMap<String, Any?>())
                val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
                flow<List<BaseAgendaRowInfo>?> {
                    // A failed POST becomes a null response instead of throwing.
                    val response = runCatching {
                        repository.request("POST", url, bodyWithRequiredParams, headers, cache)
                    }.getOrNull()
                    // With cache on and a response received, the flow follows the cached entry for
                    // this body. Otherwise it makes one cached read and completes empty when
                    // nothing is stored.
                    if (cache && response != null) {
                        val eidPid = if (repository.hasEvent()) repository.requireEvent().appEIDPID else ""
                        val cachedTypeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
                        emitAll(
                            repository.database().cacheDao()
                                .observe(url, bodyWithRequiredParams.hashCode(), eidPid)
                                .distinctUntilChanged()
                                .mapNotNull { it?.responseJson }
                                .map { EventRepository.jacksonConverter.readValue(it, cachedTypeRef) }
                                .flowOn(repository.dispatcher())
                        )
                        return@flow
                    }
                    val eidPid = if (repository.hasEvent()) repository.requireEvent().appEIDPID else ""
                    val cached = repository.database().cacheDao()
                        .fetch(url, bodyWithRequiredParams.hashCode(), eidPid) ?: return@flow
                    emit(EventRepository.jacksonConverter.readValue(cached.responseJson, typeRef))
                }.onEach { markConsumed() }
            }
            else -> {
                // Any method other than GET or POST marks the loader consumed and then throws.
                markConsumed()
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }
    }

    // Builds the node API URL through a reflectively resolved helper
    private fun buildGetUrl(nodeUrl: String?, eid: String?): String? = try {
        (ClassLookup.lookUp(
            (48 - AndroidCharacter.getMirror('0').code).toChar(),
            80 - AndroidCharacter.getMirror('0').code,
            ViewConfiguration.getMinimumFlingVelocity() shr 16,
        ) as Class<*>)
            .getMethod("read", String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid) as String?
    } catch (e: Throwable) {
        // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
        // Rethrowing the cause surfaces the helper's own exception, and a throwable without a
        // cause is rethrown as it is.
        throw e.cause ?: e
    }

    // Builds the node API app script URL through a reflectively resolved helper
    private fun buildPostUrl(nodeUrl: String?, eid: String?, jsPath: String?): String = try {
        (ClassLookup.lookUp(
            Drawable.resolveOpacity(0, 0).toChar(),
            Color.rgb(0, 0, 0) + 16777248,
            Drawable.resolveOpacity(0, 0),
        ) as Class<*>)
            .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, jsPath) as String
    } catch (e: Throwable) {
        // The exception is unwrapped the same way as in buildGetUrl.
        throw e.cause ?: e
    }

    /**
     * JS function to be executed locally.
     */
    private fun executeLocally(localAppScriptExecutor: LocalAppScriptsExecutor, info: AppScriptInfo): List<BaseAgendaRowInfo>? {
        // Local execution needs a current event and local navigation enabled. Otherwise null tells
        // buildSlotFlow to use the remote request.
        val components = localAppScriptExecutor.repository.hasEvent()
        if (!components || !localAppScriptExecutor.configurationManager.isLocalNavigationEnabled()) {
            return null
        }
        // Only MorselVisibility is handled locally; every other action type returns null.
        val actionType = NavigationActionType.from(info.getPath())

        return when (actionType) {
            NavigationActionType.MorselVisibility -> {
                // Any exception, or a result that is not a list, gives null, which also sends
                // buildSlotFlow on to the remote request.
                runCatching {
                    MorselVisibilityAction()
                        .handleSourceLoad(
                            localAppScriptExecutor.repository.requireEvent(),
                            info,
                            localAppScriptExecutor.trHelper,
                            localAppScriptExecutor.configurationManager,
                        ) as? List<BaseAgendaRowInfo>
                }.getOrElse { t ->
                    LogFacade.logError("Exception in executeSourceLoadLocally: $t")
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Uses the binding kept from the last bind, so the call does nothing before any bind.
     */
    override fun setIndicatorVisibility(visible: Boolean) {
        this.binding?.indicator?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val serialVersionUID = -9032894892149478369L
    }

}
