/*
 * Routes a function call to one of three destinations: a live session activity, the in-app player
 * for video URLs, or a custom tab for any other URL. Any exception thrown while reading parameters
 * or navigating is logged and not rethrown.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.holcim19.R
import o.LogFacade
import common.LiveSessionActivity
import common.MediaUtil
import android.net.Uri
import androidx.core.os.bundleOf

class PictureInPictureFunction: PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            val params = parameters
            val url = params["url"] as String?
            (params[""] as? String)?.let {
                // A string under that key is taken as a live stream id, and the early return skips
                // all url handling.
                launchLiveSession(fragment, it)
                return
            }

            if (url != null) {
                // check if video
                if (MediaUtil.isVideoUrl(url)) {
                    // The player gets the URL with a null second argument and false as its flag.
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, null, false), null, null)
                } else {
                    // send all other link to custom tab
                    NavHostFragment.findNavController(fragment).navigate(R.id.to_custom_tab, bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url)), null, null)
                }
            }
        } catch (e: Exception) {
            // A failed cast or navigation ends here, so the caller never sees the error.
            LogFacade.log(e)
        }
    }

    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        fragment.requireActivity().startActivity(LiveSessionActivity.createIntent(fragment.requireActivity(), null, liveStreamId))
    }
}
