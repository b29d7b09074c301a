package com.prirero.android.notes

import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import o.ServiceLocator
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
 * J25: a new note, typed and left, is saved through its document's save action. The screen stops in
 * CoreFragment.onCreate's hidden-string block; the test begins behind it, at the screen's onCreateView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class NoteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun leavingAChangedNoteSavesItThroughTheSaveAction() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"note_nav","_id":"n","parent_doc_id":"talk1","features":{"allow_rich_media_text":true},
               "actions":{"save":{"path":"notes/save"}}}""",
            NavDoc::class.java
        ) as NoteNavDoc
        // Notes are taken inside an event: the saved note names its owner from the current event.
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NoteNavUi().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "note").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        fragment.navDoc = doc
        val view = fragment.onCreateView(activity.layoutInflater, null, null)
        activity.setContentView(view)
        val field = view.findViewById<LinearLayout>(R.id.notesLayout).getChildAt(0) as EditText
        field.setText("Ask about the roadmap")
        fragment.onPause()

        val note = fragment.navDoc.actions.save!!.params!!["note"] as Map<*, *>
        assertEquals("talk1", note["parent_doc_id"])
        assertTrue(note.toString(), note.toString().contains("Ask about the roadmap"))
    }
}
