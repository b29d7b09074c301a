package com.prirero.android.domain.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import common.CachedResponse
import o.AccountDeleteAdapter
import o.BlockedUserInsertAdapter
import o.DBBlockedUser
import o.DeleteBlockedUserQuery
import o.DeleteEventsQuery
import o.ResponseInsertAdapter
import kotlinx.coroutines.flow.Flow

/**
 * [EventDao] on a [RoomDatabase], written by hand in the way Room's processor writes a DAO. A row
 * and an entity are turned into each other by their property names, which are the column names:
 * text columns of a structured property hold its JSON, booleans are stored as 0 and 1.
 */
class EventDao_Impl(private val db: RoomDatabase) : EventDao {

    override fun activeEvent(): PrireRoEvent? =
        queryEvents("SELECT * FROM `events` WHERE `activeEvent` = 1 LIMIT 1").firstOrNull()

    override fun activeEvents(): List<PrireRoEvent> =
        queryEvents("SELECT * FROM `events` WHERE `activeEvent` = 1")

    override fun countEvents(): Int {
        db.assertNotSuspendingTransaction()
        db.query(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `events`", 0)).use {
            return if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    override fun insertEvent(event: PrireRoEvent) =
        write("events", EVENT_COLUMNS, event, SQLiteDatabase.CONFLICT_REPLACE)

    override fun updateEvent(event: PrireRoEvent) =
        update("events", EVENT_COLUMNS, event, "appEIDPID")

    override fun insertAccount(account: DBAccount) =
        write("accounts", ACCOUNT_COLUMNS, account, SQLiteDatabase.CONFLICT_REPLACE)

    override fun updateAccount(account: DBAccount) =
        update("accounts", ACCOUNT_COLUMNS, account, "id")

    override fun watchAccounts(): Flow<List<DBAccount>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `accounts`", 0)
        return CoroutinesRoom.createFlow(db, false, arrayOf("accounts")) {
            db.query(query).use { readAll(it, ACCOUNT_COLUMNS, DBAccount::class.java) }
        }
    }

    override fun watchActCodes(userId: String): Flow<List<String>> =
        watchStrings("SELECT `actCode` FROM `events` WHERE `pid` = ?", "events", userId)

    override fun insertRetry(response: CachedResponse) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction { ResponseInsertAdapter(db).insert(response) }
    }

    override fun getAllEvents(): List<PrireRoEvent> = queryEvents("SELECT * FROM `events`")

    override fun eventsFlow(): Flow<List<PrireRoEvent>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `events`", 0)
        return CoroutinesRoom.createFlow(db, false, arrayOf("events")) {
            db.query(query).use { readAll(it, EVENT_COLUMNS, PrireRoEvent::class.java) }
        }
    }

    override fun selectedEventLiveData(): LiveData<PrireRoEvent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `events` WHERE `activeEvent` = 1 LIMIT 1", 0)
        return db.invalidationTracker.createLiveData<PrireRoEvent>(arrayOf("events"), false) {
            db.query(query).use { readAll(it, EVENT_COLUMNS, PrireRoEvent::class.java) }.firstOrNull()
        }
    }

    override fun removeInvitation(appEIDPID: String) {
        db.assertNotSuspendingTransaction()
        val statement = DeleteEventsQuery(db)
        val stmt = statement.acquire()
        stmt.bindString(1, appEIDPID)
        try {
            db.runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    override fun deleteAccount(account: DBAccount) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction { AccountDeleteAdapter(db).handle(account) }
    }

    override fun insertBlockedUser(user: DBBlockedUser) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction { BlockedUserInsertAdapter(db).insert(user) }
    }

    override fun deleteBlockedUser(appEidPid: String, pid: String) {
        db.assertNotSuspendingTransaction()
        val statement = DeleteBlockedUserQuery(db)
        val stmt = statement.acquire()
        stmt.bindString(1, appEidPid)
        stmt.bindString(2, pid)
        try {
            db.runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    override fun watchBlockedUserIds(appEidPid: String): Flow<List<String>> =
        watchStrings("SELECT `pid` FROM `blocked_users` WHERE `appEidPid` = ?", "blocked_users", appEidPid)

    /** The first column of [sql]'s rows (one bound argument), again each time [table] changes. */
    private fun watchStrings(sql: String, table: String, arg: String): Flow<List<String>> {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindString(1, arg)
        return CoroutinesRoom.createFlow(db, false, arrayOf(table)) {
            db.query(query).use { cursor ->
                List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) }
            }
        }
    }

    private fun queryEvents(sql: String): List<PrireRoEvent> {
        db.assertNotSuspendingTransaction()
        return db.query(RoomSQLiteQuery.acquire(sql, 0)).use {
            readAll(it, EVENT_COLUMNS, PrireRoEvent::class.java)
        }
    }

    private fun write(table: String, columns: Map<String, Int>, entity: Any, conflict: Int) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction {
            db.openHelper.writableDatabase.insert(table, conflict, valuesOf(entity, columns))
        }
    }

    private fun update(table: String, columns: Map<String, Int>, entity: Any, key: String) {
        db.assertNotSuspendingTransaction()
        val values = valuesOf(entity, columns)
        db.runInTransaction {
            db.openHelper.writableDatabase.update(
                table, SQLiteDatabase.CONFLICT_ABORT, values, "`$key` = ?", arrayOf(values.get(key))
            )
        }
    }

    /** The entity's columns, each read through its own property alone, as Room's generated code binds them. */
    private fun valuesOf(entity: Any, columns: Map<String, Int>): ContentValues {
        val properties = mapper.serializationConfig.introspect(mapper.constructType(entity.javaClass))
            .findProperties().associateBy { it.name }
        val values = ContentValues()
        for (column in columns.keys) {
            val property = properties[column] ?: properties[beanName(column)] ?: continue
            val node = mapper.valueToTree<JsonNode?>(property.accessor.getValue(entity)) ?: NullNode.instance
            when {
                node.isNull -> values.putNull(column)
                node.isBoolean -> values.put(column, if (node.booleanValue()) 1 else 0)
                node.isIntegralNumber -> values.put(column, node.longValue())
                node.isNumber -> values.put(column, node.doubleValue())
                node.isTextual -> values.put(column, node.textValue())
                else -> values.put(column, mapper.writeValueAsString(node))
            }
        }
        return values
    }

    private fun <T> readAll(cursor: Cursor, columns: Map<String, Int>, type: Class<T>): List<T> {
        val properties = mapper.serializationConfig.introspect(mapper.constructType(type))
            .findProperties().associateBy { it.name }
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            val row = JsonNodeFactory.instance.objectNode()
            for ((column, sqlType) in columns) {
                val index = cursor.getColumnIndex(column)
                if (index < 0 || cursor.isNull(index)) continue
                val property = properties[column] ?: properties[beanName(column)]
                val propertyType = property?.primaryType
                row.set<JsonNode>(property?.name ?: column, when {
                    sqlType == INTEGER && propertyType?.rawClass.let {
                        it == Boolean::class.java || it == java.lang.Boolean::class.java
                    } -> JsonNodeFactory.instance.booleanNode(cursor.getLong(index) != 0L)
                    sqlType == INTEGER -> JsonNodeFactory.instance.numberNode(cursor.getLong(index))
                    propertyType != null && isStructured(propertyType) ->
                        mapper.readTree(cursor.getString(index))
                    else -> JsonNodeFactory.instance.textNode(cursor.getString(index))
                })
            }
            rows.add(mapper.treeToValue(row, type))
        }
        return rows
    }

    /** True for a type that a text column holds as JSON: a collection, map or object. */
    private fun isStructured(type: JavaType): Boolean =
        type.isContainerType || !(type.isEnumType || type.isPrimitive ||
            type.rawClass.name.startsWith("java.lang."))

    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        private const val TEXT = 0
        private const val INTEGER = 1

        private val mapper: ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        /** The bean name of a column named like a Kotlin `is` property (`isTestEvent` → `testEvent`). */
        private fun beanName(column: String): String =
            if (column.length > 2 && column.startsWith("is") && column[2].isUpperCase()) {
                column[2].lowercaseChar() + column.substring(3)
            } else {
                column
            }

        private fun columns(text: String, integer: String): Map<String, Int> =
            text.split(' ').associateWith { TEXT } + integer.split(' ').associateWith { INTEGER }

        private val EVENT_COLUMNS = columns(
            "eid pid appEIDPID actCode authKey imgUrl languages mixPanelPID activationUUID " +
                "privateKey manifest nodeUrl parentEvent categoryId eventDescription eventSettings " +
                "eventConfig eventActions i18n analyticsEndpoint theme allNavs menuItems " +
                "bottomBarItems offlineBannerUrl offlineAgenda dynamicExtensions config user " +
                "timeZoneName stage streamID3Enabled anonymizedPid",
            "isActivating isInvitation isTestEvent lastOfflineRefreshMillis activeEvent " +
                "isActivationStoryboardChecked"
        )

        private val ACCOUNT_COLUMNS = columns(
            "id type branding endpoint credentials identifier lastInvitationRefresh metaData token",
            "expired maxRefreshDelay"
        )
    }
}
