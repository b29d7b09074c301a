package com.prirero.android.ui.player

import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import common.PlayerUtils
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
 * The video player screen on a URL. It stops in CoreFragment.onCreate's hidden-string block; behind it, its view
 * and start load the URL into the shared player, and the sound button mutes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PlayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun thePlayerLoadsTheUrlAndMutes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PlayerFragment().apply { arguments = PlayerFragment.playerArgs("https://cdn.test/talk.mp4", "v1", true) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "player").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        val view = activity.layoutInflater.inflate(R.layout.fragment_player, null)
        fragment.onViewCreated(view, null)
        fragment.onStart()
        val controller = PlayerUtils.getPlayerController()
        assertEquals("https://cdn.test/talk.mp4", controller.mediaUri)

        FragmentPlayerBinding.bind(view).buttonMutePlayer.performClick()
        assertEquals(0f, controller.player.volume)
    }
}
