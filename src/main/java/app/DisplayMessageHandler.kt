/*
 * Handles a pushed chat message for an event. It checks the payload against the stored events,
 * logs it and records a seen analytics event. It then decides whether the message is consumed by
 * script-side handling or must be shown as a system notification. handle() runs everything in one
 * coroutine and switches to the injected dispatcher for the decision, which may call the chat
 * repository, the HTTP client or the broadcaster. Only a false result leads to notifyUser. The
 * companion's private helpers take the handler as a parameter to reach its content and
 * handleMessagePath.
 */
package app

import o.ServiceLocator
import o.FeatureFlags
import o.NotificationContentHandler

import o.LogFacade
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.NotificationSeenEvent
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.room.withTransaction
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The primary constructor is private, so outside callers go through the single-argument
 * constructor, which fixes the dispatcher.
 */
class DisplayMessageHandler private constructor(
    content: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher
) : NotificationContentHandler<DisplayMessageContent.MessageData>(content) {

    /**
     * When the script info's path equals this value, the message is broadcast inside the app
     * instead of being posted over HTTP.
     */
    private val handleMessagePath = "chats/handle-new-message-from-push"

    /**
     * Uses Dispatchers.IO for the blocking repository, HTTP and broadcast work in handle().
     */
    constructor(content: DisplayMessageContent) : this(content, Dispatchers.IO)

    override fun handle() {
        // checkEvent throws on a malformed payload or an unknown event, which ends this coroutine
        // before logging, tracking or notifying.
        scope.launch(context) {
            checkEvent(this@DisplayMessageHandler)
            logReceived(this@DisplayMessageHandler)

            // A true result means no system notification is shown. That covers a filtered poll, a
            // local broadcast, a script reply of true, or a failed call with nothing displayable.
            val handledInJs = withContext(dispatcher) {
                val messageData = content.data
                val handleMessageJsInfo = messageData.handleMessageJsInfo

                // A poll for the stream now live is suppressed by returning true, which also skips
                // the analytics tracking below.
                if (!shouldHandle(messageData)) {
                    return@withContext true
                }
                // Tracking happens before the script decision, so it is recorded whether or not a
                // notification is shown afterwards.
                notifyOrTrack(this@DisplayMessageHandler)
                if (!FeatureFlags.isHandleMessageJsEnabled()
                    || handleMessageJsInfo == null
                ) return@withContext false

                // If chat is disabled for this event and person, the result is false and the user
                // gets a normal notification.
                if (ServiceLocator.chatRepository().isChatEnabled(
                        content.eventId, content.personId
                    )
                ) {
                    // If getPath() returns "chats/handle-new-message-from-push", the whole message
                    // data is serialized to JSON and broadcast as "notify_or_reload_conversation"
                    // with the "message_info" extra.
                    if (handlePath(this@DisplayMessageHandler) == handleMessageJsInfo.getPath()) {
                        val json = ObjectMapperFactory.getMapper()
                            .writeValueAsString(messageData)
                        val intent = Intent("notify_or_reload_conversation").apply {
                            putExtra("message_info", json)
                        }
                        ServiceLocator.broadcaster().sendBroadcast(intent)
                        true
                    } else {
                        try {
                            // The response body is read as a JSON boolean, and that value becomes
                            // the result: true means the script handled the message, false falls
                            // back to a notification.
                            val req = buildRequest(handleMessageJsInfo)
                            ServiceLocator.httpClient().newCall(req).execute().use { res ->
                            val data = res.body
                            // A non-success status or a missing body is turned into an exception
                            // so that the catch below decides the result.
                            if (!res.isSuccessful || data == null) {
                                throw IllegalStateException()
                            }
                            ObjectMapperFactory.getMapper().readValue(
                                data.byteStream(), object :
                                    TypeReference<Boolean>() {}
                            )
                            }
                        } catch (throwable: Throwable) {
                            LogFacade.error(throwable, "Unable to handle-message js: ${handleMessageJsInfo.getPath()}")
                            // On any failure the result depends on the payload. If the message or
                            // the notification script info is missing, the result is true because
                            // there is nothing to display. Otherwise it is false and the
                            // notification is shown.
                            isIncomplete(messageData)
                        }
                    }
                } else {
                    false
                }
            }
            if (!handledInJs) {
                notifyUser()
            }
        }
    }

    /**
     * Is not used when handled by the js logic.
     */
    fun notifyUser() {
        val data = content.data
        // The content must also implement TargetEventInfo, or this cast throws.
        NotificationHelper.Holder.get().show(
            data.notificationId,
            data.message,
            data.notificationJsInfo,
            content as TargetEventInfo
        )
    }

    companion object {
        /**
         * Throws IllegalArgumentException for missing data or ids. Throws RuntimeException when no
         * stored event matches both eid and pid.
         */
        private suspend fun checkEvent(scope: DisplayMessageHandler)  {
            val content = scope.content
            val data = requireNotNull(content.data) {
                "Got app scripts push without the data: $content"
            }
            val eid = content.eventId
            val pid = content.personId
            // Example: notificationJsInfo set, message null and no handleMessageJsInfo make both
            // flags false, so the require below fails.
            val notificationFlag = data.notificationJsInfo != null && data.message != null
            val handleMessageFlag = data.handleMessageJsInfo != null
            require(eid != null && pid != null
                && (notificationFlag || handleMessageFlag)
            ) {
                "Malformed push app scripts data: $content"
            }
            val provider = scope.userInfoProvider
            // Looks the event up inside a database transaction
            val event: PrireRoEvent? = (provider.database as RoomDatabase).withTransaction {
                // All events are loaded and scanned in order, and the first one matching both eid
                // and pid is used.
                provider.database.eventDao().getAllEvents().firstOrNull { it.eid == eid && it.pid == pid }
            }
            if (event == null) {
                throw RuntimeException("No event found for given eid/pid: $eid/$pid")
            }
        }

        private fun handlePath(scope: DisplayMessageHandler)  = scope.handleMessagePath

        private fun buildRequest(
            jsInfo: AppScriptInfo
        ): Request {
            // The URL is built from the event provider's current event, not from the push's eid.
            val event = ServiceLocator.eventProvider().event
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val path = jsInfo.getPath()
            // The url is built by a method looked up reflectively
            val url = try {
                // A class is found from values computed at run time, and its static method is
                // called with nodeUrl, eid and the script path; its String result is the request
                // URL.
                val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassLookup.find(
                    key,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 32,
                    Color.alpha(0)
                ) as Class<*>)
                    .getMethod(
                        "AudioAttributesCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    ).invoke(null, nodeUrl, eid, path) as String
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method, so the underlying cause is
                // rethrown when there is one.
                throw e.cause ?: e
            }
            // Missing params become an empty map before the provider adds its required parameters.
            // The map is sent as a JSON body with no media type.
            val params = ServiceLocator.eventProvider()
                .withRequiredParams(jsInfo.params ?: emptyMap<String, Any>())
            val paramsStr = ObjectMapperFactory.getMapper().writeValueAsString(params)
            val reqBody = paramsStr.toRequestBody(null)
            return Request.Builder().url(url).post(reqBody).build()
        }

        private fun isIncomplete(data: DisplayMessageContent.MessageData): Boolean {
            // True when there is nothing a notification could display.
            return data.notificationJsInfo == null || data.message == null
        }

        private fun logReceived(scope: DisplayMessageHandler) {
            LogFacade.info("Recieved message for: ${scope.content.eventId} / " +
                "${scope.content.personId}, id: ${scope.content.data.notificationId}")
        }

        private fun shouldHandle(data: DisplayMessageContent.MessageData): Boolean {
            // Returns false only for a "polls" message whose non-null docId equals the current
            // live stream id while live-stream polls are enabled.
            if (data.ctx == "polls") {
                val stream = ServiceLocator.liveStreamRepository()
                    .currentLiveStream()
                    .value

                if (
                    data.docId != null &&
                    stream.liveStreamId == data.docId &&
                    FeatureFlags.isLiveStreamPollsEnabled()
                ) {
                    return false
                }
            }
            return true
        }

        private fun notifyOrTrack(scope: DisplayMessageHandler) {
            // For polls, type "vote" maps to "poll-execution", "results" maps to
            // "poll-execution-result", and anything else maps to "unknown".
            val event = if (scope.content.data.ctx == "polls") {
                val executionId = scope.content.data.executionId
                val type = scope.content.data.type
                val name = when (type) {
                    "vote" -> "poll-execution"
                    "results" -> "poll-execution-result"
                    else -> "unknown"
                }
                NotificationSeenEvent(executionId, name)
            } else {
                // The id comes from "_id" and then "id" in the notification params. If neither is
                // a String, the handle-message params are tried the same way. With no id found,
                // nothing is tracked.
                val notificationId = scope.content.data.run {
                    notificationJsInfo?.params?.let {
                        it["_id"] as? String ?: it["id"] as? String
                    } ?: handleMessageJsInfo?.params?.let {
                        it["_id"] as? String ?: it["id"] as? String
                    }
                }
                notificationId?.let {
                    NotificationSeenEvent(it, "notification", true)
                }
            }
            event?.let { ServiceLocator.analytics().track(it) }
        }
    }
}
