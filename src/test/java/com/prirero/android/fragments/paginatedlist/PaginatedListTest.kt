package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.LoadState
import app.SelectedFilters
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import common.PaginatedListAdapter
import core.EventRepository
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import o.ConfigOptionsRepository
import o.PaginatedListViewModel
import o.PaginatedListViewState
import o.RemoteFiltersViewModel
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The paginated list's view model pages its remote data source with the filters chosen for it and the search typed, and shows why nothing loads; the remote filters' request reads the node's groups. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PaginatedListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val doc = EventRepository.mapper.readValue(
        """{"navtype":"list_nav","remote_ds":{"path":"/people"},
           "remote_ds_filters":{"path":"/people/filters","filters":["country","role"],"search":true}}""",
        NavDoc::class.java
    ) as DecoratedNavDoc

    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theListPagesWithTheChosenFiltersAndSearchAndShowsTheLoadError() {
        // The view models as the list and filters screens make them (their factories, on the app's stores); no event is active.
        val store = ServiceLocator.logStore()
        store.mutableHandlers.update { it + ("/people" to SelectedFilters(mapOf("country" to listOf("CH", "DE")))) }
        val models = ViewModelStore()
        val list = ViewModelProvider(models, PaginatedListViewModel.Factory(doc))[PaginatedListViewModel::class.java]
        val states = mutableListOf<PaginatedListViewState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { list.state.collect { states += it } }
        scope.launch { list.logs.collect { } }
        advance(10)
        assertEquals(listOf("CH", "DE"), list.logs.value.selectedFilters["country"])
        assertTrue(states.last().loading)

        list.setQuery("ann")
        advance(100)
        list.setQuery("anna")
        advance(400)
        assertEquals("anna", list.query.value)
        val shown = states.last()
        assertTrue(!shown.loading && shown.data != null)

        // No event is active, so the data source has no address: the list shows the error.
        val adapter = PaginatedListAdapter(doc)
        var refresh: LoadState? = null
        scope.launch { adapter.loadStateFlow.collect { refresh = it.refresh } }
        scope.launch { adapter.submitData(shown.data!!) }
        advance(100)
        assertEquals("Event url is empty", (refresh as LoadState.Error).error.message)

        // The filters screen starts from the list's selection (its remote data source path), not the filters' own path.
        val filters = ViewModelProvider(ViewModelStore(), RemoteFiltersViewModel.Factory(doc))[RemoteFiltersViewModel::class.java]
        advance(10)
        assertEquals(mapOf("country" to listOf("CH", "DE")), filters.tags)
        assertTrue(filters.state.value.loading)

        // Leaving the list releases its selection.
        models.clear()
        assertEquals(emptyMap<String, List<String>>(), store.handlers.value["/people"]!!.selectedFilters)
        scope.cancel()

        // Behind the filters' address (a hidden-string block), their request reads the node's answer: a list of groups.
        val node = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val answer = """[{"key":"country","options":["CH","DE"]}]""".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }
        val answer = runBlocking { EventRepository.fetch(ServiceLocator.eventRepository(), "http://127.0.0.1:${node.address.port}/people/filters") }
        node.stop(0)
        assertEquals(listOf(mapOf("key" to "country", "options" to listOf("CH", "DE"))), (answer as NetworkResult.Success).data)
    }

    /**
     * The list screen (behind CoreFragment.onCreate's block, with the view the fragment manager makes) shows each
     * page set its view model brings: a search after the first page loads its own, which (no event) fails again.
     */
    @Test
    fun aSearchAfterTheFirstPageReachesTheList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PaginatedListNavFrg().apply { arguments = PaginatedListNavFrg.bundleFromNavDoc(doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == CoreFragment::class.java.name && it.methodName == "onCreate" })
        Fragment::class.java.getDeclaredMethod("performCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
            .apply { isAccessible = true }.invoke(fragment, activity.layoutInflater, null, null)
        fragment.onViewCreated(fragment.requireView(), null)

        val failures = mutableSetOf<Throwable>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { fragment.paginatedListAdapter.loadStateFlow.collect { (it.refresh as? LoadState.Error)?.let { e -> failures += e.error } } }
        advance(400)
        assertEquals(1, failures.size)

        ViewModelProvider(fragment, PaginatedListViewModel.Factory(doc))[PaginatedListViewModel::class.java].setQuery("ann")
        advance(400)
        assertEquals(2, failures.size)
        scope.cancel()
    }
}
