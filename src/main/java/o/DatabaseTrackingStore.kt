package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory

/** The [TrackingStore] in the app's database. */
class DatabaseTrackingStore(private val db: PrireRoDB) : TrackingStore {

    private val deleteQuery = DeleteAnalyticsEventsQuery(db)

    /** The events of one event stay together as a JSON list in the analytics_events row of its appEidPid. */
    override fun saveEvent(appEidPid: String, event: Map<String, Any>) {
        db.runInTransaction {
            val values = ContentValues()
            values.put("appEidPid", appEidPid)
            values.put("events", ObjectMapperFactory.getDefaultObjectMapper().writeValueAsString(getEvents(appEidPid) + event))
            db.openHelper.writableDatabase.insert("analytics_events", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override fun getEvents(appEidPid: String): List<Map<String, Any>> =
        db.openHelper.readableDatabase.query("SELECT events FROM analytics_events WHERE appEidPid = ?", arrayOf(appEidPid)).use {
            if (it.moveToFirst()) ObjectMapperFactory.getDefaultObjectMapper().readValue(it.getString(0), EventList()) else emptyList()
        }

    override fun clearEvents(appEidPid: String) {
        val statement = deleteQuery.acquire()
        try {
            statement.bindString(1, appEidPid)
            statement.executeUpdateDelete()
        } finally {
            deleteQuery.release(statement)
        }
    }

    private class EventList : TypeReference<List<Map<String, Any>>>()
}
