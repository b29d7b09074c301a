package o

import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImagePainter as ComposeModifier
import androidx.compose.ui.Modifier as UiModifier
import android.content.Context
import android.view.View
import coil.size.Scale
import com.prirero.holcim19.R
import androidx.compose.runtime.Composer

// The feed's image element (R8 had merged Room's DatabaseConfiguration into this class; that part is
// o/DatabaseConfiguration.kt).
class DatabaseConfig {

    companion object {
        /**
         * @param url         image url
         * @param md5         when not empty the image is shown 16:9 and a click opens it through [FeedHelper]
         * @param thumbHash   passed on to [FeedHelper] on click
         * @param imageRatio  image ratio is w/h type float
         * @param onClick     show the play icon over the image
         */
        @JvmStatic
        fun FeedImage(
            url: String,
            md5: String?,
            thumbHash: String?,
            imageRatio: Float?,
            onClick: Boolean,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Kept in a var because an omitted play flag turns it into false below, and the
            // restart lambda passes that value on.
            var showPlay = onClick
            val composer = parentComposer.startRestartable(-1115188898)
            var dirty: Int
            // Each parameter has a three-bit slot in changed and dirty: url bits 0–2, md5 3–5,
            // thumbHash 6–8, imageRatio 9–11, showPlay 12–14. A default flag marks the slot
            // static. Otherwise, if the caller left the slot unset, the composer is asked: 4 means
            // changed and 2 means unchanged, shifted into the slot.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changedValue(url)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedValue(md5)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedValue(thumbHash)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedValue(imageRatio)) 2048 else 1024)
            }
            val playDefault = defaults and 0x10
            if (playDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedFlag(showPlay)) 16384 else 8192)
            }
            // 9362 is the pattern 2 ("unchanged") in all five slots with bit 0 clear. The mask
            // keeps the low two bits of each slot plus bit 0, so the body is skipped only when
            // nothing changed and the composer allows skipping.
            if ((dirty and 0xb6db) == 9362 && composer.skipping) {
                composer.skipToEnd()
            } else {
                // A set default bit means the caller left out the play flag, so it falls back to
                // false.
                if (playDefault != 0) {
                    showPlay = false
                }
                // Whether the image is still shown, reset when the url changes
                composer.startReplaceable(1157296644)
                // Keyed on url, so a new url gets a fresh true state and clears an earlier load
                // failure.
                val urlChanged = composer.changedValue(url)
                var visibleState = composer.rememberedValue()
                if (urlChanged || visibleState === Composer.Empty) {
                    visibleState = UiRuntime.stateOf(true, null)
                    composer.updateRemembered(visibleState)
                }
                composer.endReplaceable()
                @Suppress("UNCHECKED_CAST")
                val showImage = visibleState as MutableValue<Boolean>

                val context = composer.current(UiLocals.localContext()) as Context
                val builder = ImageLoadRequest.Builder(context)
                builder.data = ImageUrls.resolve(url, ImageSettings.current(), false)
                builder.scale = Scale.FILL
                val configured = builder.option(RequestOption.DEFAULT)
                configured.listener = object : ImageLoadRequest.Listener {
                    override fun onError() {
                        showImage.setValue(false)
                    }

                    override fun onCancel(request: ImageLoadRequest) {}

                    override fun onStart(request: ImageLoadRequest) {}
                }
                val painter = UiRuntime.rememberPainter(configured.build(), composer)
                val view = composer.current(UiLocals.localView()) as View
                composer.startReplaceable(-1350770259)
                // After a load error, showImage turns false and the whole image block is dropped.
                // Only a new url brings it back.
                if (showImage.value()) {
                    val request = painter.request.value() as ImageLoadRequest?
                    composer.startReplaceable(1157296644)
                    val stateChanged = composer.changedValue(showImage)
                    var onState = composer.rememberedValue()
                    // The error callback is remembered per state object, so it is not rebuilt on
                    // every recomposition.
                    if (stateChanged || onState === Composer.Empty) {
                        val stateCallback: (ComposeModifier.State) -> Unit = { state ->
                            if (state is ComposeModifier.State.Error) {
                                showImage.setValue(false)
                            }
                        }
                        onState = stateCallback
                        composer.updateRemembered(onState)
                    }
                    composer.endReplaceable()
                    val content = { scope: ImageScope, contentComposer: Composer, changedFlags: Int ->
                        var scopeDirty = changedFlags
                        if ((scopeDirty and 0xe) == 0) {
                            scopeDirty = scopeDirty or (if (contentComposer.changedValue(scope)) 4 else 2)
                        }
                        if ((scopeDirty and 0x5b) == 18 && contentComposer.skipping) {
                            contentComposer.skipToEnd()
                        } else {
                            val currentRequest = painter.request.value() as ImageLoadRequest?
                            contentComposer.startReplaceable(1157296644)
                            val requestChanged = contentComposer.changedValue(currentRequest)
                            var ratioState = contentComposer.rememberedValue()
                            // The ratio is derived again when the request changes, and in between
                            // it follows the painter's state.
                            if (requestChanged || ratioState === Composer.Empty) {
                                ratioState = DerivedValues.of(ImageRatioCalculator(painter))
                                contentComposer.updateRemembered(ratioState)
                            }
                            contentComposer.endReplaceable()
                            val ratio = ratioState as ValueHolder<*>
                            val scale = ContentFit.Presets.standard()
                            val base = ModifierLayout.fillWidth(
                                ModifierSpacing.padding(
                                    ModifierClicks.clickable(
                                        UiModifier, false, null, null,
                                        FullscreenClickAction(view, md5, thumbHash, painter), 7
                                    ),
                                    0.0f, Dp(8.0f), 0.0f, 0.0f, 13
                                )
                            )
                            // Order of choice: a non-empty md5 forces 16:9. Next comes a measured
                            // ratio above 1.0 (wider than tall, e.g. 1200×800 gives 1.5). Then
                            // imageRatio, and finally square. Measured portrait ratios are never
                            // used.
                            var aspect = 1.0f
                            if (!md5.isNullOrEmpty()) {
                                // 16:9
                                aspect = 1.7777778f
                            } else if ((ratio.value() as Number).toFloat() > 1.0f) {
                                aspect = (ratio.value() as Number).toFloat()
                            } else if (imageRatio != null) {
                                aspect = imageRatio
                            }
                            val sized = ModifierSemantics.semantics(
                                ModifierRatio.aspectRatio(base, aspect), false, ScopeModifierAction
                            )
                            ImageContent.draw(
                                scope,
                                ModifierSemantics.semantics(sized, false, TestTagAction("image")),
                                painter, null, null, scale, 0.0f, null, contentComposer,
                                0x30c00 or (scopeDirty and 0xe), 104
                            )
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    ImageHost.show(
                        request, null, null, null, onState as (ComposeModifier.State) -> Unit,
                        null, null, 0.0f, null, 0,
                        UiRuntime.composableLambda(composer, 62762905, content)
                            as (ImageScope, Composer, Int) -> Unit,
                        composer, 56, 6, 1004
                    )
                }
                composer.endReplaceable()
                // The play icon needs both the flag and a non-empty md5.
                if (showPlay) {
                    if (!md5.isNullOrEmpty()) {
                        val playPainter = UiRuntime.painterFor(R.drawable.ic_play, composer)
                        val tint = ColorValues.iconTint()
                        // Translucent black circle behind the play icon
                        IconDrawing.icon(
                            playPainter, "Play full screen video",
                            ModifierBackground.background(
                                ModifierLayout.size(UiModifier, Dp(56.0f)),
                                ColorValues.fromBits(1627389952UL shl 32),
                                ShapePresets.circle()
                            ),
                            tint, composer, 3128, 0
                        )
                    }
                }
            }
            // When a restart scope exists, it reruns FeedImage with bit 0 of changed set, so the
            // skip check above cannot skip that run.
            val restartScope = composer.endRestartable()
            if (restartScope != null) {
                restartScope.updateScope { nextComposer: Composer, _: Int ->
                    FeedImage(url, md5, thumbHash, imageRatio, showPlay, nextComposer, changed or 1, defaults)
                }
            }
        }
    }
}
