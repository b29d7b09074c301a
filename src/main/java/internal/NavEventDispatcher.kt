package internal

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues
import o.LogFacade
import o.TemplateRenderer

/**
 * Runs the events of one type from a list of nav events: each target is rendered with the values
 * and sent to the activity, which runs it on the screen it shows.
 */
object NavEventDispatcher {

    @JvmStatic
    fun dispatch(events: List<NavEvent>?, type: NavEvent.NavEventType, values: RenderValues, context: Context?) {
        if (events == null || context == null) {
            return
        }

        val broadcasts = LocalBroadcastManager.getInstance(context)
        for (event in events) {
            if (event.type != type) {
                continue
            }

            try {
                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                intent.putExtra("target", TemplateRenderer.render(event.target, values))
                broadcasts.sendBroadcast(intent)
            } catch (e: Exception) {
                LogFacade.error("NavEventDispatcher", "Unable to dispatch nav event: " + event.target, e)
            }
        }
    }
}
