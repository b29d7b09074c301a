package o

import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import kotlinx.coroutines.launch

/**
 * A live_app_script push: the app script runs at once when the push is for the active event;
 * for another event (or none active) the push's message is shown as a notification, whose tap carries the script.
 */
class LiveScriptHandler(notificationContent: LiveAppScriptContent) :
    NotificationContentHandler<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun handle() {
        val data = content.data
        if (data?.appScriptInfo == null) {
            LogFacade.log("Live app script push without a script: $content")
            return
        }
        scope.launch(context) {
            val eventId: String? = content.eventId
            val personId: String? = content.personId
            val isActiveEvent = eventId != null && personId != null &&
                ServiceLocator.eventActivationListeners().hasEvent(eventId, personId)
            if (isActiveEvent) {
                NotificationHelper.executeScript(data.appScriptInfo, null, null)
            } else {
                NotificationHelper.Holder.get().show(null, data.nonActiveEventMessage, data.appScriptInfo, content)
            }
        }
    }
}
