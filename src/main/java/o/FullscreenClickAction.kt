package o

import coil.compose.AsyncImagePainter
import android.view.View
import androidx.navigation.findNavController
import coil.request.ImageRequest
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.prirero.holcim19.R

internal class FullscreenClickAction(
    private val view: View,
    private val md5: String?,
    private val thumbHashString: String?,
    private val painter: AsyncImagePainter
) : () -> Unit {
    /**
     * Does nothing unless the view belongs to a PrireRo activity. With md5, FeedHelper opens the
     * image. Without it, the loaded request's data string opens in the fullscreen fragment.
     */
    override fun invoke() {
        view.findActivity()?.let {
            if (!md5.isNullOrEmpty()) {
                FeedHelper.openImage(it, thumbHashString, ContentKey.Parser.parse(md5))
            } else {
                val image = (painter.request as ImageRequest).data.toString()
                val action =
                    FullscreenImageFragment.fullscreenArgs(fullscreenImageUrl = image)
                view.findNavController().navigate(
                    resId = R.id.to_fragment_fullscreen_image,
                    args = action,
                    navOptions = null,
                    navigatorExtras = null
                )
            }
        }
    }
}
