package com.prirero.android.fragments

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.functions.OpenAppSettingsFunction
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "openappsettings" function opens the app settings screen of the current event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AppSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** An event without a lock gets the settings screen, titled in the event's language, with the lock code entry left hidden. */
    @Test
    fun openAppSettingsShowsTheSettingsScreen() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        // The screen it is opened from (a CoreFragment) has set its toolbar as the action bar.
        activity.setSupportActionBar(Toolbar(activity))
        Localizer.getInstance().setOverrides(mapOf("section_title" to mapOf("app_settings" to mapOf("en" to "Réglages"))))
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")

        val navHost = activity.supportFragmentManager.primaryNavigationFragment!!
        OpenAppSettingsFunction().execute(navHost)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragment_settigns, activity.navController.currentDestination?.id)
        val settings = navHost.childFragmentManager.primaryNavigationFragment
        assertEquals("com.prirero.android.fragments.SettingsFragment", settings?.javaClass?.name)
        val lockCode = (settings as PreferenceFragmentCompat).findPreference<Preference>("event_lock_code")!!
        assertFalse(lockCode.isVisible)
        assertEquals("Réglages", activity.supportActionBar?.title)
        // The screen it is opened from (a CoreFragment) has set its toolbar as the action bar.
        activity.setSupportActionBar(Toolbar(activity))
        Localizer.getInstance().setOverrides(emptyMap())
    }
}
