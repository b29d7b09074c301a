package com.prirero.android.contentupdates

import kotlinx.coroutines.flow.Flow

/** Follows the server's content changes while the app is in the foreground. */
interface ContentUpdateManager {
    /** Emits when the translations have changed. */
    val translationsUpdateFlow: Flow<Unit>

    /** Emits each content update of the event. */
    val contentUpdatesFlow: Flow<ContentUUIDs>

    fun start(force: Boolean)

    fun stop()
}

/**
 * One content update of the event: for each kind of content that changed ("SESSIONS_UPDATE", ...),
 * the id of its new version.
 */
data class ContentUUIDs(val updates: Map<String, String>)
