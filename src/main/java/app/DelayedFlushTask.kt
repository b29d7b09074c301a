/*
 * When run, flushes the mapper's event batcher, then posts a MapperFollowUpTask after 500.
 */
package app

class DelayedFlushTask(private val mapper: RumEventMapper) : Runnable {

    override fun run() {
        mapper.eventBatcher.flush(4)
        mapper.handler.postDelayed(
            MapperFollowUpTask(mapper),
            500L
        )
    }
}
