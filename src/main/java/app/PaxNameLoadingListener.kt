/*
 * Image-load listener for a participant row: when the photo fails to load, it shows the name view
 * and fills it with initials derived from the pair's second element.
 */
package app

import o.UpdateViewLoadingTime as UiExtensions
import o.show

class PaxNameLoadingListener(
    private val holder: VideoCallPaxAdapter.PaxViewHolder,
    private val pair: Pair<String, String>
) : ImageLoader.LoadingListener() {
    override fun onLoadingFailed(e: Exception) {
        super.onLoadingFailed(e)
        holder.binding.paxNameImg.show()
        // instead of the image, display pax initials
        holder.binding.paxNameImg.text = UiExtensions.initials(pair.second)
    }
}
