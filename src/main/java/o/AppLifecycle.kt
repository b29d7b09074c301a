/*
 * Process-wide singleton that, on first access, registers activity lifecycle callbacks on the
 * application instance and keeps a shared pending list. For PrireRoActivity instances, save-state
 * and stop events go to onPrireRoActivityEvent. Destroy calls onPrireRoActivityDestroyed and
 * empties the pending list, which pendingEvents() exposes and clearPending() also empties.
 * waitForPreDraw separately defers a height callback to a view's next pre-draw pass.
 */
package o

import o.LogFacade
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import java.util.LinkedList

object AppLifecycle {
    /**
     * One list for the whole process; pendingEvents() returns this same object, so its contents
     * change whenever either clearing path runs.
     */
    private val pending = LinkedList<Any>()
    private val app = MainApplication.instance
    private const val TAG = "CouchTyper"

    /**
     * Read once when the object initialises; isEnabled() returns this snapshot, not the flag's
     * later value.
     */
    private val enabled: Boolean = FeatureFlags.isEnabled()

    @JvmStatic
    fun onPrireRoActivityDestroyed() {}

    @JvmStatic
    fun onPrireRoActivityEvent() {}

    fun version(): String = "2.21.0+1"

    /**
     * Returns the app package name
     */
    @JvmStatic
    fun packageName(): String = app.packageName

    @JvmStatic
    fun isEnabled() = enabled

    /**
     * Runs after the property initialisers above, so app is already set; registration happens once
     * per process, on first use of the object.
     */
    init {
        app.registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                if (activity is PrireRoActivity) {
                    AppLifecycle.onPrireRoActivityEvent()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    AppLifecycle.onPrireRoActivityDestroyed()
                    // Destroying a PrireRoActivity drops every pending entry.
                    pendingEvents().clear()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity) {
                    AppLifecycle.onPrireRoActivityEvent()
                }
            }
        })

    }

    @JvmStatic
    fun waitForPreDraw(view: View?, callback: HeightCallback) {
        // A null view is logged and the callback is never called.
        if (view == null) {
            LogFacade.log(TAG, "Unable to perform action after view creation since it's null")
            return
        }

        view.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val h = view.height
                // Removing the listener inside its own callback makes it fire once; if it stayed
                // registered, it would report the height every frame.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                callback.onHeightMeasured(h)
                // Returning false cancels this drawing pass, so the view draws on the following
                // pass.
                return false
            }
        })
    }

    @JvmStatic
    fun pendingEvents() = pending

    @JvmStatic
    fun clearPending(f: FragmentManager) {
        // An exception while removing is reported and swallowed, leaving any unremoved entries in
        // the list.
        try {
            pending.iterator().let {
                while (it.hasNext()) {
                    it.next()
                    it.remove()
                }
            }
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }


    interface HeightCallback {
        fun onHeightMeasured(height: Int)
    }

    /**
     * Empty defaults for every lifecycle method, so subclasses override only the events they need.
     */
    abstract class ActivityCallbacks :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // no-op
        }

        override fun onActivityStarted(activity: Activity) {
            // no-op
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            // no-op
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no-op
        }

    }

}
