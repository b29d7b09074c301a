package com.prirero.android.fragments.conversation

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import o.ConversationDetailsPresenter
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Conversation details: the screen's start stops in CoreFragment.onCreate's hidden-string block; behind it,
 * the presenter that its onCreateView makes shows the conversation and tells the screen when the name is edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ConversationDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun noEvent() = NoEvent.restore()

    @Test
    fun presenterShowsTheConversationAndReportsRenaming() {
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val navDoc = ObjectMapperFactory.getMapper().readValue(
            """{"chat_name":"Team","admins":["p1"],"max_users":3,"ds_context":{"conversation_id":"c1"},
               "actions":{"rename_chatroom":{"path":"chats/rename"},"participant_interactions":{"path":"chats/members"}}}""",
            MessageNavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ConversationDetailsNavFragment().apply { arguments = bundleOf("nav_doc" to navDoc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "details").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        fragment.navDoc = navDoc
        val view = activity.layoutInflater.inflate(R.layout.fragment_conversation_details_nav, null)
        val presenter = ConversationDetailsPresenter(fragment, navDoc, view)
        assertEquals("c1", fragment.conversationId)
        assertEquals("Team", presenter.views.rename.editText.text.toString())
        assertEquals("0", presenter.views.membersCount.text.toString())
        assertEquals(View.VISIBLE, presenter.views.addParticipant.visibility)

        val editing = mutableListOf<Boolean>()
        presenter.listener = ConversationDetailsPresenter.ParticipantListener { editing.add(it) }
        presenter.views.rename.editText.setText("Team B")
        presenter.views.rename.editText.setText("Team")
        assertEquals(listOf(true, false), editing)
    }
}
