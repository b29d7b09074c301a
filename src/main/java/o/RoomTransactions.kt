package o

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a block in one Room transaction of the database. */
object RoomTransactions {
    suspend fun <R> execute(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
