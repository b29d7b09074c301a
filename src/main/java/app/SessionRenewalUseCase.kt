package app

import com.prirero.android.domain.data.model.PrireRoEvent

/** Renews the server session of an event ([SessionRenewer]); the app's HTTP authenticator asks it. */
interface SessionRenewalUseCase {
    /** Renews the active event's session; false once the server has refused it three times. */
    suspend fun renewActiveEventSession(): Boolean

    suspend fun renewEventSession(event: PrireRoEvent, errorLog: (() -> Unit)?)
}
