package com.prirero.android.di

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Announces each picture-in-picture screen that is about to start, so that one of the same kind
 * that is already open can close itself (see VideoCallFlow).
 */
class ActivityTracker {

    // Without a collector an announcement is dropped; with one it never waits, and each is kept
    // until the collector reads it.
    private val added = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = Channel.UNLIMITED)

    val activities: Flow<PictureInPictureActivities> = added

    fun addActivities(activity: PictureInPictureActivities) {
        added.tryEmit(activity)
    }

    /** Announces each of [activities]. */
    fun setupActivities(activities: Array<PictureInPictureActivities>) = activities.forEach { addActivities(it) }
}
