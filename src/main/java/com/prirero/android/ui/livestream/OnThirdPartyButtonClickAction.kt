/*
 * Click handler that first tracks a LiveStreamEvent for the current stream and then opens the
 * error state's redirect URL. The two steps are independent: tracking is skipped when there is no
 * stream, and the redirect still runs.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.AnalyticsTracker
import common.NetworkUtils
import shared.StreamState.ErrorState

internal class OnThirdPartyButtonClickAction(
    private val fragment: LiveStreamComposeFragment,
    private val onRedirect: (Uri) -> Unit,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            val mediaItem = liveStream.value
            // A missing document_type stays null, while a missing or non-string document_id
            // becomes an empty string.
            mediaItem?.let { stream ->
                (stream.analyticParams?.get("document_type") as? String).also { type ->
                    ((stream.analyticParams?.get("document_id") as? String) ?: "").also { id ->
                        analyticsTracker.run {
                            // Video time is fixed at zero, and the event is sent only if
                            // shouldTrack accepts it.
                            LiveStreamEvent(
                                id,
                                type,
                                LiveStreamEvent.PlayerEvent(videoTime = 0L),
                                LiveStreamEvent.NetworkInfo(NetworkUtils.getNetworkType())
                            ).let { if (AnalyticsTracker.shouldTrack(it)) track(it) }
                        }
                    }
                }
            }
        }

        // Only an ErrorState with a non-null redirectUrl yields a Uri. Any other case gives null,
        // and onRedirect is skipped.
        fragment.viewModel.state.value.let { if (it is ErrorState) it.redirectUrl?.let { url -> Uri.parse(url) } else null }?.let {
            onRedirect(it)
        }
    }
}
