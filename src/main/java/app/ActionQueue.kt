package app

/**
 * A queue of actions waiting to run. The tree names only its writer side, as the type of the
 * writer an [OfflineBannerTask] holds; nothing in it adds to or reads from the queue.
 */
interface ActionQueue {
    interface Writer
}
