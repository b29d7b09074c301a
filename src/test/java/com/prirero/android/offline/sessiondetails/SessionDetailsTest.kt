package com.prirero.android.offline.sessiondetails

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.SessionDetailsViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.ComposeTree.texts
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A session's details. The fragment stops in CoreFragment.onCreate's hidden-string block, so the test begins
 * behind it: the details made from an offline agenda row as the day's list makes them on a tap, the view model from
 * the fragment's arguments, and the fragment's content on its state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SessionDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** A session row as the node sends it: its title, day, hours and place, its tag and both speakers show. */
    @Test
    fun theSessionsDetailsShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The row as the day's sessions list reads it, through the app's mapper.
        val row = ObjectMapperFactory.getMapper().readValue(
            """[{"row_type":"regular","id":"s1","title":"Keynote","subtitle":"Hall A","start":"09:00","end":"10:00","registered":true,
               "tags":[{"label":"AI","font_color":"#FFFFFF","background_color":"#1F9449"}],
               "inline_images":[{"url":"https://cdn.example/ada.png","title":"Ada Lovelace"},{"title":"Alan Turing"}]}]""",
            object : TypeReference<List<BaseAgendaRowInfo>>() {}).single()
        val details = SessionDetailsFragment.create(row, "Tuesday 15 December")
        val args = bundleOf(SessionDetailsFragment.ARGS_SESSION_DETAILS to details)
        val viewModel = ViewModelProvider(activity, SessionDetailsViewModel.Factory(activity, args))[SessionDetailsViewModel::class.java]
        activity.setContent { SessionDetailsFragment().SessionDetailsContent(viewModel.state.collectAsState().value) }
        // The offline banner's endless animation: frames wait for the clock (Robolectric would otherwise deliver them
        // at once, and the looper would never rest).
        ShadowChoreographer.setPaused(true)
        idle()

        val shown = texts(activity.window.decorView)
        for (text in listOf("Keynote", "Tuesday", "09:00 - 10:00Hall A", "AI", "Ada Lovelace", "Alan Turing")) {
            assertTrue("$text in $shown", text in shown)
        }
    }
}
