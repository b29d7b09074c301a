package o

import android.database.sqlite.SQLiteDatabase
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.utils.analytics.events.UsageEvent
import common.AnalyticsTracker
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J37: the events the app tracks go to Mixpanel, the service that the application starts and registers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AnalyticsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** A tracked usage event is queued by Mixpanel itself: its worker writes it to the SDK's own database to send later. */
    @Test
    fun aTrackedEventReachesMixpanelsQueue() {
        AnalyticsTracker.getInstance().track(UsageEvent())

        val db = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel")
        var queued = ""
        val deadline = System.currentTimeMillis() + 10_000
        while (!queued.contains("usage_evt") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            if (!db.exists()) continue
            // The worker creates its table after the file.
            SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use { read ->
                runCatching { read.rawQuery("SELECT data FROM events", null) }.getOrNull()?.use { rows ->
                    while (rows.moveToNext()) queued += rows.getString(0)
                }
            }
        }
        assertTrue(queued, queued.contains("\"event\":\"usage_evt\""))
    }
}
