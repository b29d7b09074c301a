package app

import android.content.Intent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.EventRepository

// Declare a class named SessionRenewer which implements SessionRenewalUseCase interface
class SessionRenewer(
    private val userInfoProvider: EventRepository,
    private val api: RenewSessionApi,
    private val broadcastSender: LocalBroadcastManager
) : SessionRenewalUseCase {

    // Override suspend function renewActiveEventSession
    override suspend fun renewActiveEventSession(): Boolean {
        // Initialize a variable result with true
        var result = true
        // If an active event is set, call renewEventSession with it and update the result accordingly
        if (userInfoProvider.hasEvent()) {
            // The result stays true when no event is active.
            val eid = userInfoProvider.event
            // The result turns false only when errorLog runs, which happens when all three
            // attempts answer 401 or 404; any other failure still returns true.
            renewEventSession(eid) { result = false }
        }
        // Return the result
        return result
    }

    // Define a suspend function renewEventSession with parameters event and optional errorLog function
    override suspend fun renewEventSession(event: PrireRoEvent, errorLog: (() -> Unit)?) {
        // Get the renewSessionUrl for the given event
        val renewSessionUrl = event.nodeUrl + String.format("/api/v1/eid/%s/renew-session", event.eid)
        // Get the server authentication headers from the event
        val serverAuthHeaders = event.serverAuthHeaders
        // Initialize a variable renewSessionCallFailureCount with 0
        var renewSessionCallFailureCount = 0

        // Repeat the loop for 3 times
        repeat(3) {
            // Make an API call with renewSessionUrl and serverAuthHeaders and execute it
            val res = api.renewSession(
                url = renewSessionUrl,
                headers = serverAuthHeaders
            ).execute()
            // If the API call is successful, return from the function
            if (res.isSuccessful) return
            // If the response status code is 401 or 404, increment renewSessionCallFailureCount
            if (listOf(401, 404).contains(res.code())) {
                // Only 401 and 404 count, and with three attempts the count reaches 3 only if
                // every attempt got one of them. Other failing codes neither count nor wait the
                // random 0 to 1000 ms before the next try.
                renewSessionCallFailureCount++
                // If renewSessionCallFailureCount is 3, report the error and tear down the event
                if (renewSessionCallFailureCount == 3) {
                    // errorLog runs before the error report and before the event is torn down.
                    errorLog?.invoke()
                    GlobalRum.get().addError(
                        "Impossible to renew session after 3 retries.",
                        RumErrorSource.NETWORK,
                        null,
                        emptyMap()
                    )
                    // The event is removed before counting, so the count covers only the events
                    // that remain.
                    userInfoProvider.removeEvent(event)
                    val activeEventUserId = userInfoProvider.database.runTransaction {
                        userInfoProvider.database.eventDao().countEvents()
                    }
                    // Send a local broadcast to teardown the event
                    broadcastSender.sendBroadcast(Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
                        // The flag is true only when no events remain after the removal.
                        putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", activeEventUserId == 0)
                    })
                } else {
                    // If renewSessionCallFailureCount is not 3, delay for a random time between 0 and 1000 ms
                    delay((0L..1000L).random())
                }
            }
        }
    }

    // Define a nested class named WriterEntry
    class WriterEntry {
        // Declare variables for WriterEntry class
        var writer: WriterRegistry.Writer
        var enabled: Boolean

        // Define a constructor for the WriterEntry class
        constructor(writer: WriterRegistry.Writer, enabled: Boolean) {
            // Initialize the variables
            this.writer = writer
            this.enabled = enabled
        }
    }
}
