package o

import o.ServiceLocator as AppComponents

import o.LogFacade as ErrorReporter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

val tokenStore = PushTokenStore()

// Registers the current event again when it has no token yet or was registered by another app version.
fun checkRegistration() {
    AppComponents.userInfoProvider().currentEvent ?: return
    val event = AppComponents.userInfoProvider().currentEvent!!

    val registeredVersion = tokenStore.versionPrefs
        .getString(PushTokenStore.keyFor(event), null)
    // A missing stored version also counts as changed, so an event never registered on this device
    // gets registered.
    val versionChanged = "2.21.0" != registeredVersion

    val registered = PushTokenStore.keyFor(event).let {
        // A pending entry counts as registered, so this check does not repeat a failed attempt;
        // retryPendingRegistrations retries it instead.
        tokenStore.tokenPrefs.contains(it) || tokenStore.pendingPrefs.contains(it)
    }

    if (!registered || versionChanged) {
        registerEvent(event)
    }
}

fun registerEvent(event: PrireRoEvent) {
    AppComponents.scope.launch(ioDispatcher) {
        try {
            // The event's base URL comes from a helper class that is loaded reflectively.
            val baseUrl = try {
                (ClassResolver.resolve(0.toChar(), 32, 0) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid) as String
            } catch (e: Throwable) {
                // The reflective call wraps the helper's failure in another exception; rethrowing
                // the cause lets the outer catch report the real error and record the failure.
                throw e.cause ?: e
            }
            val url = StringBuilder()
                .append(baseUrl)
                .append("/push/register").toString()

            val body = fetchFcmToken()
            when (val result = AppComponents.userInfoProvider().postRegistration(url, body)) {
                is NetworkResult.Success -> {
                    val remoteToken = result.data as PushToken
                    tokenStore.run {
                        val key = PushTokenStore.keyFor(event)
                        // The pending entry is removed only after the token and version are
                        // stored, so an interrupted success is retried rather than lost.
                        tokenPrefs.edit().putString(key, remoteToken.pushTokenId).apply()
                        versionPrefs.edit().putString(key, "2.21.0").apply()
                        pendingPrefs.edit().remove(key).apply()
                    }
                }

                is NetworkResult.Error -> {
                    ErrorReporter.report(result.exception, result.httpCode.toString()) // Encountered some trouble registering a token.
                    tokenStore.recordFailure(event)
                }
            }
        } catch (ex: Exception) {
            reportError(ex)
            tokenStore.recordFailure(event)
        }
    }
}

suspend fun fetchFcmToken(): Map<String, String> {
    // Only one listener fires, so the continuation is resumed once; a failure replaces the task's
    // own error with a fixed message.
    return suspendCoroutine<String> { continuation ->
        val messaging = FcmTokenProvider.instance()
        val tokenSource = messaging.tokenSource
        val task: Task<String> = if (tokenSource != null) {
            tokenSource.tokenTask()
        } else {
            val completion = TaskCompletionSource<String>()
            messaging.executor.execute(TokenFetchTask(messaging, completion))
            completion.task
        }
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
            "device_name" to DeviceInfo.deviceName(),
            "device_id" to DeviceIdentity.deviceId(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }
}

fun removeRegistration(event: PrireRoEvent) {
    val key = PushTokenStore.keyFor(event)
    tokenStore.run {
        // The pending entry is cleared first, so a later retry does not register an event that is
        // being removed.
        pendingPrefs.edit().remove(key).apply()
    }

    // Without a stored token id there is no server-side registration to delete, so nothing is
    // sent.
    tokenStore.tokenPrefs.getString(PushTokenStore.keyFor(event), null)?.let {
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

private fun deleteRegistration(key: String, url: String) {
    AppComponents.scope.launch(ioDispatcher) {
        try {
            when (val result = AppComponents.userInfoProvider().deleteRegistration(url)) {
                is NetworkResult.Success -> {
                    result.data
                    tokenStore.run {
                        // Local entries are dropped only after the server confirms; on any failure
                        // retryLater keeps the key and URL.
                        registrationPrefs.edit().remove(key).apply()
                        tokenPrefs.edit().remove(key).apply()
                        versionPrefs.edit().remove(key).apply()
                    }
                }

                is NetworkResult.Error -> {
                    ErrorReporter.report(result.exception, result.httpCode.toString()) // Encountered some trouble un-registering a token.
                    tokenStore.retryLater(key, url)
                }
            }
        } catch (ex: Exception) {
            reportError(ex)
            tokenStore.retryLater(key, url)
        }
    }
}

fun reportError(throwable: Throwable) {
    ErrorReporter.logError(throwable)
}

fun retryPendingRegistrations() {
    AppComponents.scope.launch(ioDispatcher) {
        val registrations = tokenStore.pendingPrefs.all ?: emptyMap()
        val provider = AppComponents.userInfoProvider()
        provider.database.inTransaction { provider.queryEvents() }.filter {
            // Events are matched by their eid appearing among the pending values, not by key.
            registrations.containsValue(it.eid)
        }.forEach {
            registerEvent(it)
        }
    }

    // This runs straight away, without waiting for the re-registration coroutine above; each
    // stored value is used as the delete URL.
    tokenStore.pendingEntries()?.forEach { (key, value) ->
        deleteRegistration(key, value.toString())
    }
}
