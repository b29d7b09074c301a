package com.prirero.android.host

import core.EventRepository
import o.ServiceLocator

/** Leaves the app's event repository without an event, as on a fresh install: the repository outlives each test. */
object NoEvent {
    @JvmStatic
    fun restore() {
        EventRepository::class.java.getDeclaredField("event").apply { isAccessible = true }.set(ServiceLocator.userSession(), null)
    }
}
