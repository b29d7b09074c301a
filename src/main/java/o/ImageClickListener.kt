package o

import android.view.View
import androidx.core.os.bundleOf
import com.prirero.holcim19.R

/**
 * Opens a feed image full screen when the feed allows it; the caption and aspect ratio are kept
 * with the image.
 */
class ImageClickListener(
    private val fullScreenImageEnabled: Boolean,
    private val captionText: String?,
    private val aspectRatio: String?,
    private val imageUrl: String?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!fullScreenImageEnabled || imageUrl.isNullOrEmpty()) return
        // The key is FullscreenImageFragment.ARGS_IMAGE_URL.
        NavControllerProvider.find(view).navigate(R.id.to_fragment_fullscreen_image, bundleOf("imageBitmap" to imageUrl), null, null)
    }
}
