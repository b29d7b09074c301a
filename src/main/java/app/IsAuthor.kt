/*
 * A predicate that is true only for Author instances. Null gives false.
 */
package app

import o.Author

object IsAuthor : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is Author
    }
}
