package com.prirero.android.notes

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.appscripts.callCoreServer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.NoteEditorPresenter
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
import org.robolectric.shadows.ShadowLog

/**
 * A new note, typed and left, runs its document's save script, up to the script's node address (a hidden-string
 * block in collectAppScriptFlow); behind it, the script's call posts the note to the node. The screen itself stops in
 * CoreFragment.onCreate's block; the test begins behind it, at the screen's onCreateView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class NoteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** A rich note posts its elements as `rich_text_body`, a plain one its text as `body`. */
    @Test
    fun leavingAChangedNoteSendsItThroughTheSaveScript() {
        var posted = ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            posted = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, 2); exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            val node = "http://127.0.0.1:${server.address.port}"
            // Notes are taken inside an event: the saved note names its owner from the current event.
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = node)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

            /** A new note typed on the screen of a document that allows rich text or not, and left: the note the node gets. */
            fun leave(rich: Boolean): Map<*, *> {
                val doc = ObjectMapperFactory.getMapper().readValue(
                    """{"navtype":"note_nav","_id":"n","parent_doc_id":"talk1","features":{"allow_rich_media_text":$rich},
                       "actions":{"save":{"path":"notes/save"}}}""",
                    NavDoc::class.java
                ) as NoteNavDoc
                val fragment = NoteNavUi().apply { arguments = bundleOf("nav_doc" to doc) }
                val stop = assertThrows(RuntimeException::class.java) {
                    activity.supportFragmentManager.beginTransaction().add(fragment, "note$rich").commitNow()
                }
                assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

                fragment.navDoc = doc
                val view = fragment.onCreateView(activity.layoutInflater, null, null)
                activity.setContentView(view)
                val field = view.findViewById<LinearLayout>(R.id.notesLayout).getChildAt(0) as EditText
                field.setText("Ask about the roadmap")
                ShadowLog.clear()
                fragment.onPause()

                // The save script goes to the node, whose address for it is hidden.
                for (i in 0 until 300) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (ShadowLog.getLogs().any { "hidden class lookup" in it.msg }) break
                    Thread.sleep(10)
                }
                assertTrue(ShadowLog.getLogs().any { "hidden class lookup" in it.msg })

                // Behind the block, the script's call posts the script's params to the node.
                val save = doc.actions.save!!
                val reply = runBlocking(Dispatchers.IO) { ServiceLocator.eventRepository().callCoreServer("$node/${save.getPath()}", save.params!!) }
                assertTrue(reply is NetworkResult.Success)
                val note = (ObjectMapperFactory.getMapper().readValue(posted, Map::class.java)["params"] as Map<*, *>)["note"] as Map<*, *>
                assertEquals("talk1", note["parent_doc_id"])
                return note
            }

            val rich = leave(rich = true)
            assertEquals(listOf(mapOf("type" to "text", "text" to "Ask about the roadmap")), rich["rich_text_body"])
            assertEquals(null, rich["body"])
            val plain = leave(rich = false)
            assertEquals("Ask about the roadmap", plain["body"])
            assertEquals(null, plain["rich_text_body"])
        } finally {
            server.stop(0)
        }
    }

    /**
     * Pictures picked into a new rich note, each where the user's field is or, with none focused, at the end: every
     * picture goes into the note, after the pictures before it, and the note's fields stay one view each.
     */
    @Test
    fun picturesPickedIntoARichNoteAllGoIntoIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"note_nav","_id":"n","features":{"allow_rich_media_text":true},"actions":{}}""",
            NavDoc::class.java
        ) as NoteNavDoc

        /** A new note's screen, as the note's fragment draws it behind CoreFragment.onCreate's block. */
        fun newNote(): Pair<LinearLayout, NoteEditorPresenter> {
            val fragment = NoteNavUi().apply { arguments = bundleOf("nav_doc" to doc) }
            assertThrows(RuntimeException::class.java) {
                activity.supportFragmentManager.beginTransaction().add(fragment, "note${fragment.hashCode()}").commitNow()
            }
            fragment.navDoc = doc
            val view = fragment.onCreateView(activity.layoutInflater, null, null)
            activity.setContentView(view)
            return view.findViewById<LinearLayout>(R.id.notesLayout) to fragment.navView!!
        }
        fun pick(presenter: NoteEditorPresenter, picture: String) = presenter.insertImage(Uri.parse("file:///pictures/$picture.jpg"))
        fun LinearLayout.field(index: Int) = getChildAt(index) as EditText
        fun LinearLayout.last() = field(childCount - 1)
        fun check(notes: LinearLayout, presenter: NoteEditorPresenter, vararg pictures: String) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(pictures.map { "file:///pictures/$it.jpg" },
                presenter.elements.filterIsInstance<NoteDocument.ImageNoteElement>().map { it.url })
            assertEquals(presenter.elements.size, notes.childCount)
            assertTrue(notes.getChildAt(notes.childCount - 1) is EditText)
        }

        // Two pictures picked into the empty note, then one from the field under them.
        val (notes, presenter) = newNote()
        notes.field(0).requestFocus()
        pick(presenter, "1")
        pick(presenter, "2")
        notes.last().requestFocus()
        pick(presenter, "3")
        check(notes, presenter, "1", "2", "3")

        // A picture after a typed line; the line is cleared, and a picture is picked from the field under the first.
        val (typed, second) = newNote()
        typed.field(0).apply { requestFocus(); setText("Hi"); setSelection(2) }
        pick(second, "1")
        typed.field(0).apply { requestFocus(); setText("") }
        typed.last().requestFocus()
        pick(second, "2")
        check(typed, second, "1", "2")
    }
}
