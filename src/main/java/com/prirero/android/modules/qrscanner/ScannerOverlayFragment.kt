/*
 * Shows the QR scanner overlay: a localized scanning label, a loading group, and four border views
 * colored from a view model's uiState. The view model must be passed in through withViewModel
 * before the view reaches STARTED, because that is when uiState is read, and a null reference
 * means nothing is collected for this view. The binding lives from onViewCreated to onDestroyView,
 * and the view model reference is dropped in onDestroy.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import androidx.transition.TransitionManager
import common.ScannerOverlayViewModel
import o.ScreenNamed
import common.ViewUtils.Localizer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), ScreenNamed {

    private var _binding: FragmentScannerAnimationBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var viewModel: ScannerOverlayViewModel? = null

    fun withViewModel(viewModel: ScannerOverlayViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerAnimationBinding.bind(view)
        val viewBinding = binding

        viewBinding.scanningLabel.text = Localizer.getInstance().translate("scanner_nav.progress")

        // Collection is bound to the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.uiState?.onEach {
                // Animates the loading and border changes inside the camera frame; the cast
                // requires that frame to be a ViewGroup.
                TransitionManager.beginDelayedTransition(viewBinding.cameraSurfaceFrame as ViewGroup)

                binding.loadingGroup.visibility = if (it.isLoading) View.VISIBLE else View.GONE

                showBorderColor(it.borderColor)
            }?.launchIn(this)
        }
    }

    /**
     * Applies one color to all four border views; None uses alpha 00, so the borders become fully
     * transparent.
     */
    private fun showBorderColor(color: BorderColor) {
        val borders = listOf(
            binding.bottomQrBorder,
            binding.leftQrBorder,
            binding.rightQrBorder,
            binding.topQrBorder
        )

        for (border in borders) {
            border.setBackgroundColor(Color.parseColor(when (color) {
                BorderColor.None -> "#00000000"
                BorderColor.Green -> "#34C759"
                BorderColor.Red -> "#FF3B30"
            }))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so that the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }

    override fun getViewName(): String = "scanner/overlay"
}
