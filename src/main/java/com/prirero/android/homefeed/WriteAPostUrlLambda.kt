/*
 * Supplies the avatar URL resolved through ImageLoader, computing it again on every call rather
 * than storing it.
 */
package com.prirero.android.homefeed

import app.ImageLoader
import o.ServiceLocator
import o.HomeFeedUiState

/**
 * Builds the url for the reference's path
 */
internal class WriteAPostUrlLambda(
    private val reference: HomeFeedUiState
) : () -> String {

    override fun invoke(): String =
        ImageLoader.resolveUrl(reference.avatarUrl, ServiceLocator.eventProvider(), false)
}
