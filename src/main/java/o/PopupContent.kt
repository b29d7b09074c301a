package o

import androidx.paging.LoadState
import androidx.paging.LoadType

/** The refresh, prepend and append load states of one content, as [ToolbarHelper] tracks them. */
data class PopupContent(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {

    /** A copy with the state of [type] replaced by [state]. */
    fun withLoadState(type: LoadType, state: LoadState): PopupContent = when (type) {
        LoadType.REFRESH -> copy(refresh = state)
        LoadType.PREPEND -> copy(prepend = state)
        LoadType.APPEND -> copy(append = state)
    }

    companion object {
        /** Content with nothing loaded yet and more to come on every side. */
        @JvmStatic
        fun empty(): PopupContent {
            val incomplete = LoadState.NotLoading(false)
            return PopupContent(incomplete, incomplete, incomplete)
        }
    }
}

/** What [ToolbarHelper.snapshot] saves and [ToolbarHelper.restore] takes back. */
data class PopupState(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val current: PopupContent,
    val pending: PopupContent?
)
