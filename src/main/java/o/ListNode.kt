/*
 * Abstract linked node stamped with SnapshotTracker.current().id() at construction; subclasses
 * define next-node access.
 */
package o

internal abstract class ListNode {
    var rating : Int = SnapshotTracker.current().id()
    var link : ListNode? = null

    abstract fun setNext(mNext: ListNode?)
    abstract fun next(): ListNode?
}
