/*
 * Shows a translated confirmation dialog for leaving a video call. Hang up acts only when the host
 * activity is a VideoCallActivity. It marks the shared video call state inactive, starts leave()
 * on the session's own scope and dispatcher, and finishes the activity's task. Stay only dismisses
 * the dialog. onStart sizes the window, and onDestroyView clears both listeners before dropping
 * the binding.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import o.ServiceLocator
import o.Extensions
import o.VideoCallModule
import o.VideoCallActivity
import kotlinx.coroutines.launch

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {
    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if read while no view exists, so it is only valid between onViewCreated and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogVideoCallHangUpBinding.bind(view).also { _binding = it }
        val localization = ServiceLocator.translations()

        binding.title.text = localization.translate("video_calls.dismiss.title")
        binding.subtitle.text = localization.translate("video_calls.dismiss.message")
        binding.hangUp.text = localization.translate("video_calls.dismiss.confirm_action")
        binding.stay.text = localization.translate("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            val fragmentContainingActivity = activity

            // With a safe cast, a tap from any other host activity does nothing at all, and the
            // dialog stays open.
            val videoCallActivity = fragmentContainingActivity as? VideoCallActivity

            if(videoCallActivity != null) {
                Extensions.videoCallState().active = false
                // Leaves the call in the session's own coroutine scope.
                val session = VideoCallModule.videoCallSession()
                session.scope.launch(session.dispatcher) {
                    session.leave()
                }

                // The launch does not wait, so the task can finish before leave() completes. Its
                // result does not depend on this fragment.
                videoCallActivity.finishAndRemoveTask()
            }
        }

        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // The width is three quarters of the screen width, truncated. For example, 1080 px
            // gives 810 px. The height wraps the content.
            it.window?.setLayout(
                (requireContext().resources.displayMetrics.widthPixels * .75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners are cleared while the binding can still be read, because the getter throws
        // once _binding is null.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
