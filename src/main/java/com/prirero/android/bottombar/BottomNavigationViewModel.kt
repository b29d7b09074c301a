/*
 * Builds the bottom navigation bar from the app config and keeps its tab states, badges and
 * selection in step with connectivity and data refreshes. fetchSource reads and filters the raw
 * tab entries, turns them into BottomNavItem objects and publishes them through navItems. A
 * connectivity flow combined with that list recomputes navStates. Badge callbacks from items
 * become badgeEvents. A local broadcast triggers onMenuRefresh, which remembers the selected tab,
 * unregisters the items and runs fetchSource again, so the selection survives the rebuild.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import o.CategoryRowPair
import shared.ClassResolver
import common.AppConfigStore
import app.ConnectionState
import app.ConnectivityObserver
import shared.DecodeState
import core.EventRepository
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.NavigationItemFilter
import o.ReconnectJob
import o.ServiceLocator
import o.SingleLiveEvent
import shared.TabSelection
import shared.ViewModelActions
import androidx.lifecycle.ViewModel
import o.BottomNavItemBuilder

/**
 * Every collaborator defaults to a ServiceLocator instance, so tests can pass their own. The class
 * implements the item reload callback so that setupNavItems can hand itself to each item's
 * initBadge.
 */
class BottomNavigationViewModel(
    private val provider: EventRepository = ServiceLocator.eventStore(),
    private val broadcastSender: LocalBroadcastManager = ServiceLocator.localBroadcastSender(),
    private val mapper: ConnectivityObserver = ServiceLocator.connectivityObserver(),
    private val companion: NavigationItemFilter = ServiceLocator.offlineAvailability(),
    private val reconnectJobValue: ReconnectJob = ServiceLocator.reconnectJob(),
    contentUpdateManager: ContentUpdateManager = ServiceLocator.contentUpdateManager()
) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {
    /**
     * Only selectTab writes this; it holds the position of the last selected item, and
     * onMenuRefresh reads it to rebuild pendingSelectedTab.
     */
    var selectedNavIndex = 0
        private set
    /**
     * Holds the title and index of the tab that was selected before a refresh. fetchSource
     * consumes it and sets it back to null on every path that publishes or keeps items.
     */
    var pendingSelectedTab: CategoryRowPair<String, Int>? = null
    private val _navItems = MutableLiveData<List<BottomNavItem>>()
    val navItems: LiveData<List<BottomNavItem>>
        get() = _navItems

    init {
        // Each translations update rebuilds the bar from the config so the titles pick up new
        // text.
        contentUpdateManager.translationsUpdateFlow.onEach {
            fetchSource()
        }.launchIn(ViewModelActions.scope(this))

        // The connection state is debounced by one second, so short flaps do not toggle tabs.
        // Combining it with the item list means a new list is also re-evaluated against the latest
        // state.
        mapper.connectionState().debounce(1000L).combine(_navItems.asFlow()) { nextState, items ->
            when (nextState) {
                ConnectionState.Connected -> {
                    // Online, every position is enabled; with 3 items this posts Enabled(0),
                    // Enabled(1), Enabled(2).
                    _navStates.postValue(items.mapIndexed { pos, _ -> NavItemState.Enabled(pos) })
                }
                ConnectionState.Unknown -> {
                    // keeps the current states
                }
                ConnectionState.Disconnected,
                ConnectionState.ServerUnreachable -> {
                    // With 5 items where only index 2 is available offline, the states are Enabled
                    // 0, Disabled 1, Enabled 2, Disabled 3, Enabled 4.
                    applyNavStates(items)
                }
            }
        }.launchIn(ViewModelActions.scope(this))

        // Home selects whatever item is first in the current list and does nothing while the list
        // is null or empty; ByTitle goes through selectTab, which ignores unknown titles.
        reconnectJobValue.selections.onEach { state ->
            when (state) {
                is TabSelection.Home -> {
                    _navItems.value?.firstOrNull()?.let {
                        selectTab(it.title)
                    }
                }
                is TabSelection.ByTitle -> {
                    selectTab(state.title)
                }
            }
        }.launchIn(ViewModelActions.scope(this))
    }

    /**
     * Cleared before a changed item list is published; nothing in this class posts to it.
     */
    val navItemsChanged = SingleLiveEvent<Void>()

    private val _navStates = MutableLiveData<List<NavItemState>>()
    val navStates: LiveData<List<NavItemState>>
        get() = _navStates

    private val _badgeEvents = MutableLiveData<BadgeEvent>()
    val badgeEvents: LiveData<BadgeEvent>
        get() = _badgeEvents

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast matching the filter set in registerRefreshReceiver rebuilds the menu;
            // the intent contents are ignored.
            onMenuRefresh()
        }
    }

    // The first and last tabs stay enabled; the others only when available offline.
    private fun applyNavStates(items: List<BottomNavItem>) {
        // postValue is used because this runs from the flow collector rather than through a direct
        // main-thread setter.
        _navStates.postValue(items.mapIndexed { pos, item ->
            if (pos == 0 || pos == items.lastIndex || companion.isItemAvailableOffline(item)) {
                NavItemState.Enabled(pos)
            } else {
                NavItemState.Disabled(pos)
            }
        })
    }

    private fun runTabActions(item: BottomNavItem) {
        // Each action gets a "_tab_id" parameter set to the item's position as a string before it
        // runs. For example, the third tab sends "2".
        item.actions.forEach { action ->
            PrireRoFunction.addParam(action, CategoryRowPair("_tab_id", item.position.toString()))
            ViewModelActions.execute(action)
        }
    }

    /**
     * The order matters: items are built and normalized first, the unchanged case is handled next,
     * and only after that is a new list published and the pending selection resolved.
     */
    fun fetchSource() {
        val viewControllers = AppConfigStore.getInstance().configDocuments()
        val maxVolume = AudioTrack.getMaxVolume()
        // decoded[0] receives the lookup key
        val decoded = arrayOfNulls<Any>(1)
        // Decodes the config key for the bottom bar entry into decoded[0].
        decodeString(
            ExpandableListView.getPackedPositionType(0L) + 7,
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 166,
            true,
            KeyEvent.getModifierMetaStateMask().toByte() + 12,
            charArrayOf(),
            decoded
        )
        // If the config has no entry under the decoded key, the current bar is left untouched.
        val bottomBarRaw = viewControllers[(decoded[0] as String).intern()] ?: return
        val rawItems = bottomBarRaw[""] as? List<*> ?: return
        // Only entries flagged is_in_nav_bar are kept. distinctBy keeps the first entry for each
        // nav_bar_index, so all entries without an integer index collapse into one. Sorting then
        // places that entry last, because a missing index counts as Int.MAX_VALUE.
        @Suppress("UNCHECKED_CAST")
        val bottomBarItems = (rawItems as List<Map<String, Any>>).asSequence()
            .filter { it["is_in_nav_bar"] == true }
            .distinctBy { (it["nav_bar_index"] as? Int) ?: Int.MAX_VALUE }
            .sortedWith(NavIndexComparator())
            .toList()

        // Item construction and publishing run in the view model scope; _navItems.value is
        // assigned directly rather than posted.
        ViewModelActions.scope(this).launch {
            val navItemList = bottomBarItems
                .mapNotNull {
                    BottomNavItemBuilder.createNavItem(it)
                }.let(BottomNavItemBuilder::normalizeNavItems)

            // Relies on list equality of BottomNavItem. An equal list is not republished, so
            // observers see no change.
            if (navItemList == _navItems.value) {
                // The same items stay: their badges are set up again (a refresh unregistered them) and the tab is kept.
                unregisterItems()
                _navItems.value.orEmpty().forEach { it.initBadge(this@BottomNavigationViewModel) }
                pendingSelectedTab = null
                return@launch
            }

            navItemsChanged.clear()
            // Positions and badges are set on the new items before observers receive them.
            setupNavItems(navItemList)

            _navItems.value = navItemList
            // Registration happens after each changed list is published.
            registerRefreshReceiver()
            val pending = pendingSelectedTab ?: return@launch
            // With pending ("News", 2): if no new item is titled "News", the reconnect job is
            // reset. If "News" moved to index 1, index 2 has another title, so "News" is selected
            // again. If "News" is still at index 2, nothing is done.
            if (navItemList.none { it.title == pending.first }) {
                reconnectJobValue.reset(true)
            } else if (navItemList.getOrNull(pending.second)?.title != pending.first) {
                reconnectJobValue.selectTab(pending.first)
            }
            pendingSelectedTab = null
        }
    }

    /**
     * With value 0 and displayEmptyBadge false, a Remove event is posted. With value 0 and
     * displayEmptyBadge true, a Show event with 0 is posted.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value > 0 || displayEmptyBadge) {
            showBadge(position, value)
        } else {
            removeBadge(position)
        }
    }

    private fun showBadge(pos: Int, value: Int) {
        _badgeEvents.postValue(BadgeEvent(BadgeEvent.Event.Show, pos, value))
    }

    private fun removeBadge(pos: Int) {
        _badgeEvents.postValue(BadgeEvent(BadgeEvent.Event.Remove, pos))
    }

    /**
     * Stops both the broadcast and the per-item reload callbacks when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterRefreshReceiver()
        unregisterItems()
    }

    /**
     * Listens only on the local broadcast manager, for the "event_data_replicated_and_calculated"
     * action.
     */
    fun registerRefreshReceiver() {
        broadcastSender.registerReceiver(receiver, IntentFilter("event_data_replicated_and_calculated"))
    }

    private fun unregisterRefreshReceiver() {
        broadcastSender.unregisterReceiver(receiver)
    }

    fun onMenuRefresh() {
        // The pair is built only when the stored index still points into the current list;
        // otherwise it becomes null and no reselection happens after the reload.
        pendingSelectedTab = _navItems.value?.getOrNull(selectedNavIndex)
            ?.let { CategoryRowPair(it.title, selectedNavIndex) }
        unregisterItems()
        reloadMenu()
    }

    private fun unregisterItems() {
        _navItems.value.orEmpty().forEach { it.unregisterItemReload() }
    }

    private fun reloadMenu() {
        fetchSource()
    }

    fun setupNavItems(items: List<BottomNavItem>): List<BottomNavItem> {
        // mapIndexed mutates each item in place: it registers this view model for badge reloads
        // and sets position to the list index, so selectTab and runTabActions see 0-based
        // positions.
        val enabledTabItems = items.mapIndexed { id, item ->
            item.initBadge(this)
            item.position = id
            item
        }.filter { companion.isItemAvailableOffline(it) }
            .map { item ->
                TabBarItemRow(
                    item.title,
                    null,
                    item.imgUrl,
                    item.actions,
                    item.id,
                    MissingNode.getInstance(),
                    true
                )
            }
        // Only items available offline are written into the stored event, as rows with the enabled
        // flag set to true.
        updateMenuItemsForOffline(enabledTabItems)
        // Returns the full input list, including items not available offline, after their
        // positions were set.
        return items
    }

    private fun updateMenuItemsForOffline(navItems: List<TabBarItemRow>) {
        // Without a stored event there is nothing to update, and no coroutine is started.
        if (!provider.hasEvent()) {
            return
        }

        ViewModelActions.scope(this).launch {
            provider.event.also { updatedEvent ->
                updatedEvent.bottomBarItems =
                    mapOf(
                        "items" to navItems.map {
                            ObjectMapperFactory.getObjectMapper().convertValue<Map<String, Any>>(
                                it,
                                object : TypeReference<Map<String, Any>>() {}
                            )
                        }
                    )
                provider.saveEvent(updatedEvent)
            }
        }
    }

    /**
     * Selects the tab with the given title; returns false when it is not in the nav bar.
     */
    fun selectTab(title: String): Boolean {
        // Also covers the case before the first load, when the value is still null.
        if (_navItems.value.isNullOrEmpty()) {
            return false
        }

        val item = _navItems.value
            ?.firstOrNull { it.title == title }
            ?: return false

        // Any tab other than the first runs its own actions. The first tab does so only while
        // connected.
        if (item != _navItems.value?.firstOrNull() || mapper.isConnected()) {
            runTabActions(item)
            selectedNavIndex = item.position
            return true
        }

        // When offline, the first tab opens the offline home screen with tab id 0 instead of its
        // configured actions. It still counts as selected.
        ViewModelActions.execute(
            mapOf(
                "method" to "presentNav",
                "params" to mapOf("" to "offline_home", "_tab_id" to 0)
            )
        )
        selectedNavIndex = item.position

        return true
    }

    /**
     * Per-position enabled flag posted through navStates; position is the index in the item list.
     */
    sealed class NavItemState(open val position: Int) {
        data class Enabled(override val position: Int) : NavItemState(position)
        data class Disabled(override val position: Int) : NavItemState(position)
    }

    /**
     * value is only meaningful for Show; Remove events use the default 0.
     */
    data class BadgeEvent(val event: Event, val position: Int, val value: Int = 0) {
        enum class Event {
            Show, Remove
        }
    }

    /**
     * A missing or non-Int nav_bar_index sorts as Int.MAX_VALUE, so such entries go after all
     * indexed ones.
     */
    private class NavIndexComparator : Comparator<Map<String, Any>> {
        override fun compare(a: Map<String, Any>, b: Map<String, Any>): Int {
            val x = (a["nav_bar_index"] as? Int) ?: Int.MAX_VALUE
            val y = (b["nav_bar_index"] as? Int) ?: Int.MAX_VALUE
            return x.compareTo(y)
        }
    }

    companion object {
        @JvmField
        val NAME_KEY = byteArrayOf()
        const val NAME_SEED = 2
        private const val CHAR_KEY = 1824209783

        /**
         * Companion state is shared by all instances of this view model for the whole process.
         */
        var selectedFragmentId = R.id.fragment_home
        val navDirections = HashMap<Int, NavDirectionsType>()
        /**
         * Maps a tab position (0 to 4) to its fragment id; position 0 is the home fragment.
         */
        val tabFragmentIds: Map<Int, Int> = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        // Decodes a stored string into out[0]; the helper methods are looked up at run time.
        private fun decodeString(
            shift: Int,
            offset: Int,
            reverse: Boolean,
            length: Int,
            source: CharArray,
            out: Array<Any?>
        ) {
            // state carries the loop index, the current source char and the shift between the
            // steps and the reflected calls.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself, so the loop ends only if the
            // reflected call on state advances it.
            while (state.index < length) {
                state.current = source[state.index]
                // Each source char is first moved by offset, then replaced by the reflected
                // method's Char result for that value and CHAR_KEY.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val value = chars[position]
                try {
                    val type = ClassResolver.resolve(
                        2 - ImageFormat.getBitsPerPixel(0),
                        (12136 - View.resolveSize(0, 0)).toChar(),
                        Color.rgb(0, 0, 0) + 16777550
                    ) as Class<*>
                    val seed = (NAME_SEED - 2).toByte()
                    chars[position] = type.getMethod(
                        decodeName(seed.toInt(), seed.toShort(), seed.toShort()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, value.code, CHAR_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures; rethrowing the cause surfaces the exception
                    // thrown by the invoked method itself.
                    throw e.cause ?: e
                }
                try {
                    val type = ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0) + 3,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 25247).toChar(),
                        314 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    val seed = (NAME_SEED - 2).toByte()
                    val next = (seed + 1).toByte()
                    // The second reflected method receives state twice; its effect on state drives
                    // the loop.
                    type.getMethod(
                        decodeName(seed.toInt(), next.toShort(), (next - 1).toShort()),
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift: "abcde" with shift 2 becomes "cdeab". A shift larger than
            // length makes arraycopy throw.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // The reversed copy is written position by position; this loop also depends on the
            // reflected call to move state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val type = ClassResolver.resolve(
                            3 - TextUtils.indexOf("", "", 0, 0),
                            (Drawable.resolveOpacity(0, 0) + 25246).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 314
                        ) as Class<*>
                        val seed = (NAME_SEED - 2).toByte()
                        val next = (seed + 1).toByte()
                        type.getMethod(
                            decodeName(seed.toInt(), next.toShort(), (next - 1).toShort()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The result is passed back through the caller's array rather than a return value.
            out[0] = String(chars)
        }

        // Builds a method name from NAME_KEY.
        private fun decodeName(lengthSeed: Int, valueSeed: Short, positionSeed: Short): String {
            // position starts from positionSeed and is advanced before each read, so the first
            // byte uses the seed value and later bytes read NAME_KEY from there on.
            var position = 3 - positionSeed * 2
            val key = NAME_KEY
            var value = valueSeed * 2 + 110
            // The byte count comes only from lengthSeed; a non-positive size makes the ByteArray
            // allocation throw.
            val size = 1 - lengthSeed * 3
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            // Each following byte is the previous value minus the next key byte; the loop returns
            // once the last index has been written.
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has size
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = -key[position] + value
            }
        }
    }
}
