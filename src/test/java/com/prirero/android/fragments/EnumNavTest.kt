package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A menu of entries (enum nav). The screen stops in CoreFragment.onCreate's hidden-string block; behind it,
 * the document's rows, each through its own inflater, show their data sources' titles, and a tapped row runs its tap event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EnumNavTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDocumentsTwoRowsShow() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"enum_nav","_id":"menu","el":[
               {"navtype":"txtrow_nav","_id":"r1","mustache_templates":{"title":"{{title}}"},"ds":{"type":"enum","params":{"title":"Agenda"}},
                "nav_events":[{"type":"tap","target":"opennav?title={{title}}"}]},
               {"navtype":"txtrow_nav","_id":"r2","mustache_templates":{"title":"{{title}}"},"ds":{"type":"enum","params":{"title":"Speakers"}}}]}""",
            NavDoc::class.java
        ) as EnumNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EnumNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "menu").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        // Its onCreateView stops too, in the theme lookup (NavDirectionsType.fromNavString's block) of EnumNavView.refresh;
        // behind it, each row's own inflater: the row's info from its data source, and its view, as refresh fetches it.
        val rows = doc.headers + doc.elements
        assertEquals(listOf("Agenda", "Speakers"), runBlocking { rows.map { it.inflater.fetchRowInfo(null)?.title } })
        fragment.navDoc = doc
        assertThrows(RuntimeException::class.java) { fragment.onCreateView(activity.layoutInflater, null, null) }
        val view = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (row in rows) view.addView(row.inflater.fetchView(null))
        activity.setContentView(view)
        // The rows are filled from their data sources on the app's scope.
        for (i in 0 until 100) {
            idle()
            if (texts(view).size == 2) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Agenda", "Speakers"), texts(view))

        // A tap on a row runs its document's tap events with the row's values (RenderRowClickListener).
        val targets = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { targets += intent.getStringExtra("target") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        (view.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        idle()
        assertEquals(listOf("opennav?title=Agenda"), targets)
    }

    /** A data source's param given without a value renders as no text, not as the word "null". */
    @Test
    fun aParamWithoutAValueShowsNoText() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"enum_nav","_id":"menu","el":[
               {"navtype":"txtrow_nav","_id":"r1","mustache_templates":{"title":"{{title}}","subtitle":"{{subtitle}}"},
                "ds":{"type":"enum","params":{"title":"Agenda","subtitle":null}}}]}""",
            NavDoc::class.java
        ) as EnumNavDoc
        val row = runBlocking { doc.elements.single().inflater.fetchRowInfo(null) }!!
        assertEquals("Agenda", row.title)
        assertEquals("", row.subtitle)
    }

    /** A document with headers but no element list: the screen's reload triggers come from its headers alone. */
    @Test
    fun aDocumentWithoutElementsGivesItsReloadTriggers() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"enum_nav","_id":"menu","header":[{"navtype":"txtrow_nav","_id":"h1","mustache_templates":{"title":"Menu"}}]}""",
            NavDoc::class.java
        ) as EnumNavDoc
        val fragment = EnumNavFragment().apply { navDoc = doc }
        assertEquals(emptyList<String>(), fragment.reloadTriggers.docIds)
    }
}
