package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31: a push without typed content hands each of its events on to the activity as a function to run. */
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
}
