/*
 * Suspending store of rows, each a string-keyed map, grouped by table name.
 */
package o

internal interface EventStorage {
    suspend fun insert(table: String, values: Map<String, Any>)
    suspend fun delete(table: String)
    suspend fun query(table: String): List<Map<String, Any>>
}
