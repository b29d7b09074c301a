/*
 * Holds one SnapshotFlowState and one InvalidationResult per process, both created when the object
 * is first accessed.
 */
package o

object SharedInstances {
    val snapshotFlowState: SnapshotFlowState = SnapshotFlowState()

    val invalidationResult: InvalidationResult = InvalidationResult()
}
