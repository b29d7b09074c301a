/*
 * Hosts a video call screen that runs a navigation graph, enters picture-in-picture when the user
 * leaves it, and otherwise shuts the call down. The session and conversation ids arrive as extras
 * built by the companion, are kept across recreation through saved state, and become the graph's
 * start arguments. onCreate registers the screen with the shared activity tracker and collects the
 * tracker's flow through VideoCallFlow, so a VideoCall entry closes this screen. Each close
 * trigger here calls closeVideoCall.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoCallActivity : AppCompatActivity(), ScreenNamed {

    private lateinit var sessionId: String
    private lateinit var conversationId: String

    private lateinit var navController: NavController
    private lateinit var videoCallContainer: ConstraintLayout
    /**
     * This flag is set in onStop and cleared in onResume; while it is set, a picture-in-picture
     * mode change closes the call.
     */
    private var finishing: Boolean = false

    companion object Launcher {
        private const val KEY_SESSION_ID = "VideoCallActivity.SESSION_ID_KEY"
        private const val KEY_CONVERSATION_ID = "VideoCallActivity.CONVERSATION_ID_KEY"

        /**
         * A null sessionId is stored as a null extra, which onCreate reads back as an empty
         * string.
         */
        private fun extras(sessionId: String?, conversationId: String) =
            bundleOf(KEY_SESSION_ID to sessionId, KEY_CONVERSATION_ID to conversationId)

        /**
         * Creates an intent that starts the video call activity.
         */
        @JvmStatic
        fun intent(context: Context, sessionId: String?, conversationId: String): Intent {
            return Intent(context, VideoCallActivity::class.java).putExtras(
                extras(
                    sessionId,
                    conversationId
                )
            )
        }

        /**
         * This reads the private navController, so call it only after onCreate has assigned it;
         * before that, the lateinit access throws.
         */
        @JvmStatic
        fun openFullVideoCallDialog(activity: VideoCallActivity) {
            activity.navController.navigate(R.id.to_dialog_video_call_full, null, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // setup layout
        setContentView(R.layout.activity_video_call)

        // set current activity context
        VideoCallModule.activityTracker().addActivities(PictureInPictureActivities.LiveSession)

        // extract params
        val args = intent.extras

        // read activity params from saved state or intent extras
        sessionId =
            (savedInstanceState?.getString(KEY_SESSION_ID) ?: args?.getString(KEY_SESSION_ID))
                ?: ""
        conversationId = (savedInstanceState?.getString(KEY_CONVERSATION_ID) ?: args?.getString(
            KEY_CONVERSATION_ID
        ))
            ?: ""


        // setup ui
        videoCallContainer = findViewById(R.id.video_call_container)

        // setup navigation
        val navHostFragment = findViewById<FragmentContainerView>(R.id.video_call_nav_host_fragment)
        navController = navHostFragment.getFragment<NavHostFragment>().navController.apply {
            // navigation graph resource
            setGraph(
                2131820545,
                OnBoardingDialogFragment.createArguments(sessionId, conversationId)
            )
        }

        // close this call when the current activity switches to the video call
        val pictureInPictureChange = VideoCallFlow(VideoCallModule.activityTracker().activities)
            .onEach {
                closeVideoCall()
            }
        pictureInPictureChange.launchIn(lifecycleScope)

        VideoCallModule.videoCallSession().state.observe(this, SessionStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        finishing = false
    }


    override fun onPause() {
        super.onPause()
    }

    fun startPictureInPicture() {
        val sourceRectHint = Rect()
        videoCallContainer.getGlobalVisibleRect(sourceRectHint)

        val builder = PictureInPictureParams.Builder()
        // Example: a 600x2000 container gives 0.3, which is below 100/239 (about 0.418), so the
        // minimum is used; a 1080x1920 container gives 0.5625 and is kept.
        val ratio = Rational(videoCallContainer.width, videoCallContainer.height)
        val minRatio = Rational(100, 239)
        val maxRatio = Rational(239, 100)
        val aspectRatio = when {
            ratio < minRatio -> minRatio
            ratio > maxRatio -> maxRatio
            else -> ratio
        }

        val params = builder.setAspectRatio(aspectRatio).setSourceRectHint(sourceRectHint).build()

        setPictureInPictureParams(params)
        enterPictureInPictureMode(params)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (finishing)
            closeVideoCall()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        startPictureInPicture()
    }

    override fun onStop() {
        super.onStop()
        finishing = true
        // Closing is skipped during configuration changes such as rotation, because the activity
        // is recreated and the call continues.
        if(!isChangingConfigurations) closeVideoCall()
    }

    fun closeVideoCall() {
        Extensions.videoCallState().active = false
        with(VideoCallModule.videoCallSession()) {
            // leave runs on the session's own scope and dispatcher rather than lifecycleScope, so
            // finishing the activity just below does not cancel it.
            scope.launch(dispatcher) {
                leave()
            }
        }
        finishAndRemoveTask()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SESSION_ID, sessionId)
        outState.putString(KEY_CONVERSATION_ID, conversationId)
    }

    override fun getViewName(): String = "video-call-screen"
}
