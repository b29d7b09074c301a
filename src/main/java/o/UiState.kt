/*
 * Immutable screen state; every field has a default except shouldShowUserInitials, which callers
 * must pass.
 */
package o

import app.UiEvent

data class UiState<out T>(
    val data: T? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false,
    val isOnline: Boolean = true,
    val shouldShowUserInitials: Boolean,
    val events: List<UiEvent> = emptyList()
)
