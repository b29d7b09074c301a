/*
 * Renders one feed image through Coil and, when asked, a play icon. The url is resolved and built
 * into a single request. Its painter drives the content, the aspect ratio (through
 * ImageRatioCalculator) and the click (through FullscreenClickAction, which reads the request's
 * data back). The listener and the state callback share the url-keyed showImage flag. Either one
 * sets it false on error, which drops the image from composition for that url.
 */
package o

import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImagePainter
import androidx.compose.ui.Modifier
import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.prirero.holcim19.R
import app.ImageLoader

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
        @Composable
        fun FeedImage(
            url: String,
            md5: String?,
            thumbHash: String?,
            imageRatio: Float?,
            onClick: Boolean = false
        ) {
            // This flag only gates the play icon. The image stays clickable whether it is true or
            // false.
            val showPlay = onClick
            // Whether the image is still shown, reset when the url changes
            // Keyed on url, so a new url gets a fresh true state and clears an earlier load
            // failure.
            val showImage = remember(url) { mutableStateOf(true) }

            val context = LocalContext.current as Context
            val builder = ImageRequest.Builder(context)
            // The request loads the url as returned by ImageLoader.resolveUrl, not the raw url.
            // Without md5, FullscreenClickAction opens exactly this resolved data.
            builder.data(ImageLoader.resolveUrl(url, ServiceLocator.eventProvider(), false))
            builder.scale(Scale.FILL)
            // Loading at the original size keeps the drawable's intrinsic width and height, which
            // ImageRatioCalculator divides to get the image's real ratio.
            val configured = builder.size(Size.ORIGINAL)
            configured.listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // On failure the flag turns false, so the block below is skipped on the next
                    // composition.
                    showImage.value = false
                }

                override fun onCancel(request: ImageRequest) {}

                override fun onStart(request: ImageRequest) {}
            })
            val painter = rememberAsyncImagePainter(configured.build())
            val view = LocalView.current as View
            // When false, nothing below draws the image, and only the play icon can still appear.
            if (showImage.value) {
                val request = painter.request as ImageRequest?
                val onState = remember(showImage) {
                    val stateCallback: (AsyncImagePainter.State) -> Unit = { state ->
                        if (state is AsyncImagePainter.State.Error) {
                            showImage.value = false
                        }
                    }
                    stateCallback
                }
                SubcomposeAsyncImage(request, null, onState = onState) {
                    val currentRequest = painter.request as ImageRequest?
                    val ratio: State<*> = remember(currentRequest) {
                        derivedStateOf(ImageRatioCalculator(painter))
                    }
                    val scale = ContentScale.Crop
                    val base = Modifier.clickable(
                        onClick = FullscreenClickAction(view, md5, thumbHash, painter)
                    ).padding(top = Dp(8.0f)).fillMaxWidth()
                    // Example: with md5 set, the ratio is always 16:9. Otherwise a loaded 1200x800
                    // image gives 1.5. A 600x900 image gives 0.67, which is not above 1, so
                    // imageRatio is used if given (say 0.75). If it is not given, the ratio falls
                    // back to square. While loading, the ratio reads 1.0, so it also falls through
                    // to imageRatio.
                    var aspect = 1.0f
                    if (!md5.isNullOrEmpty()) {
                        // 16:9
                        aspect = 1.7777778f
                    } else if ((ratio.value as Number).toFloat() > 1.0f) {
                        aspect = (ratio.value as Number).toFloat()
                    } else if (imageRatio != null) {
                        aspect = imageRatio
                    }
                    // The test tag below is exposed as a resource id through ScopeModifierAction.
                    val sized = base.aspectRatio(aspect).semantics(false, ScopeModifierAction)
                    SubcomposeAsyncImageContent(
                        sized.testTag("image"),
                        painter, null, contentScale = scale
                    )
                }
            }
            if (showPlay) {
                // The icon needs both the flag and a non-empty md5, the same md5 that makes a
                // click go to FeedHelper.
                if (!md5.isNullOrEmpty()) {
                    val playPainter = painterResource(R.drawable.ic_play)
                    val tint = Color.White
                    // Translucent black circle behind the play icon
                    Icon(
                        playPainter, "Play full screen video",
                        Modifier.size(Dp(56.0f)).background(
                            Color(1627389952UL shl 32),
                            CircleShape
                        ),
                        tint
                    )
                }
            }
        }
    }
}
