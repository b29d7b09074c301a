package com.prirero.android.host

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.holcim19.R
import o.AppLockManager
import o.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Starts the app's main activity as the launcher does and waits until it has left the splash screen. */
object AppStart {

    /** The start reaches the landing page, which stops in its hidden-string block; the activity stays up (its [controller] moves it on). */
    @JvmStatic
    fun toLandingPage(controller: ActivityController<PrireRoActivity> = Robolectric.buildActivity(PrireRoActivity::class.java)): PrireRoActivity {
        behindTheLockCheck()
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

    /** With an event stored before the start, the app opens the event list itself (the landing page, which stops in its block, is never made). */
    @JvmStatic
    fun toEventList(controller: ActivityController<PrireRoActivity> = Robolectric.buildActivity(PrireRoActivity::class.java)): PrireRoActivity {
        runBlocking(Dispatchers.IO) {
            ServiceLocator.database().eventDao().insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", actCode = "CODE-e1"))
        }
        val activity = toLandingPage(controller)
        idleUntil { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        return activity
    }

    /** Runs the main looper (about three seconds at the most, a screen's stop in its block let through) until [done] holds. */
    @JvmStatic
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (stop: RuntimeException) {
            }
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Starts the app from its launcher intent, as after a restart, and waits until the screen it chose stops in
     * its hidden-string block; the stop (thrown, or uncaught on the main thread) goes to [stops].
     */
    @JvmStatic
    fun launch(stops: MutableList<Throwable>): PrireRoActivity {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val handler = Thread.currentThread().uncaughtExceptionHandler
        behindTheLockCheck()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stops.add(e) }
        try {
            controller.setup()
            for (i in 0 until 500) {
                if (stops.isNotEmpty()) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (stop: RuntimeException) {
            stops.add(stop)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return controller.get()
    }

    /**
     * The app's start loads the app lock's properties into AppLockManager, and each resume of the activity then asks
     * it whether the lock is on, which stops in its hidden preference flag (AppLockTest). The launches begin behind
     * that check where no lock shows: once the start's load has landed, the manager is left without the properties,
     * so isLockActive answers no before the flag, as before the load landed.
     */
    @JvmStatic
    fun behindTheLockCheck() {
        awaitLockProperties()
        AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }.set(AppLockManager.getInstance(), null)
    }

    /** Waits until the start's load of the app lock's properties has landed in AppLockManager. */
    @JvmStatic
    fun awaitLockProperties() {
        for (i in 0 until 3000) {
            if (ServiceLocator.lockPropertiesLoader.cachedProperties != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        checkNotNull(ServiceLocator.lockPropertiesLoader.cachedProperties) { "the app lock's properties did not load" }
    }
}
