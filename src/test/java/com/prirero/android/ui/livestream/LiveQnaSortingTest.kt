package com.prirero.android.ui.livestream

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * Q&A sorting, behind the hidden-string block of LiveStreamComposeFragment.onCreate: a stream with upvoting on
 * offers the first commit's sort options (composables.QuestionSortingRow), upvotes among them, over its questions.
 * (A class of its own: the upvoting screen leaves Compose's notifications stalled for the screens drawn after it.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveQnaSortingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun upvotingOffersTheSortOptions() {
        val viewModel = LiveStreamViewModel("ls1", null, RecordingLiveStreamApi(upvoting = true)) { PrireRoEvent(eid = "e1", pid = "p1") }
        val root = showLiveStream(viewModel).window.decorView
        ComposeTree.idle()
        signal("""{"signal":{"type":"liveStream/ls1/questions","questions":[{"id":"1","question":"Why?","sent":1},{"id":"2","question":"How?","sent":2,"upvotes":5}]}}""")
        val shown = ComposeTree.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Why?", "How?", "qna.sort_options.newest")))
    }
}
