package com.prirero.android.fragments.dialogs.feed

import android.os.Bundle
import android.provider.MediaStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The attachment block's camera (`AttachmentBlockCreator`, whose set-up stops in the hidden-string block of
 * RenderValues' defaults): the dialog it shows over the activity opens the device's camera app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class CameraDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The camera app opens once; the activity recreated while it is open (a rotation) waits for its picture rather than open it again. */
    @Test
    fun theCameraOpensOnceThoughTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        val activity: PrireRoActivity = AppStart.toEventList(controller)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()

        CameraDialogFragment()
            .apply { arguments = Bundle().apply { putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", 30) } }
            .show(activity.supportFragmentManager, "FeedCameraDialog")
        AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("FeedCameraDialog")?.isResumed == true }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, app.nextStartedActivity?.action)

        controller.recreate()
        AppStart.idleUntil { controller.get().supportFragmentManager.findFragmentByTag("FeedCameraDialog")?.isResumed == true }

        assertNull(app.nextStartedActivity)
    }
}
