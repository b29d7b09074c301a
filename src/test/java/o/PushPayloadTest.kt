package o

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.provider.CalendarContract
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push without typed content hands each of its events on to the activity as a function to run. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PushPayloadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun eachEventOfAPushBecomesAFunction() {
        AppStart.toLandingPage()
        val targets = ArrayList<String?>()
        ServiceLocator.localBroadcasts().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { targets.add(intent.getStringExtra("target")) }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))

        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("events", """["prirero://opennav?nav_id=agenda","prirero://reload"]""")
        }))
        // "events" that is no JSON list is taken as one event.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("events", "prirero://sync") }))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("prirero://opennav?nav_id=agenda", "prirero://reload", "prirero://sync"), targets)
    }

    /** A reminder's job without title and subtitle is shown under the fixed default title, with its "body" as text. */
    @Test
    fun aReminderWithoutTitleOrSubtitleTakesTheDefaultTitleAndItsBody() {
        val context = AppStart.toLandingPage()
        val extras = PersistableBundle().apply {
            putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
            putInt("status", 1)
            putString("body", "Starts at ten")
        }
        val job = JobParameters(null, "", 1, extras, null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(PrireRoJobService::class.java).create().get().onStartJob(job)

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Brightline", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Starts at ten", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /**
     * A reminder's "urls" run as functions when its notification is tapped, which starts the activity through the
     * app's own unexported alias; the same action and list sent straight to the activity, as another app could, run none.
     */
    @Test
    fun onlyTheNotificationsOwnTapRunsItsUrls() {
        val context = AppStart.toLandingPage()
        // The device has a calendar app, which the reminder's function opens.
        val insert = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        shadowOf(context.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar.app"; name = "calendar.app.Edit" }
        })
        val url = """prirero://nativecalendar?{"title":"Keynote","start_date":1700000000,"end_date":1700003600}"""
        val extras = PersistableBundle().apply {
            putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
            putInt("status", 1)
            putString("body", "Starts at ten")
            putStringArray("urls", arrayOf(url))
        }
        val job = JobParameters(null, "", 1, extras, null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(PrireRoJobService::class.java).create().get().onStartJob(job)
        val tap = shadowOf(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        val started = shadowOf(RuntimeEnvironment.getApplication())
        fun calendarsOpened() = generateSequence { started.nextStartedActivity }
            .filter { it.action == Intent.ACTION_INSERT }.map { it.getStringExtra(CalendarContract.Events.TITLE) }.toList()

        AppStart.toLandingPage(Robolectric.buildActivity(PrireRoActivity::class.java, Intent(PrireRoActivity.ACTION_NOTIFICATION)
            .putStringArrayListExtra(PrireRoActivity.EXTRA_NOTIFICATION_URLS, arrayListOf(url))))
        assertEquals(emptyList<String>(), calendarsOpened())

        val tapped = AppStart.toLandingPage(Robolectric.buildActivity(PrireRoActivity::class.java, tap))
        assertEquals("com.prirero.android.NotificationTap", tapped.intent.component?.className)
        assertEquals(listOf("Keynote"), calendarsOpened())
    }
}
