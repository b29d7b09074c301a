package com.prirero.android.modules.meeting

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.databinding.FragmentNewmeetingNavBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The new-meeting form (NewMeetingNavUi, behind CoreFragment.onCreate's hidden-string block) marks the missing
 * title, date and duration; a filled form runs the document's create script, up to the script's node address (a
 * hidden-string block in collectAppScriptFlow).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class NewMeetingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun form(meeting: String): FragmentNewmeetingNavBinding {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"newmeeting_nav","_id":"nm","durations":[{"duration":30,"title":"30 min"}],$meeting
               "actions":{"create_meeting":{"path":"meetings/create"}}}""",
            NavDoc::class.java
        ) as MeetingNavDoc
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewMeetingNavUi().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "meeting").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })
        fragment.navDoc = doc
        val view = fragment.onCreateView(activity.layoutInflater, null, null)!!
        activity.setContentView(view)
        fragment.onViewCreated(view, null)
        return FragmentNewmeetingNavBinding.bind(view.findViewById(R.id.scroller))
    }

    @Test
    fun anEmptyFormMarksItsRequiredFields() {
        val form = form("")
        ShadowLog.clear()
        form.createButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(form.titleTextInputLayout.error)
        assertNotNull(form.dateTextInputLayout.error)
        assertNotNull(form.durationTextInputLayout.error)
        assertTrue(form.createButton.isEnabled)
        assertTrue(ShadowLog.getLogs().none { "Meeting script" in it.msg })
    }

    @Test
    fun aFilledFormRunsTheCreateScript() {
        val form = form(""""meeting":{"start_time":1700000000,"duration":30},""")
        assertEquals("30 min", form.durationTextInputEdit.text.toString())
        form.titleTextInputEdit.setText("Stand-up")
        ShadowLog.clear()
        form.createButton.performClick()
        assertNull(form.titleTextInputLayout.error)
        // The form is locked while the script runs, and opened again when it has ended.
        assertTrue(!form.createButton.isEnabled)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowLog.getLogs().any { "Meeting script failed" in it.msg }) break
            Thread.sleep(10)
        }
        assertTrue(ShadowLog.getLogs().any { "Meeting script failed" in it.msg && "hidden class lookup" in it.msg })
        assertTrue(form.createButton.isEnabled)
    }
}
