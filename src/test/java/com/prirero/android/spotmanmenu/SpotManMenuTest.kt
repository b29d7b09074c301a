package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree.click
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.ComposeTree.nodes
import com.prirero.android.host.ComposeTree.texts
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import common.SpotManViewModel
import common.ViewUtils.Localizer
import kotlinx.coroutines.flow.update
import o.MenuActionEvent
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The spot-man menu. Its list keys rows through a hidden-string block (SpotManListRowKey), so the row test begins behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SpotManMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = NoEvent.restore()

    /** The event's menu items, read by the activity's menu model, show as a header and an item row; a tap on the item sends its function. */
    @Test
    fun twoRowsShowAndAnItemTapRunsItsFunction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val items = ObjectMapperFactory.getMapper().readValue("""{"items":[{"type":"header","title":"Programme","_id":"h"},
            {"type":"item","title":"Agenda","_id":"a","target":["prirero://agenda"],"available_offline":true}]}""", Map::class.java) as Map<String, Any?>
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e9", pid = "p1", appEIDPID = "e9/p1", menuItems = items)
        val model = ViewModelProvider(activity)[SpotManViewModel::class.java]
        model.start()
        val rows = model.state.value.data!!
        assertEquals(listOf(HeaderRow::class, ItemRow::class), rows.map { it::class })
        activity.setContent {
            LazyColumn { items(rows.size) { SpotManListRow(rows, rows, true, false, 0, SpotManMenuComposeFragment())(this, it) } }
        }
        idle()
        val sent = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent.getStringExtra("target") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))

        assertEquals(listOf("Programme", "Agenda"), texts(activity.window.decorView))
        click(activity.window.decorView, "Agenda")
        assertEquals(listOf("prirero://agenda"), sent)
    }

    /** The menu screen as the fragment draws it: an action event in the menu's state shows in its snackbar and is dropped. */
    @Test
    fun anActionEventShowsInTheSnackbar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SpotManMenuComposeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        fragment.viewModel.stateFlow.update { it.copy(events = listOf(MenuActionEvent("menu.saved"))) }
        idle()
        assertTrue(fragment.viewModel.state.value.events.isEmpty())
        assertTrue(Localizer.getInstance().translate("menu.saved") in texts(fragment.requireView()))
    }

    /** Offline, an item that is not available offline shows dimmed (and ignores taps), its title still readable. */
    @Test
    fun anItemNotAvailableOfflineShowsDimmedButReadable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = listOf<Row>(ItemRow(title = "Agenda", id = "a", target = listOf("prirero://agenda")))
        activity.setContent {
            LazyColumn { items(rows.size) { SpotManListRow(rows, rows, false, false, 0, SpotManMenuComposeFragment())(this, it) } }
        }
        idle()
        val title = nodes(activity.window.decorView).single { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Agenda" }
        }
        // The opacity the title is drawn with: the product of the alpha layers of it and the layouts around it.
        val alpha = generateSequence(title.layoutInfo) { it.parentInfo }
            .flatMap { it.getModifierInfo() }
            .mapNotNull { info -> (info.modifier as? InspectableValue)?.inspectableElements?.firstOrNull { it.name == "alpha" }?.value as? Float }
            .fold(1f) { product, layer -> product * layer }
        assertTrue("drawn at opacity $alpha", alpha < 1f && alpha >= 0.38f)
    }

    /** The profile row updated with a new picture (the same row, by its id, as the menu keys its rows) asks for the new picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUpdatedProfilePictureIsLoaded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val requested = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(activity).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    requested += chain.request.data
                    return SuccessResult(ColorDrawable(), chain.request, DataSource.MEMORY)
                }
            })
        }.build())
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test")
        var rows by mutableStateOf(listOf<Row>(ProfileRow(title = "Ann", id = "me", imgUrl = "https://img.test/old.jpg")))
        activity.setContent {
            LazyColumn { items(rows.size) { SpotManListRow(rows, rows, true, false, 0, SpotManMenuComposeFragment())(this, it) } }
        }
        fun drawn() {
            idle()
            activity.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
            idle()
        }
        drawn()
        assertTrue(requested.toString(), "https://img.test/old.jpg" in requested)

        rows = listOf(ProfileRow(title = "Ann", id = "me", imgUrl = "https://img.test/new.jpg"))
        drawn()
        assertTrue(requested.toString(), "https://img.test/new.jpg" in requested)
    }
}
