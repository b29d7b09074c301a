package com.prirero.android.contentupdates

import kotlinx.coroutines.flow.Flow

/** Follows the server's content changes while the app is in the foreground. */
interface ContentUpdateManager {
    /** Emits when the translations have changed. */
    val translationsUpdateFlow: Flow<Unit>

    fun start(force: Boolean)

    fun stop()
}
