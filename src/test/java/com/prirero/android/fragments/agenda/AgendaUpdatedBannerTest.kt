package com.prirero.android.fragments.agenda

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import java.time.Duration
import o.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a sessions update (the SESSIONS_UPDATE value AgendaDayFragment collects from the content updates,
 * behind CoreFragment.onCreate's block) the agenda's newContentBanner slot shows AgendaUpdatedBanner with the
 * agenda's update message; it hides five seconds later and shows again for the next update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AgendaUpdatedBannerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun bundledTranslations() = Localizer.getInstance().setOverrides(emptyMap())

    @Test
    fun aSessionsUpdateShowsTheBannerForFiveSeconds() {
        Localizer.getInstance().setOverrides(mapOf("event_state_changes" to mapOf("agenda_sessions" to "The agenda was updated")))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.fragment_agenda_nav)
        val slot = activity.findViewById<Banner>(R.id.newContentBanner)

        slot.showUpdated("s2")
        ComposeTree.idle()
        assertEquals(listOf("The agenda was updated"), ComposeTree.texts(slot))

        // The banner's five seconds run on the coroutines' own clock, in real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (ComposeTree.texts(slot).isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(emptyList<String>(), ComposeTree.texts(slot))

        slot.showUpdated("s3")
        ComposeTree.idle()
        assertEquals(listOf("The agenda was updated"), ComposeTree.texts(slot))
    }
}
