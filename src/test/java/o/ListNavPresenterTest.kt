package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.onLoadError
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Filter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/**
 * The list screen stops in CoreFragment.onCreate's hidden-string block; behind it, its presenter on the
 * screen's layout searches the rows as the search field calls it, applies the filters as loadAndBuildFiltersChoices
 * hands them on; its empty state stops in a hidden-string block, and its views stand in the screen's layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ListNavPresenterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun searchFilterAndEmptyState() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"list_nav","_id":"people","searchable":true,"mustache_templates":{"title":"{{name}}"},
               "filters":[{"title":"Role","value":"{{role}}"}]}""",
            NavDoc::class.java
        ) as SearchableAndFilterableNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ListNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        val view = activity.layoutInflater.inflate(R.layout.fragment_list_nav, null)
        val presenter = ListNavPresenter(fragment, doc, view)
        presenter.setDocumentAdapter(doc)
        val adapter = presenter.getAdapter() as FilterableListRecyclerAdapter<BaseRowInfo>
        val data = listOf(mapOf("name" to "Ann", "role" to "speaker"), mapOf("name" to "Bob", "role" to "guest"),
            mapOf("name" to "Annette", "role" to "guest"))
        adapter.addAll(runBlocking { RowInfoProvider<BaseRowInfo>(doc, data).rowsFlow(Dispatchers.Default).toList() })
        fun titles() = adapter.visibleList.map { it.title }

        presenter.scheduleSearch("an")
        presenter.scheduleSearch("ann")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("Ann", "Bob", "Annette"), titles())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("Ann", "Annette"), titles())

        val filters = FiltersDocument().apply {
            availableFilters = listOf(Filter().apply { choicesName = arrayListOf("guest", "speaker") })
            selectedFilters[0] = hashSetOf(0)
        }
        presenter.applyFilters(filters)
        assertEquals(listOf("Annette"), titles())

        // The empty state stops in its text lookup (DocNavView.translate -> NavDirectionsType.fromNavString's block);
        // behind it, the layout holds the empty-state views the presenter shows and hides.
        val empty = assertThrows(RuntimeException::class.java) { presenter.showEmptyState() }
        assertTrue(empty.stackTrace.any { it.className.startsWith("com.prirero.android.NavDirectionsType") && it.methodName == "fromNavString" })
        presenter.hideAllEmptyViews()
        assertEquals(View.GONE, view.findViewById<View>(R.id.noDataCL).visibility)

        // A failed load (the list load's catch) ends the pull-to-refresh spinner; drawing the list again stops in
        // the same theme lookup.
        fragment.navView = presenter
        presenter.getHandlerHolder().swipeRefreshLayout.isRefreshing = true
        val reload = assertThrows(RuntimeException::class.java) { fragment.onLoadError(RuntimeException("no connection")) }
        assertTrue(reload.stackTrace.any { it.methodName == "fromNavString" })
        assertEquals(false, presenter.getHandlerHolder().swipeRefreshLayout.isRefreshing)
    }

    /**
     * A row whose only swipe action is to the right, swiped right: the strip its move uncovers, at its left edge,
     * shows that action's background.
     */
    @Test
    fun aRowSwipedRightShowsItsActionsBackground() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"list_nav","_id":"people","mustache_templates":{"title":"{{name}}"}}""", NavDoc::class.java
        ) as SearchableAndFilterableNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ListNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        }
        val presenter = ListNavPresenter(fragment, doc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        presenter.setDocumentAdapter(doc)
        val adapter = presenter.getAdapter() as FilterableListRecyclerAdapter<BaseRowInfo>
        val row = runBlocking { RowInfoProvider<BaseRowInfo>(doc, listOf(mapOf("name" to "Ann"))).rowsFlow(Dispatchers.Default).toList() }.single()
        row.swipeActions = listOf(SwipeAction(SwipeAction.Direction.RIGHT, backgroundColor = "#FF0000", action = AppScriptInfo("archive")))
        adapter.addAll(listOf(row))
        fragment.rowsAdapter = adapter

        // Drawing the list's rows stops in the theme lookup, so a plain list holds the row's place.
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(activity)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 1
            }
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.findViewHolderForAdapterPosition(0)!!

        // Preparing the side's background and icon stops at the icon's address (ImageLoader.resolveUrl's block).
        val callback = ListNavFragment.SwipeCallback(fragment)
        val icon = assertThrows(RuntimeException::class.java) { callback.getSwipeDirs(list, holder) }
        assertTrue(icon.stackTrace.any { it.className.startsWith("app.ImageLoader") })
        val drawn = mutableListOf<Int>()
        val canvas = object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) { drawn += paint.color }
        }
        callback.onChildDraw(canvas, list, holder, 40f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        assertEquals(listOf(Color.RED), drawn)
    }
}
