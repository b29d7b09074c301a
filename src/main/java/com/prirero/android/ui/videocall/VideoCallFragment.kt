package com.prirero.android.ui.videocall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.opentok.android.Session
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.LogFacade
import o.ActiveSpeakerAdapter
import o.VideoCallActivity
import o.VideoCallAdapter
import o.VideoCallEvents
import o.VideoCallListener
import o.VideoCallModule
import o.ServiceLocator

/**
 * The joined video call: connects to the OpenTok session named in the arguments, shows this user's
 * camera and offers mute, camera, hang-up, participant list and picture-in-picture.
 */
class VideoCallFragment : Fragment(R.layout.fragment_video_call), VideoCallListener, VideoCallEvents, VideoCallListener.Screen {
    private var _binding: FragmentVideoCallBinding? = null
    private val binding get() = _binding!!

    private val manager = VideoCallModule.videoCallSession()
    override val host get() = this
    override val session get() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoCallBinding.bind(view).also { _binding = it }
        val args = requireArguments()

        // A configuration change keeps the session that is already connected.
        if (manager.currentSession == null) {
            val session = Session.Builder(
                requireContext().applicationContext,
                args.getString(KEY_API_KEY, ""),
                args.getString(KEY_SESSION_ID, "")
            ).build()
            val listener = manager.SessionListener(session)
            session.setSessionListener(listener)
            session.setSignalListener(listener)
            manager.currentSession = session
            session.connect(args.getString(KEY_TOKEN, ""))
        }

        binding.fabMute.setOnClickListener {
            manager.publishAudio = !manager.publishAudio
            manager.publisher.value?.publishAudio = manager.publishAudio
            updateButtons()
        }
        binding.fabDisableCamera.setOnClickListener {
            manager.publishVideo = !manager.publishVideo
            manager.publisher.value?.publishVideo = manager.publishVideo
            updateButtons()
        }
        binding.fabSwitchCamera.setOnClickListener { manager.publisher.value?.cycleCamera() }
        binding.fabHangUp.setOnClickListener { navigate(R.id.to_dialog_video_call_hang_up) }
        binding.fabPaxList.setOnClickListener { navigate(R.id.to_dialog_video_call_pax_list) }
        binding.fabPip.setOnClickListener { (activity as? VideoCallActivity)?.startPictureInPicture() }

        binding.openEmbed.text = ServiceLocator.translations().translate("video_calls.embedded.label")
        binding.openEmbed.visibility = if (manager.embeddedUrlEnabled && manager.embeddedUrl != null) View.VISIBLE else View.GONE
        binding.openEmbed.setOnClickListener {
            manager.embeddedUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        updateButtons()

        // The active speaker's row, then the participants in a two-column grid.
        val speaker = ActiveSpeakerAdapter(this)
        val tiles = VideoCallAdapter(this)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.videoCallRecyclerView.adapter = ConcatAdapter(speaker, tiles)
        viewLifecycleOwner.lifecycleScope.launch {
            manager.combinedItems.collect {
                speaker.submitItems(it)
                tiles.submitList(it)
            }
        }

        // This user's camera goes into the small tile.
        viewLifecycleOwner.lifecycleScope.launch {
            manager.publisher.collectLatest { publisher ->
                val container = _binding?.containerPip?.videoContainer ?: return@collectLatest
                container.removeAllViews()
                publisher?.view?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                    container.addView(it)
                }
                updateButtons()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            manager.eventFlow.collect(VideoCallStateCollector(this@VideoCallFragment))
        }
        // The unmute dialog answers through the saved state of this destination.
        val savedState = NavHostFragment.findNavController(this).getBackStackEntry(R.id.fragment_video_call).savedStateHandle
        savedState.getLiveData<DialogResult>(UNMUTE_ACTION).observe(viewLifecycleOwner) { result ->
                if (!result.handled) {
                    savedState[UNMUTE_ACTION] = DialogResult.asHandled(result)
                    manager.publishAudio = true
                    manager.publisher.value?.publishAudio = true
                    updateButtons()
                }
            }
    }

    private fun updateButtons() {
        val binding = _binding ?: return
        binding.fabMute.setImageResource(if (manager.publishAudio) R.drawable.ic_mic else R.drawable.ic_mic_off_mini)
        binding.fabDisableCamera.setImageResource(if (manager.publishVideo) R.drawable.ic_webcam_white else R.drawable.ic_webcam_black)
    }

    private fun navigate(actionId: Int) {
        try {
            NavHostFragment.findNavController(this).navigate(actionId)
        } catch (e: IllegalArgumentException) {
            // A second tap while the dialog opens finds the action missing on the dialog.
            LogFacade.log(e)
        }
    }

    /** Another participant asked this user to unmute. */
    fun showUnmuteDialog() {
        navigate(R.id.to_dialog_video_call_unmute)
    }

    /** Another participant muted this user. */
    fun showMuted() {
        manager.publishAudio = false
        manager.publisher.value?.publishAudio = false
        updateButtons()
    }

    /** This user was removed from the call. */
    fun showKickedOut() {
        (activity as? VideoCallActivity)?.closeVideoCall()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.videoCallRecyclerView?.adapter = null
        _binding = null
    }

    override fun refresh() {
        _binding?.videoCallRecyclerView?.smoothScrollToPosition(0)
    }

    override fun stopSwitching() {
        _binding?.videoCallRecyclerView?.smoothScrollToPosition(1)
    }

    companion object {
        private const val KEY_TOKEN = "VideoCallFragment.TOKEN_KEY"
        private const val KEY_API_KEY = "VideoCallFragment.API_KEY_KEY"
        private const val KEY_SESSION_ID = "VideoCallFragment.SESSION_ID_KEY"
        private const val UNMUTE_ACTION = "UNMUTE_ACTION"

        @JvmStatic
        fun createArguments(token: String, apiKey: String, sessionId: String): Bundle =
            bundleOf(KEY_TOKEN to token, KEY_API_KEY to apiKey, KEY_SESSION_ID to sessionId)
    }
}
