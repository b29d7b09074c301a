/*
 * Function object that returns true only for StorageDirEntry instances, and false for null.
 */
package o

object StorageDirPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is StorageDirEntry
}
