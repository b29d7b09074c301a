/*
 * Reacts to connectivity broadcasts for the activity it is given. A regained connection shows a
 * short translated toast near the screen bottom and, once an event is loaded, starts sending its
 * kept analytics in the background. A lost connection opens the offline dialog, or only marks the
 * app offline when the fragment manager can no longer show one.
 */
package common

import o.ServiceLocator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.PrireRoActivity
import com.prirero.android.offline.OfflineDialog
import com.prirero.holcim19.R
import kotlinx.coroutines.launch

class ConnectionStateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra ends the call with no effect, and any other state value
        // matches neither branch.
        val state = intent?.getStringExtra("STATE_EXTRA") ?: return
        when {
            state == "STATE_CONNECTION_REGAINED" -> {
                with(activity.layoutInflater.inflate(2131624226, null)) {
                    findViewById<TextView>(R.id.toast_message)!!.text =
                        ServiceLocator.translations().translate("offline.online") as CharSequence?
                    Toast(activity).apply {
                        // Converts 64 dp to pixels with rounding; a density of 2.0 gives (128 +
                        // 0.5) truncated to 128.
                        setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0,
                            (Resources.getSystem().displayMetrics.density * 64.0f + 0.5f).toInt())
                        duration = Toast.LENGTH_SHORT
                        view = this@with
                    }.show()
                }
                // Back online, the app's analytics send the events they kept for the current event.
                val holder = ServiceLocator.eventHolder()
                if (holder.isPrireRoEventInitialized) {
                    // appEIDPID is captured before the launch, so the background send uses the
                    // event current at this moment.
                    val cacheKey = holder.prireRoEvent!!.appEIDPID
                    ServiceLocator.applicationScope.launch(kotlinx.coroutines.Dispatchers.IO) { analytics.PrireRoTracker().sendEvents(cacheKey) }
                }
            }
            state == "STATE_CONNECTION_LOST" -> {
                val fragmentManager = activity.supportFragmentManager
                // A dialog cannot be committed once state is saved or the manager is destroyed, so
                // the offline flag is set through offlineState's own scope instead.
                if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                    val offlineState = ServiceLocator.offlineState()
                    offlineState.scope.launch { offlineState.setOffline(true) }
                } else {
                    OfflineDialog.newInstance().show(fragmentManager, "")
                }
            }
        }
    }
}
