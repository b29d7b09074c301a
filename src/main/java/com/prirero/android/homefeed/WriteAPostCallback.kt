/*
 * Coil image listener that, when a request fails, swaps the shared URL state to a placeholder
 * image resolved through ImageLoader; start and cancel events are ignored.
 */
package com.prirero.android.homefeed

import app.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import o.ServiceLocator
import o.HomeFeedUiState
import androidx.compose.runtime.MutableState
import com.prirero.android.homefeed.HomeFeedComposeFragment.Companion as WriteAPostBlockLambda

class WriteAPostCallback(
    private val reference: HomeFeedUiState,
    private val urlState: MutableState<String>
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}

    // Switches to the placeholder image unless that is disabled or already shown
    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (!reference.shouldShowUserInitials &&
            !WriteAPostBlockLambda.getUrl(urlState).contains("icon.nophoto/file.png")
        ) {
            WriteAPostBlockLambda.setUrl(
                urlState,
                ImageLoader.resolveUrl("icon.nophoto/file.png", ServiceLocator.eventProvider(), false)
            )
        }
    }
}
