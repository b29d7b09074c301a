package com.prirero.android.homefeed

import common.IconResolver
import common.ImageLoadRequest
import common.NetworkHelper
import common.ScriptReference
import common.UrlState

class WriteAPostCallback(
    private val reference: ScriptReference,
    private val urlState: UrlState
) : ImageLoadRequest.Listener {

    override fun onStart(request: ImageLoadRequest) {}

    override fun onCancel(request: ImageLoadRequest) {}

    // Switches to the placeholder image unless that is disabled or already shown
    override fun onError() {
        if (!reference.disableFallback &&
            !WriteAPostBlockLambda.getUrl(urlState).contains("icon.nophoto/file.png")
        ) {
            WriteAPostBlockLambda.setUrl(
                urlState,
                IconResolver.resolveUrl("icon.nophoto/file.png", NetworkHelper.instance(), false)
            )
        }
    }
}
