package com.prirero.android.offline

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.OfflineHomeViewModel
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree.click
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.ComposeTree.texts
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import o.AppTheme
import o.ServiceLocator
import shared.TabSelection
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The offline home's list. Its content lambda (OfflineHomeFragmentListContent) opens with an integrity block, so the
 * test begins behind it, with the rows the fragment's own view model reads from the current event, under the theme
 * OnCreateViewContent wraps it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OfflineHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = core.EventRepository::class.java.getDeclaredField("event").set(ServiceLocator.eventRepository(), null)

    /**
     * The tabs the bottom bar keeps for offline (stored in the event's row as BottomNavigationViewModel stores them) are
     * read back into the view model's rows and show; a tap on one selects its tab.
     */
    @Test
    fun storedTabsShowAndATapSelectsTheirTab() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val repository = ServiceLocator.eventRepository()
        val tabs = listOf("Floor plan", "Programme").map { TabBarItemRow(it, null, null, emptyList(), it, MissingNode.getInstance(), true) }
        val stored = runBlocking(Dispatchers.IO) {
            repository.cacheEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1"))
            repository.saveEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", bottomBarItems = mapOf("items" to
                tabs.map { ObjectMapperFactory.getObjectMapper().convertValue(it, Map::class.java) })))
            repository.database.eventDao().getAllEvents().single()
        }
        repository.currentEvent = stored
        val state = ViewModelProvider(activity, OfflineHomeViewModel.Factory(activity, null))[OfflineHomeViewModel::class.java].state
        idle()
        val rows = state.value.navigationElements
        val view = ComposeView(activity)
        activity.setContentView(view)
        val itemsState = derivedStateOf(StateDataLambda(state.value))
        view.setContent {
            AppTheme { LazyColumn { items(rows.size, null, ItemAtIndexLambda(rows)) { ItemsIndexedContent(rows, itemsState, view)(this, it) } } }
        }
        idle()
        val selected = mutableListOf<TabSelection>()
        val collector = CoroutineScope(Dispatchers.Main.immediate)
        collector.launch { ServiceLocator.reconnectJob().selections.collect { selected += it } }

        assertEquals(listOf("Floor plan", "Programme"), texts(view))
        click(view, "Programme")
        collector.cancel()
        assertEquals(listOf(TabSelection.ByTitle("Programme")), selected)
    }
}
