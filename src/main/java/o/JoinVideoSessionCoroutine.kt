/*
 * Looks up a video session id if needed, fetches the credentials to join that session, and passes
 * them to a callback as fragment arguments. When no id is given, a first request creates one and
 * reports it to an app script together with the conversation id. A second request, sent with the
 * resolved id, returns a token, an API key and a session config. On success the embedded-URL
 * settings, the conversation id and the session id are stored on the shared manager before onReady
 * runs. A non-success response or a missing config ends the run without calling onReady.
 */
package o

import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment

class JoinVideoSessionCoroutine(
    private val manager: VideoCallSession,
    private val initialSessionId: String?,
    private val conversationId: String,
    private val onReady: (Bundle) -> Unit,
) {
    suspend fun run() {
        val config = this.manager.api.event
        var sessionId: String? = this.initialSessionId
        // Only a null or empty initial id triggers the creation request; a non-empty id goes
        // straight to the join request.
        if (sessionId.isNullOrEmpty()) {
            val nodeUrl = config.nodeUrl
            val eid = config.eid
            // The request URL is built by a method resolved at runtime.
            val buildUrl = try {
                (ClassLocator.locate(
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown to surface the method's own exception.
                throw e.cause ?: e
            }
            val response = manager.api.request(buildUrl)
            // On a non-success response the result falls back to the initial value.
            val result = when (response) {
                is NetworkResult.Success -> {
                    val res = response.data as Map<*, *>
                    // A missing or non-string sessionId throws a cast exception here rather than
                    // falling back.
                    val sessionIdInitiate = res["sessionId"] as String
                    val analyticsData = mapOf("session_id" to sessionIdInitiate, "conversation_id" to conversationId)
                    this.manager.appScripts.executeAppScript("chats/add-session-id", analyticsData)
                    sessionIdInitiate
                }
                else -> sessionId
            }
            sessionId = result
        }
        // A null id ends the run without any join request or callback.
        val id = sessionId ?: return
        val nodeUrl = config.nodeUrl
        val eid = config.eid
        // The request URL is built by a method resolved at runtime.
        val buildUrl = try {
            (ClassLocator.locate(
                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                TextUtils.getCapsMode("", 0, 0),
            ) as Class<*>)
                .getMethod("MediaBrowserCompat\$CustomActionResultReceiver", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The same id is sent under both the sessionId and videoCallId keys.
        val response = manager.api.request(buildUrl, mapOf("sessionId" to id, "videoCallId" to id))
        when (response) {
            is NetworkResult.Success -> {
                val script = response
                val res = script.data as Map<*, *>
                val data = res["videoSessionConfig"] as? Map<*, *> ?: return
                // A string template turns a missing entry into the text "null" instead of failing.
                val token = "${res["token"]}"
                val apiKey = "${data["apiKey"]}"
                val sessionId2 = "${data["sessionId"]}"
                // The flag is false when the entry is absent or not a Boolean.
                this.manager.embeddedUrlEnabled = res["embedded_url_enabled"] as? Boolean ?: false
                this.manager.embeddedUrl = res["embedded_url"] as? String
                val arguments = VideoCallFragment.createArguments(token, apiKey, sessionId2)
                // Manager state is written before onReady, so the callback can already read these
                // ids.
                this.manager.conversationId = conversationId
                this.manager.sessionId = id
                onReady.invoke(arguments)
                return
            }
            else -> return
        }
    }
}
