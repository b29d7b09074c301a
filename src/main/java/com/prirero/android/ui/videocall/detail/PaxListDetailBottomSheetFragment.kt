/*
 * Shows the participants of a video call in a bottom sheet, with a translated title and a close
 * button that navigates up. The adapter is created once per fragment instance and reused when the
 * view is recreated, while the view binding exists only between onCreateView and onDestroyView.
 * When the view model's spinner emits, the sheet closes and the activity is asked to enter
 * picture-in-picture.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import com.prirero.holcim19.R
import app.VideoCallPaxAdapter
import o.PaxListDetailViewModel
import o.VideoCallActivity
import o.ServiceLocator
import o.VideoCallSession
import o.VideoCallModule

class PaxListDetailBottomSheetFragment(
    private val coordinator: VideoCallSession = VideoCallModule.videoCallSession()
) : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation.
     */
    private val viewModel: PaxListDetailViewModel by viewModels()

    private lateinit var adapter: VideoCallPaxAdapter

    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the existing adapter when the view is recreated instead of building a new one.
        if (!::adapter.isInitialized) {
            adapter = VideoCallPaxAdapter(viewModel)
        }
        binding.list.adapter = adapter

        // Adds a divider only to a list that has none, so repeated setup cannot stack dividers; if
        // the drawable fails to load, the decoration keeps its default divider.
        if (binding.list.itemDecorationCount == 0) {
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)
            if (divider != null) {
                dividerItemDecoration.setDrawable(divider)
            }
            binding.list.addItemDecoration(dividerItemDecoration)
        }

        binding.title.text = ServiceLocator.translations().translate("video_calls.labels.participants")
        binding.close.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        viewModel.participants.observe(viewLifecycleOwner) {
            adapter.differ.submitList(it, null)
        }
        // Any emission, whatever its value, dismisses the sheet first and then requests
        // picture-in-picture.
        viewModel.spinner.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                dismiss()
                enterPictureInPicture()
            }
        })
    }

    /**
     * After dismissing the bottom-sheet of the pax-list, asks the activity, if it is a
     * [VideoCallActivity], to enter picture-in-picture mode.
     */
    private fun enterPictureInPicture() {
        (activity as? VideoCallActivity)?.startPictureInPicture()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.close.setOnClickListener(null)
        // Dropping the binding stops the fragment from holding the destroyed views; the listener
        // is cleared just before, while binding is still valid.
        _binding = null
    }
}
