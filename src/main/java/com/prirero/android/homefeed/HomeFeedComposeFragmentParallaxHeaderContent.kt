package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration

import androidx.fragment.app.strictmode.FragmentStrictMode

import coil.request.CachePolicy
import coil.size.Scale

import shared.AndroidLocals
import androidx.compose.runtime.Composer
import shared.ContentFit
import shared.DerivedValues
import androidx.compose.ui.unit.Dp
import shared.ImageLoaders
import shared.ImageRequestData
import shared.ImageSizes
import shared.ImageUrls
import shared.ImageViews
import shared.Modifiers
import shared.RemoteImagePainters
import androidx.compose.ui.Modifier as UiModifier

class HomeFeedComposeFragmentParallaxHeaderContent(
    private val headerUrl: String
) : Function3<FragmentStrictMode.IconCompatParcelizer, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        ParallaxHeader: FragmentStrictMode.IconCompatParcelizer,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val data = ImageUrls.resolve(headerUrl, ImageLoaders.resolverContext(), false)
            val context = composer.consume(AndroidLocals.context()) as Context
            val builder = ImageRequestData.Builder(context)
            // With WRITE_ONLY, the loaded image is stored in the memory cache but never read from
            // it, so each request reloads from disk or network.
            builder.memoryCachePolicy = CachePolicy.WRITE_ONLY
            builder.data = data
            // The resolved data doubles as the cache key, so the same resolved URL always maps to
            // the same cache entry.
            builder.cacheKey = data
            val sizedBuilder = builder.size(ImageSizes.DEFAULT)
            sizedBuilder.scale = Scale.FIT
            val request = sizedBuilder.build()
            val model = RemoteImagePainters.rememberPainter(
                request,
                ImageLoaders.getLifecycle(),
                null,
                null,
                null,
                0,
                composer,
                72,
                60
            )
            // Rotation or a resize changes screenWidthDp, which rebuilds the max-height provider
            // below.
            val screenWidthDp = (composer.consume(AndroidLocals.configuration()) as Configuration).screenWidthDp

            // The max-height provider is rebuilt only when the painter or the screen width changes
            composer.startReplaceableGroup(511388516)
            // Each changed() call is its own statement, so both run on every pass and neither is
            // skipped by short-circuiting.
            val modelChanged = composer.changed(model)
            val widthChanged = composer.changed(screenWidthDp)
            var maxHeightProvider = composer.rememberedValue()
            // The empty sentinel means nothing has been remembered yet, as on the first
            // composition.
            if ((modelChanged or widthChanged) || maxHeightProvider === Composer.Empty) {
                maxHeightProvider = HomeFeedComposeFragmentMaxHeightProvider(
                    model,
                    screenWidthDp
                )
                composer.updateRememberedValue(maxHeightProvider)
            }
            composer.endReplaceableGroup()

            // The derived value is read from the provider, so the maximum height follows the
            // painter's load state.
            val derivedHeight = DerivedValues.derive(maxHeightProvider as Function0<Float?>)
            val contentScale = ContentFit.Presets.defaultFit()
            val widthModifier = Modifiers.fillWidth(UiModifier)
            val minHeight = Dp(45.0f)
            val maxHeight = derivedHeight.currentValue() as Float?
            val heightModifier = Modifiers.heightRange(
                widthModifier,
                minHeight,
                Dp((maxHeight?.toInt() ?: 45).toFloat())
            )
            ImageViews.image(
                model,
                null,
                heightModifier,
                null,
                contentScale,
                0.0f,
                null,
                composer,
                24624,
                104
            )
        }
    }

}
