package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventActCodeCheck(
    private val clearCookies: Boolean,
    private val suffix: SuffixResolver,
    private val actCode: String,
    private val onError: (Throwable, Int) -> Unit,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val onEvent: (PrireRoEvent) -> Unit,
    private val token: String,
    private val tag: String
) {
    suspend fun run() {
        // The cookies are removed only when clearCookies is true, and flushed before the stored
        // event is read.
        if (clearCookies) {
            val ws = suffix.session()
            val wv = ws.webView

            wv.removeAllCookies(null)

            wv.flush()
        }

        // Build-time flavor comparison; the act code is only checked when both flavors match.
        if ("appalpha" == "appbeta19") {
            if (!suffix.checkActCode(actCode, onError)) {
                return
            }
        }
        val provider = suffix.provider()
        // The stored event is read inside a Room transaction and may be null.
        val event: PrireRoEvent? = RoomTransactions.execute(provider.database as RoomDatabase) {
            ProviderLambda11(provider).invoke()
        }

        // A null event never matches, so it always goes to handleOther.
        if (actCode == event?.actCode) {
            suffix.handleEvent(event, flag1, flag2, onEvent, onError)
        } else {
            suffix.handleOther(actCode, token, tag, flag1, flag2, onEvent, onError)
        }
    }
}
