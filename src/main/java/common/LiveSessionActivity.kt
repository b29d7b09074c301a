package common

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.ActivityVirtualSessionBinding
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.LiveSessionFlow
import o.ServiceLocator

/**
 * Shows a live session (LiveStreamComposeFragment) on its own task, so that it can go on in
 * picture-in-picture while the user leaves it. It closes when a video call starts.
 */
class LiveSessionActivity : AppCompatActivity() {

    private val fragment: LiveStreamComposeFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? LiveStreamComposeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVirtualSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val navDoc = intent.getSerializableExtra(EXTRA_NAV_DOC) as? WebViewNavDoc
            val liveStreamFragment = LiveStreamComposeFragment().apply {
                arguments = LiveStreamComposeFragment.liveStreamArgs(navDoc, intent.getStringExtra(EXTRA_LIVE_STREAM_ID))
            }
            supportFragmentManager.beginTransaction()
                .add(binding.virtualSessionContainer.id, liveStreamFragment, FRAGMENT_TAG)
                .commit()
        }

        // a video call announces itself as the one live session to end
        LiveSessionFlow(ServiceLocator.screencastActivityPicker().activities)
            .onEach { finish() }
            .launchIn(lifecycleScope)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!isInPictureInPictureMode) {
            fragment?.enterPipMode()
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) fragment?.enterPipMode() else fragment?.exitPipMode(false)
    }

    companion object {
        private const val EXTRA_NAV_DOC = "nav_doc"
        private const val FRAGMENT_TAG = "live_stream"
        private const val EXTRA_LIVE_STREAM_ID = "live_stream_id"

        @JvmStatic
        fun newIntent(context: Context, navDoc: WebViewNavDoc): Intent =
            Intent(context, LiveSessionActivity::class.java).putExtra(EXTRA_NAV_DOC, navDoc)

        /** The live session [liveStreamId], or [navDoc]'s when it names one. */
        @JvmStatic
        fun createIntent(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
            Intent(context, LiveSessionActivity::class.java).putExtra(EXTRA_NAV_DOC, navDoc)
                .putExtra(EXTRA_LIVE_STREAM_ID, liveStreamId)
    }
}
