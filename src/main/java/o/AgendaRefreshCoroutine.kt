package o

import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal suspend fun AgendaRefreshCoroutine(
    agenda: AgendaSource,
    token: String,
    apiKey: String,
    isOffline: Boolean,
    baseUrl: String,
    event: PrireRoEvent
): Unit? {
    val provider = agenda.getUserInfoProvider()
    // This read runs in a database transaction, and a null result skips the reuse check.
    val savedEvent: PrireRoEvent? = provider.database.withTransaction(
        SavedEventQuery(
            provider, token, apiKey, null
        )
    )

    // The stored agenda is reused when it was refreshed today and isOffline is not set
    savedEvent?.let {
        // Both times are cut to midnight in the default zone, so an agenda stored at 23:59 goes
        // stale one minute later.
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
            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
            31 - ExpandableListView.getPackedPositionChild(0L),
            TextUtils.getOffsetAfter("", 0)
        ) as Class<*>)
            .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
            .invoke(null, baseUrl, token) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so unwrapping keeps the real
        // error type.
        throw e.cause ?: e
    }
    val strings = eventMapper.fetchOfflineAgenda(resolvedKey)
    // A null agenda returns null and leaves the event untouched. The timestamp is set only after a
    // new agenda is stored.
    return strings?.let {
        event.offlineAgenda = it
        event.lastOfflineRefreshMillis = System.currentTimeMillis()
    }
}
