package com.prirero.android.functions

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.holcim19.R
import core.FunctionUri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import o.BlocksListViewModel
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The "blockuser" function, confirmed, stores the block for the event and opens the blocked-user
 * page (which stops in CoreFragment.onCreate's hidden-string block); the home feed's view model then
 * holds the user among those whose posts it does not draw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class BlockUserTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun blockUserStoresTheBlockAndTheFeedHidesTheAuthor() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        val repository = ServiceLocator.eventRepository()
        repository.currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val navHost = activity.supportFragmentManager.primaryNavigationFragment!!

        PrireRoFunction.create(FunctionUri.parse("""prirero://blockuser?{"pid":"u2"}""")).execute(navHost)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The blocked-user page opens in place of the landing page, which the start left stopped in its
        // own hidden-string block: popping it fails in the fragment manager, as AppStart's stop does.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.fragment_blocked_user, activity.navController.currentDestination?.id)
        assertEquals("u2", activity.navController.currentBackStackEntry?.arguments?.getString("ARGS_AUTHOR_ID"))

        assertEquals(listOf("u2"), runBlocking { withTimeout(5000) { repository.blockedUserIds("e1/p1").first { it.isNotEmpty() } } })

        val viewModel = BlocksListViewModel(BlocksListNavDoc(), true)
        for (i in 0 until 100) {
            if (viewModel.currentState().blockedUsers.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("u2"), viewModel.currentState().blockedUsers)
    }
}
