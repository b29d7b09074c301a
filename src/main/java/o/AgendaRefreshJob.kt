package o

import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal suspend fun AgendaRefreshJob(
    agenda: AgendaSource,
    token: String,
    name: String,
    isOffline: Boolean,
    baseUrl: String,
    event: PrireRoEvent
): Unit? {
    val provider = agenda.getUserInfoProvider()
    // A null saved copy skips the reuse check and goes straight to a fresh fetch.
    val savedEvent: PrireRoEvent? = provider.database.withTransaction(
        SavedEventQuery(provider, token, name, null)
    )
    // The stored agenda is reused when it was refreshed today and isOffline is not set
    savedEvent?.let {
        // Both times are cut to midnight in the default zone, so the stored agenda goes stale at
        // midnight, not 24 hours after the refresh.
        if (
            DateTime(it.lastOfflineRefreshMillis).withTimeAtStartOfDay() == DateTime.now().withTimeAtStartOfDay() &&
            !isOffline
        ) {
            event.offlineAgenda = it.offlineAgenda
            event.lastOfflineRefreshMillis = it.lastOfflineRefreshMillis
            return Unit
        }
    }
    val eventMapper = agenda.getEventMapper()
    // The key comes from a method looked up by name on a dynamically resolved class;
    // a failing call rethrows its cause
    val resolvedKey = try {
        (ClassResolver.resolve(
            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
            32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            TextUtils.indexOf("", "")
        ) as Class<*>)
            .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
            .invoke(null, baseUrl, token) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so unwrapping keeps the real
        // error type.
        throw e.cause ?: e
    }
    val strings = eventMapper.fetchOfflineAgenda(resolvedKey)
    // Returns null when no agenda came back; the timestamp only moves with a new agenda.
    return strings?.let {
        event.offlineAgenda = it
        event.lastOfflineRefreshMillis = System.currentTimeMillis()
    }
}
