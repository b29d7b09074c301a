/*
 * Shows a translated dialog that offers to unmute during a video call. Unmute stores a fresh
 * DialogResult under "UNMUTE_ACTION" in the saved state of the previous back stack entry, so the
 * screen below can pick it up, and then dismisses. Cancel only dismisses. Window sizing and
 * listener teardown match the hang-up dialog.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import o.ServiceLocator

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {
    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogVideoCallUnmuteBinding.bind(view).also { _binding = it }
        val localization = ServiceLocator.translations()

        binding.title.text = localization.translate("video_calls.unmute_modal.title")
        binding.subtitle.text = localization.translate("video_calls.unmute_modal.hint")
        binding.unmute.text = localization.translate("video_calls.unmute")
        binding.cancel.text = localization.translate("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // Each tap stores a result with a new UUID, so it differs from any earlier result,
            // including one already marked handled. If there is no previous entry, nothing is
            // stored, but the dialog still closes.
            NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(
                "UNMUTE_ACTION",
                DialogResult()
            )
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            it.window?.setLayout(
                (requireContext().resources.displayMetrics.widthPixels * .75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        _binding = null
    }
}
