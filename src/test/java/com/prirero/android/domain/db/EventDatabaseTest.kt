package com.prirero.android.domain.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.host.ShadowSupportFactory
import common.CachedResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The events database, built as the app builds it, keeps events and accounts and finds the active event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventDatabaseTest {

    private var created = 0

    private val db: PrireRoDB = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java, "prirero.db")
        .addMigrations(
            PrireRoDB.firstMigration, PrireRoDB.secondMigration, PrireRoDB.thirdMigration, PrireRoDB.fourthMigration,
            PrireRoDB.fifthMigration, PrireRoDB.sixthMigration, PrireRoDB.seventhMigration, PrireRoDB.eighthMigration
        )
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(PrireRoDB.generatePassword().toCharArray())))
        .allowMainThreadQueries()
        .addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) { created++ }
        })
        .build()

    @After
    fun close() = db.close()

    private fun event(eid: String, active: Boolean) =
        PrireRoEvent(eid = eid, pid = "p1", appEIDPID = "$eid/p1", actCode = "CODE-$eid", activeEvent = active)

    @Test
    fun storedEventAndAccountReadBack() {
        val dao = db.eventDao()
        val event = event("e1", true).copy(
            isTestEvent = true, languages = listOf("en", "de"), lastOfflineRefreshMillis = 5L,
            eventDescription = mapOf("start_date" to 1700000000, "name" to "Expo")
        )
        val account = DBAccount("a@b.example", DBAccount.Type.Email, "tok").apply { credentials = mapOf("X-Id" to "7") }
        dao.insertEvent(event)
        dao.insertAccount(account)

        assertEquals(event, dao.activeEvent())
        assertEquals(listOf(account), runBlocking { dao.watchAccounts().first() })
        assertEquals(listOf("CODE-e1"), runBlocking { dao.watchActCodes("p1").first() })
    }

    @Test
    fun activeEventIsTheOneMarkedActive() {
        val dao = db.eventDao()
        assertNull(dao.activeEvent())
        dao.insertEvent(event("e1", false))
        dao.insertEvent(event("e2", true))
        assertEquals("e2", dao.activeEvent()?.eid)

        dao.updateEvent(event("e1", true))
        dao.updateEvent(event("e2", false))
        assertEquals("e1", dao.activeEvent()?.eid)
        assertEquals(1, dao.activeEvents().size)
        assertEquals(2, dao.countEvents())
    }

    @Test
    fun aStoredResponseIsReadBackAndReplacedUnderItsKey() {
        val dao = db.eventDao()
        dao.insertEvent(event("e1", true))
        dao.insertRetry(CachedResponse("https://node.example/a", "e1/p1", 7, "[1]"))
        dao.insertRetry(CachedResponse("https://node.example/a", "e1/p1", 7, "[2]"))
        assertEquals("[2]", runBlocking { db.cacheDao().fetch("https://node.example/a", 7, "e1/p1") }?.responseJson)
        assertNull(runBlocking { db.cacheDao().fetch("https://node.example/a", 8, "e1/p1") })
    }

    @Test
    fun aNewDatabaseRunsItsCallbacksOnCreate() {
        db.openHelper.writableDatabase
        assertEquals(1, created)
    }
}
