/*
 * Composes the parallax header image for a lazy list item. The header URL is resolved through
 * ImageLoader, then loaded by Coil at original size with fit scaling, keyed in the memory cache by
 * the resolved URL. A remembered max-height provider reads the painter's state, and derivedStateOf
 * turns it into a height value. As a result, the Image's upper height bound follows the loaded
 * image's aspect ratio, and until loading succeeds the height stays at 45dp.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import app.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import o.ServiceLocator

class HomeFeedComposeFragmentParallaxHeaderContent(
    private val headerUrl: String
) {
    @Composable
    operator fun invoke(
        ParallaxHeader: LazyItemScope,
    ) {
        run {
            val data = ImageLoader.resolveUrl(headerUrl, ServiceLocator.eventProvider(), false)
            val context = LocalContext.current
            val builder = ImageRequest.Builder(context)
            // WRITE_ONLY stores results in the memory cache but never reads from it, so each
            // request is served from disk or network again.
            builder.memoryCachePolicy(CachePolicy.WRITE_ONLY)
            builder.data(data)
            builder.memoryCacheKey(data)
            val sizedBuilder = builder.size(Size.ORIGINAL)
            sizedBuilder.scale(Scale.FIT)
            val request = sizedBuilder.build()
            val model = rememberAsyncImagePainter(
                request,
                context.imageLoader,
            )
            val screenWidthDp = LocalConfiguration.current.screenWidthDp

            // The max-height provider is rebuilt only when the painter or the screen width changes
            val maxHeightProvider = remember(model, screenWidthDp) {
                HomeFeedComposeFragmentMaxHeightProvider(
                    model,
                    screenWidthDp
                )
            }

            val derivedHeight = derivedStateOf(maxHeightProvider)
            val contentScale = ContentScale.Fit
            val widthModifier = Modifier.fillMaxWidth()
            val minHeight = Dp(45.0f)
            val maxHeight = derivedHeight.value
            val heightModifier = widthModifier.heightIn(
                minHeight,
                Dp((maxHeight?.toInt() ?: 45).toFloat())
            )
            Image(
                model,
                null,
                heightModifier,
                contentScale = contentScale,
            )
        }
    }

}
