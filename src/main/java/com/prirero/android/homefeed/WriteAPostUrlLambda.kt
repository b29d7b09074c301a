package com.prirero.android.homefeed

import app.ImageLoader
import o.ServiceLocator
import o.HomeFeedUiState as ScriptReference

/**
 * Builds the url for the reference's path
 */
internal class WriteAPostUrlLambda(
    private val reference: ScriptReference
) : () -> String {

    override fun invoke(): String =
        ImageLoader.resolveUrl(reference.avatarUrl, ServiceLocator.eventProvider(), false)
}
