package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.DialogVideoCallFullBinding
import com.prirero.holcim19.R
import o.ServiceLocator
import o.VideoCallActivity

/**
 * Tells the user that the call has reached its participant limit; leaving closes the call.
 */
class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {
    private var _binding: DialogVideoCallFullBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only leaving ends this dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogVideoCallFullBinding.bind(view).also { _binding = it }
        val localization = ServiceLocator.translations()

        binding.title.text = localization.translate("video_calls.full.title")
        binding.subtitle.text = localization.translate("video_calls.full.message")
        binding.leave.text = localization.translate("video_calls.full.leave_action")
        binding.leave.setOnClickListener {
            (activity as? VideoCallActivity)?.closeVideoCall() ?: dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Same 75% width as the other video call dialogs.
        dialog?.window?.setLayout(
            (requireContext().resources.displayMetrics.widthPixels * .75).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.leave.setOnClickListener(null)
        _binding = null
    }
}
