package com.prirero.android.host

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.holcim19.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app's main activity as the launcher does and waits until it has left the splash screen. */
object AppStart {

    /** The start reaches the landing page, which stops in its hidden-string block; the activity stays up (its [controller] moves it on). */
    @JvmStatic
    fun toLandingPage(controller: ActivityController<PrireRoActivity> = Robolectric.buildActivity(PrireRoActivity::class.java)): PrireRoActivity {
        try {
            controller.setup()
            for (i in 0 until 500) {
                if (controller.get().navController.currentDestination?.id != R.id.fragment_splash) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (stop: RuntimeException) {
        }
        return controller.get()
    }
}
