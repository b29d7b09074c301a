package com.prirero.android.fragments.sync.data

/**
 * One step of an event's sync, posted by the sync view model to the sync screen. An event is
 * handled once: the first getContentIfNotHandled returns it, later calls return null, so a screen
 * that observes it again after a configuration change does not repeat the step.
 */
open class SyncEvent(open val type: SyncEventType = SyncEventType.UNKNOWN) {
    private var handled = false

    fun getContentIfNotHandled(): SyncEvent? {
        if (handled) return null
        handled = true
        return this
    }
}
