package com.prirero.android.ui.videocall

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.holcim19.R
import kotlinx.coroutines.launch
import o.Extensions
import o.JoinVideoSessionCoroutine
import o.LogFacade
import o.PermissionHelper
import o.ServiceLocator
import o.VideoCallActivity
import o.VideoCallModule

/**
 * The first screen of a video call (start destination of the video call navigation graph).
 */
class OnBoardingDialogFragment : DialogFragment(R.layout.dialog_video_call_onboarding) {
    private var _binding: DialogVideoCallOnboardingBinding? = null
    private val binding get() = _binding!!

    private val manager = VideoCallModule.videoCallSession()
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var permissionRequest: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            updatePreview()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogVideoCallOnboardingBinding.bind(view).also { _binding = it }
        val localization = ServiceLocator.translations()

        binding.title.text = localization.translate("video_calls.onboarding.title")
        binding.subtitle.text = localization.translate("video_calls.onboarding.hint")
        binding.join.text = localization.translate("video_calls.labels.join")

        binding.close.setOnClickListener { (activity as? VideoCallActivity)?.closeVideoCall() ?: activity?.finish() }
        binding.fabMute.setOnClickListener {
            manager.publishAudio = !manager.publishAudio
            updateButtons()
        }
        binding.fabDisableCamera.setOnClickListener {
            manager.publishVideo = !manager.publishVideo
            updateButtons()
            updatePreview()
        }
        binding.join.setOnClickListener { join() }
        updateButtons()
        permissionRequest.launch(PermissionHelper.cameraAudioPermissions())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // Cancelling the first screen leaves nothing to show, so it ends the call screen like close.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? VideoCallActivity)?.closeVideoCall()
    }

    private fun updateButtons() {
        val binding = _binding ?: return
        binding.fabMute.setImageResource(if (manager.publishAudio) R.drawable.ic_mic else R.drawable.ic_mic_off_mini)
        binding.fabDisableCamera.setImageResource(if (manager.publishVideo) R.drawable.ic_webcam_white else R.drawable.ic_webcam_black)
    }

    /** Shows the front camera while the camera is on and allowed, else the placeholder. */
    private fun updatePreview() {
        val binding = _binding ?: return
        val context = requireContext()
        val allowed = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        val showVideo = allowed && manager.publishVideo
        binding.cameraPreview.visibility = if (showVideo) View.VISIBLE else View.INVISIBLE
        binding.noVideoPlaceholder.visibility = if (showVideo) View.GONE else View.VISIBLE
        if (!showVideo) {
            cameraProvider?.unbindAll()
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val provider = future.get().also { cameraProvider = it }
            val previewView = _binding?.cameraPreview ?: return@addListener
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            provider.unbindAll()
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
        }, ContextCompat.getMainExecutor(context))
    }

    /** Joins (or first starts) the session, then opens the call. */
    private fun join() {
        val args = requireArguments()
        binding.join.isEnabled = false
        lifecycleScope.launch {
            try {
                JoinVideoSessionCoroutine(
                    manager,
                    args.getString(KEY_SESSION_ID),
                    args.getString(KEY_CONVERSATION_ID, ""),
                ) { arguments ->
                    // The camera is handed over to the call's publisher.
                    cameraProvider?.unbindAll()
                    Extensions.videoCallState().active = true
                    NavHostFragment.findNavController(this@OnBoardingDialogFragment)
                        .navigate(R.id.to_fragment_video_call, arguments)
                }.run()
            } catch (e: Exception) {
                LogFacade.log(e, "joining the video call failed")
            }
            _binding?.join?.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_SESSION_ID = "OnBoardingDialogFragment.SESSION_ID_KEY"
        private const val KEY_CONVERSATION_ID = "OnBoardingDialogFragment.CONVERSATION_ID_KEY"

        @JvmStatic
        fun createArguments(sessionId: String, conversationId: String): Bundle =
            bundleOf(KEY_SESSION_ID to sessionId, KEY_CONVERSATION_ID to conversationId)
    }
}
