package com.prirero.android.bottombar

import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J8: the activity hosts the bottom bar, which the screens look up by its tag. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class BottomBarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** After the start the bar sits in the activity's bottom container, its view model hooked up. */
    @Test
    fun theActivityHostsTheBottomBar() {
        val activity = AppStart.toLandingPage()
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        assertTrue(bar.isAdded)
        assertEquals(R.id.flBottomNavigation, bar.id)
        assertEquals(R.id.bottom_navigation, bar.bottomNavigationView.id)
        assertTrue(bar.viewModel.navItems.hasActiveObservers())
    }
}
