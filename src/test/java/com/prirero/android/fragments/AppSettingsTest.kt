package com.prirero.android.fragments

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.functions.OpenAppSettingsFunction
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J26: the "openappsettings" function opens the app settings screen of the current event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AppSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /**
     * The function opens the settings screen of the current event; building its event-lock entry
     * runs the first commit's presenter, whose app-lock check reads a hidden-string flag.
     */
    @Test
    fun openAppSettingsShowsTheSettingsScreen() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")

        val navHost = activity.supportFragmentManager.primaryNavigationFragment!!
        val stop = assertThrows(RuntimeException::class.java) {
            OpenAppSettingsFunction().execute(navHost)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(R.id.fragment_settigns, activity.navController.currentDestination?.id)
        val causes = generateSequence(stop as Throwable) { it.cause }.toList()
        assertTrue(causes.any { it.stackTrace.any { f -> f.className == "com.prirero.android.fragments.SettingsFragment" } })
        assertTrue(causes.any { it.message.orEmpty().startsWith("hidden class lookup") })
    }
}
