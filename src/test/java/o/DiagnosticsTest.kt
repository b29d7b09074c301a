package o

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J35: a triple two-finger tap on the root layout opens the hidden diagnostics screen once its password was entered. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class DiagnosticsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun signOut() {
        WipeDataMigrationOperation.isDiagnosticsSignedIn = false
    }

    private fun twoFingerUp(): MotionEvent {
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 10f * it; y = 10f } }
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /** The first two taps only count; the third opens the diagnostics activity. */
    @Test
    fun theThirdTwoFingerTapOpensDiagnostics() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TouchInterceptLayout(activity)
        WipeDataMigrationOperation.isDiagnosticsSignedIn = true

        layout.onInterceptTouchEvent(twoFingerUp())
        layout.onInterceptTouchEvent(twoFingerUp())
        assertNull(shadowOf(activity).nextStartedActivity)

        layout.onInterceptTouchEvent(twoFingerUp())
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
