package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository

/**
 * What the reflective request tasks (ReflectiveLookupTask, ReflectiveWriteTask, ReflectiveWriteTimedTask) and the
 * activation's act-code check (EventActCodeCheck) run through: the repository, the cookie session, and the
 * activation's own steps.
 */
interface SuffixResolver {
    fun provider(): EventRepository

    fun session(): WebViewCookieJar

    /** Whether the act code may be activated; on false the check has already reported the error through onError. */
    suspend fun checkActCode(actCode: String, onError: (Throwable, Int) -> Unit): Boolean

    /** The act code is the stored event's: that event is opened. */
    suspend fun handleEvent(event: PrireRoEvent, flag1: Boolean, flag2: Boolean, onEvent: (PrireRoEvent) -> Unit, onError: (Throwable, Int) -> Unit)

    /** Any other act code: it is activated with the token and tag. */
    suspend fun handleOther(actCode: String, token: String, tag: String, flag1: Boolean, flag2: Boolean, onEvent: (PrireRoEvent) -> Unit, onError: (Throwable, Int) -> Unit)
}
