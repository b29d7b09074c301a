package o

import android.os.Looper
import app.PushTokenStore
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new push token registers the current event again. The node's push address is a hidden
 * string, so the registration stops there and is kept as pending, to be retried.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PushTokenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The repository outlives the test in this sandbox: its event is forgotten for the tests after it. */
    @After
    fun forgetTheEvent() = core.EventRepository::class.java.getDeclaredField("event").set(ServiceLocator.eventRepository(), null)

    @Test
    fun aNewTokenRegistersTheCurrentEventAgain() {
        AppStart.toLandingPage()
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.example/n1")
        ServiceLocator.eventRepository().currentEvent = event
        val key = PushTokenStore.retryKey(event)
        assertEquals(null, tokenStore.retryPreferences.getString(key, null))

        Robolectric.buildService(PushService::class.java).create().get().onNewToken("token-2")
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (tokenStore.retryPreferences.contains(key)) break
            Thread.sleep(10)
        }
        assertEquals("e1", tokenStore.retryPreferences.getString(key, null))
    }
}
