package o

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J20: the video call screen opens on the onboarding dialog, and a full call turns it to the full dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class JoinVideoCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun fullCallShowsTheFullDialog() {
        val intent = VideoCallActivity.intent(RuntimeEnvironment.getApplication(), "session-1", "conversation-1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.dialog_video_call_onboarding, navController.currentDestination?.id)

        VideoCallModule.videoCallSession().participantLimitHandler.onLimitReached()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_video_call_full, navController.currentDestination?.id)
    }
}
