package com.prirero.android.bottombar

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J8: the activity hosts the bottom bar, which the screens look up by its tag. Its items are built from the
 * configuration's bottom-bar document behind hidden-string blocks (fetchSource's key, BottomNavItemBuilder.buildNavItem);
 * behind them, the bar shows the items the view model sets up, and a tab tap selects that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class BottomBarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** After the start the bar sits in the activity's bottom container, its view model hooked up; it shows three tabs and selects a tapped one. */
    @Test
    fun theActivityHostsTheBarWhichShowsItsItemsAndSelectsATappedTab() {
        val activity = AppStart.toLandingPage()
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        assertTrue(bar.isAdded)
        assertEquals(R.id.flBottomNavigation, bar.id)
        assertEquals(R.id.bottom_navigation, bar.bottomNavigationView.id)
        assertTrue(bar.viewModel.navItems.hasActiveObservers())
        val items = ObjectMapperFactory.getMapper().readValue(
            """[{"_id":"home_row","title":"Home"},{"_id":"agenda","title":"Agenda"},{"_id":"more","title":"More"}]""",
            object : TypeReference<List<BottomNavItem>>() {})
        (bar.viewModel.navItems as MutableLiveData).value = bar.viewModel.setupNavItems(items)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = bar.bottomNavigationView.menu
        assertEquals(listOf("Home", "Agenda", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        bar.bottomNavigationView.selectedItemId = 1
        assertEquals(1, bar.viewModel.selectedNavIndex)
        assertTrue(menu.getItem(1).isChecked)
    }
}
