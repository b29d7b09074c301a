package o

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * A query string with the arguments that are bound to its placeholders.
 */
interface SqlQuery {
    fun sql(): String?

    fun argumentCount(): Int

    fun bindArguments(statement: SupportSQLiteProgram)
}
