/*
 * A predicate that is true only for StorageDir instances. Null gives false.
 */
package app

object IsStorageDir : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is StorageDir
    }
}
