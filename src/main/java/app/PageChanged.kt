/*
 * Event for a change to the page at the given index, compared by index alone.
 */
package app

class PageChanged(
    val index: Int
) : PageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PageChanged) {
            return false
        }
        return index == other.index
    }

    override fun hashCode(): Int {
        // Using the index as the hash keeps equal events hashing alike.
        return index
    }

    override fun toString(): String {
        return "PageChanged(index=$index)"
    }
}
