/*
 * Keeps this device's push-token registration with each event's server in step with local
 * preferences. checkRegistration decides whether the current event needs registering.
 * registerEvent fetches the messaging token, posts it and records the returned token id and app
 * version, or marks the event for retry. removeRegistration deletes a stored token id on the
 * server and keeps failed deletes with their URL, and retryPendingRegistrations replays both kinds
 * of pending work. Network work runs in coroutines on the IO dispatcher, and all state lives in
 * the shared tokenStore, whose preference sets are keyed by retryKey(event).
 */
package o

import o.ServiceLocator

import o.LogFacade
import com.google.android.gms.tasks.Task
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import app.PushTokenStore
import com.google.firebase.messaging.FirebaseMessaging
import common.DeviceIdUtil
import core.EventRepository
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * Shared by every function here; an event counts as registered when its key is in
 * pushTokenPreferences or retryPreferences, so a pending retry also keeps checkRegistration from
 * registering it again.
 */
val tokenStore = PushTokenStore()

// Registers the current event again when it has no token yet or was registered by another app version.
fun checkRegistration() {
    ServiceLocator.userInfoProvider().currentEvent ?: return
    val event = ServiceLocator.userInfoProvider().currentEvent!!

    val registeredVersion = tokenStore.appVersionPreferences
        .getString(PushTokenStore.retryKey(event), null)
    // A missing stored version (null) also counts as changed, so an event with no recorded version
    // is registered again.
    val versionChanged = "2.21.0" != registeredVersion

    val registered = PushTokenStore.retryKey(event).let {
        tokenStore.pushTokenPreferences.contains(it) || tokenStore.retryPreferences.contains(it)
    }

    if (!registered || versionChanged) {
        registerEvent(event)
    }
}

fun registerEvent(event: PrireRoEvent) {
    ServiceLocator.scope.launch(ioDispatcher) {
        try {
            // The event's base URL comes from a helper class that is loaded reflectively.
            val baseUrl = try {
                (ClassResolver.resolve(0.toChar(), 32, 0) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid) as String
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exception in InvocationTargetException;
                // rethrowing the cause lets the outer catch report the real error and save a
                // retry.
                throw e.cause ?: e
            }
            val url = StringBuilder()
                .append(baseUrl)
                .append("/push/register").toString()

            // If the token task fails, the exception thrown here falls to the outer catch, so the
            // event is saved for retry without any post.
            val body = fetchFcmToken()
            when (val result = ServiceLocator.userInfoProvider().postRegistration(url, body)) {
                is NetworkResult.Success -> {
                    val remoteToken = result.data as PushToken
                    tokenStore.run {
                        val key = PushTokenStore.retryKey(event)
                        // The stored token id is later needed to build the delete URL, and the
                        // stored version is what checkRegistration compares; dropping the retry
                        // entry ends pending retries for this event.
                        pushTokenPreferences.edit().putString(key, remoteToken.pushTokenId).apply()
                        appVersionPreferences.edit().putString(key, "2.21.0").apply()
                        retryPreferences.edit().remove(key).apply()
                    }
                }

                is NetworkResult.Error -> {
                    LogFacade.report(result.exception, result.httpCode.toString()) // Encountered some trouble registering a token.
                    // An error result does not throw, so the retry is saved here rather than in
                    // the catch below.
                    tokenStore.saveRetry(event)
                }
                NetworkResult.Loading -> Unit
            }
        } catch (ex: Exception) {
            reportError(ex)
            tokenStore.saveRetry(event)
        }
    }
}

suspend fun fetchFcmToken(): Map<String, String> {
    // Bridges the callback-based Task into a suspend call: the coroutine resumes with the token,
    // or with an exception when the task fails.
    return suspendCoroutine<String> { continuation ->
        val task: Task<String> = FirebaseMessaging.getInstance().token
        task
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener {
                continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
            }
    }.let { token ->
        mapOf(
            "platform" to "android",
            "app_version" to "2.21.0+1",
            "token" to token,
            "device_name" to DeviceUtils.deviceName(),
            "device_id" to DeviceIdUtil.getUdid(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }
}

fun removeRegistration(event: PrireRoEvent) {
    // The retry entry is removed first so a later retryPendingRegistrations does not register an
    // event that is being removed.
    val key = PushTokenStore.retryKey(event)
    tokenStore.run {
        retryPreferences.edit().remove(key).apply()
    }

    // Without a stored token id there is nothing on the server to delete, so only the retry entry
    // is cleared. Unlike registerEvent, the base URL is resolved on the caller's thread, so a
    // failure there throws to the caller.
    tokenStore.pushTokenPreferences.getString(PushTokenStore.retryKey(event), null)?.let {
        // The event's base URL comes from a helper class that is loaded reflectively.
        val baseUrl = try {
            (ClassResolver.resolve(0.toChar(), 32, 0) as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        deleteRegistration(
            key = key,
            url = StringBuilder().append(baseUrl).append("/push/$it").toString()
        )
    }
}

/**
 * Stored entries are cleared only on success; on any failure the key and full URL are saved so
 * retryPendingRegistrations can replay the same delete.
 */
private fun deleteRegistration(key: String, url: String) {
    ServiceLocator.scope.launch(ioDispatcher) {
        try {
            when (val result = ServiceLocator.userInfoProvider().deleteRegistration(url)) {
                is NetworkResult.Success -> {
                    result.data
                    tokenStore.run {
                        deleteFailedPreferences.edit().remove(key).apply()
                        pushTokenPreferences.edit().remove(key).apply()
                        appVersionPreferences.edit().remove(key).apply()
                    }
                }

                is NetworkResult.Error -> {
                    LogFacade.report(result.exception, result.httpCode.toString()) // Encountered some trouble un-registering a token.
                    tokenStore.saveDeleteFailed(key, url)
                }
                NetworkResult.Loading -> Unit
            }
        } catch (ex: Exception) {
            reportError(ex)
            tokenStore.saveDeleteFailed(key, url)
        }
    }
}

fun reportError(throwable: Throwable) {
    LogFacade.logError(throwable)
}

fun retryPendingRegistrations() {
    ServiceLocator.scope.launch(ioDispatcher) {
        // Events are picked by matching each event's eid against the stored retry values, not the
        // keys.
        val registrations = tokenStore.retryPreferences.all ?: emptyMap()
        val provider = ServiceLocator.userInfoProvider()
        provider.database.runTransaction { provider.queryEvents() }.filter {
            registrations.containsValue(it.eid)
        }.forEach {
            registerEvent(it)
        }
    }

    // These delete replays are launched right away, independent of the registration coroutine
    // above; each stored value is used as the delete URL for its key.
    tokenStore.deleteFailedEntries()?.forEach { (key, value) ->
        deleteRegistration(key, value.toString())
    }
}

// The repository's push calls (its ApiService); a failed call becomes an error result with the HTTP status.
private suspend fun EventRepository.postRegistration(url: String, body: Map<String, String>): NetworkResult<PushToken> =
    try {
        val response = api.postPushToken(url, body, emptyMap())
        // A successful body is asserted non-null; a null body throws and the catch below turns it
        // into an error result.
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
    } catch (e: Exception) {
        // Failures that throw carry no HTTP code, unlike the non-success branch above.
        NetworkResult.Error(e)
    }

private suspend fun EventRepository.deleteRegistration(url: String): NetworkResult<Map<String, Any?>?> =
    try {
        val response = api.delete(url, emptyMap())
        // Unlike postRegistration, a null body is accepted as success.
        if (response.isSuccessful) NetworkResult.Success(response.body())
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

/**
 * Reads every stored event; retryPendingRegistrations calls it inside a database transaction.
 */
private fun EventRepository.queryEvents(): List<PrireRoEvent> = database.eventDao().getAllEvents()
