/*
 * Shows a long toast when content is synchronized, if content update messages are enabled in the
 * app settings. It inflates a custom layout, fills its message with a translated text picked from
 * the broadcast's sync types, and places the toast across the bottom of the screen, 64 dp up.
 */
package app

import o.ServiceLocator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.PrireRoActivity
import com.prirero.holcim19.R

class SyncToastReceiver(
    private val activity: PrireRoActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // When the content-update messages are off nothing is inflated or shown.
        if (!ServiceLocator.appSettings.value.isDynamicContentUpdateMessagesEnabled()) return

        // A null intent or a missing list leaves this null, which selects the general message.
        val syncType = intent?.extras?.getStringArrayList("extras")
        // toast layout
        val view = activity.layoutInflater.inflate(2131624226, null)
        // Only a list with exactly one entry equal to SESSIONS_UPDATE selects the sessions text;
        // an empty list or several types select the other; the !! throws if the layout has no
        // message view.
        view.findViewById<TextView>(R.id.toast_message)!!.text = ServiceLocator.translations().translate(
            if (syncType != null && syncType.size == 1 && syncType.first() == "SESSIONS_UPDATE") {
                "event_state_changes.agenda_sessions"
            } else {
                "event_state_changes.nav_spotman"
            }
        )

        Toast(activity).apply {
            // Converts 64 dp to pixels rounded to nearest, e.g. density 2.75 gives 176.5,
            // truncated to 176.
            setGravity(
                Gravity.BOTTOM or Gravity.FILL_HORIZONTAL,
                0,
                (64 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
            duration = Toast.LENGTH_LONG
            this.view = view
            show()
        }

    }
}
