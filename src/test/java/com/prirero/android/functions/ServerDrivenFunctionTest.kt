package com.prirero.android.functions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.CalendarContract
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import o.ActionBuilder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A server-driven "prirero://nativecalendar?{…}" address, run on the shown screen, opens the calendar's new-event screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ServerDrivenFunctionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun nativeCalendarOpensTheCalendarWithTheEvent() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        // The device has a calendar app.
        val insert = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        shadowOf(activity.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar.app"; name = "calendar.app.Edit" }
        })

        val screen = activity.supportFragmentManager.primaryNavigationFragment!!
        ActionBuilder.fromUrl(
            "prirero://nativecalendar?{\"title\":\"Keynote\",\"notes\":\"About\",\"url\":\"https://example.org\"," +
                "\"location\":\"Hall A\",\"start_date\":1700000000,\"end_date\":1700003600}"
        ).build().execute(screen)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, started.data)
        assertEquals("Keynote", started.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("About\n\nhttps://example.org", started.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Hall A", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // The address gives seconds; the calendar takes milliseconds.
        assertEquals(1700000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1700003600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }
}
