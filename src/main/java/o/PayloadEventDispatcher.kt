/*
 * Handles a notification bundle by reading "events" as a JSON list of strings, or as one raw
 * string when it does not parse as a list. Each event is rendered through TemplateRenderer, and
 * the result is broadcast as the "target" extra of an EXECUTE_PRIRERO_FUNCTION intent.
 * NotificationHelper is refreshed at construction, before handle can run.
 */
package o

import o.ServiceLocator

import android.content.Intent
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

class PayloadEventDispatcher(private val bundle: Bundle) : BaseNotification() {

    init {
        NotificationHelper.refresh()
    }

    public override fun handle() {
        val objectMapper = ObjectMapperFactory.create()

        val events = bundle.getString("events")

        val eventJsons = mutableListOf<String>()
        if (events != null) {
            try {
                // If parsing as a list fails, for example because the value holds a single object,
                // the whole string becomes one event.
                val list = objectMapper.readValue(events, List::class.java)
                eventJsons.addAll(list as List<String>)
            } catch (e: Exception) {
                // tolerate json-as-string
                if (events != null) {
                    eventJsons.add(events)
                }
            }
        }

        for (eventJson: String in eventJsons) {
            // Each event is rendered with its own new RenderValues instance.
            val values = RenderValues()
            try {
                val target = TemplateRenderer.render(eventJson, values)

                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                intent.putExtra("target", target)
                BroadcastDispatcher.getInstance().dispatch(intent)
            } catch (e: Exception) {
                // events that cannot be dispatched are skipped
            }
        }

        bundle.getString("notification")

        try {
            val m = objectMapper.readValue(bundle.getString("payload"), MutableMap::class.java)
            m["flushrepl"]
            m["type"]
            m["eid"]
            m["pid"]
        } catch (e: Exception) {
            // a missing or malformed payload is ignored
        }
    }
}
