package o

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.VideoCallStateCollector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLog
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video call screen opens on the onboarding dialog; join goes through JoinVideoSessionCoroutine up to its
 * hidden-string block (the start-session URL), and a full call turns the screen to the full dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class JoinVideoCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun noEvent() = NoEvent.restore()

    @Test
    fun fullCallShowsTheFullDialog() {
        val intent = VideoCallActivity.intent(RuntimeEnvironment.getApplication(), "session-1", "conversation-1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.dialog_video_call_onboarding, navController.currentDestination?.id)

        // Join stops in JoinVideoSessionCoroutine's hidden-string block (the start-session URL): the onboarding stays.
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val onboarding = activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment)!!
            .childFragmentManager.fragments.first { it is OnBoardingDialogFragment }
        onboarding.requireView().findViewById<View>(R.id.join).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_video_call_onboarding, navController.currentDestination?.id)

        assertTrue(onboarding.requireView().findViewById<View>(R.id.join).isEnabled)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("joining the video call failed") && it.msg.contains("at o.JoinVideoSessionCoroutine.run") })
        // Behind the block the call screen would open on the session's arguments: OpenTok's Session, a native SDK, does
        // not load on this host, so the test goes on with the full-call answer of the server.

        VideoCallModule.videoCallSession().participantLimitHandler.onLimitReached()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_video_call_full, navController.currentDestination?.id)
    }

    /**
     * Behind the join (the call screen's OpenTok session does not load here), the screen's list as VideoCallFragment
     * builds it: the active speaker's row, then the grid, whose tiles bind their video only once the row is scrolled by.
     */
    @Test
    fun theCallShowsItsTilesThroughTheAdapters() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = VideoCallFragment()
        val speaker = ActiveSpeakerAdapter(screen)
        val tiles = VideoCallAdapter(screen)
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = ConcatAdapter(speaker, tiles)
        }
        activity.setContentView(list)
        // A lone publisher: the call's items are this user's tile.
        val items = listOf(VideoCallItem("u1", "Ann Lee"))
        speaker.submitItems(items)
        tiles.submitList(items)
        shadowOf(Looper.getMainLooper()).idle()
        val you = ServiceLocator.translations().translate("conversation_nav.details.you")
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(you, row.findViewById<TextView>(R.id.main_name).text.toString())
        assertEquals("A", row.findViewById<TextView>(R.id.main_short_name).text.toString())
        assertEquals(null, list.findViewHolderForAdapterPosition(1))

        list.smoothScrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val tile = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(you, tile.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.short_name).visibility)
    }

    /**
     * A host's "forceMute" signal launches EmitWriteEvent (OpenTok's Session, which hands the signal to handleSignal, does
     * not load here): the call screen, collecting the session's events, turns this user's microphone off.
     */
    @Test
    fun aForcedMuteTurnsTheMicrophoneOff() = runBlocking {
        val session = VideoCallModule.videoCallSession()
        val screen = launch(start = CoroutineStart.UNDISPATCHED) {
            session.eventFlow.collect(VideoCallStateCollector(VideoCallFragment()))
        }
        EmitWriteEvent(session)
        screen.cancel()
        assertFalse(session.publishAudio)
    }
}
