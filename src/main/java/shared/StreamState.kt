package shared

/**
 * What became of loading the live stream (shared.LiveStreamViewModel.state): an error, which
 * the screen leaves (or, for a third-party stream, redirects from) unless it was dismissed.
 */
sealed class StreamState {
    data class ErrorState(val redirectUrl: String? = null, val dismissed: Boolean = false) : StreamState()
}
