package com.prirero.android.activation.landingpage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.branding.set.SetBrandingDialog
import common.SetBrandingContract
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.ActivationStartContract
import o.DeviceUtils

/**
 * The landing page, the first screen after the splash while no event is open: the app's image,
 * a welcome text and the button that starts the activation, the scan icon (on a device with a
 * camera) that activates by QR code, and the footer links; a long tap on the app's image sets a brand.
 */
class LandingPageFragment : ActivationPageFragment(), ActivationStartContract.View {

    private var binding: FragmentLandingPageBinding? = null

    private lateinit var landingPresenter: ActivationStartContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        progressBar = binding.progressBar

        landingPresenter = LandingPagePresenter(this)
        button.setOnClickListener { landingPresenter.onButtonClicked() }
        binding.scanIconImage.setOnClickListener { landingPresenter.onScanIconClicked() }
        binding.leftFooter.setOnClickListener { landingPresenter.onFooterClicked(0) }
        binding.rightFooter.setOnClickListener { landingPresenter.onFooterClicked(1) }
        binding.defaultAppImage.setOnLongClickListener { showSetBrandingDialog(); true }
        if (DeviceUtils.hasCamera(requireContext())) showScanIcon() else hideScanIcon()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        landingPresenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The landing page has no view")

    override fun setCenterFooterLabel(text: String) = showLabel(requireBinding().centerFooter, text)

    override fun setLeftFooterLabel(text: String) = showLabel(requireBinding().leftFooter, text)

    override fun setRightFooterLabel(text: String) = showLabel(requireBinding().rightFooter, text)

    private fun showLabel(label: android.widget.TextView, text: String) {
        label.text = text
        label.visibility = View.VISIBLE
    }

    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(footer.url)))
    }

    override fun createMailIntent(footer: ActivationInfo.Footer) {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(footer.url)))
    }

    override fun showUniversalAppLabel() {
        requireBinding().universalDescriptionTextView.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        requireBinding().universalDescriptionTextView.visibility = View.GONE
    }

    override fun setUniversalAppLabel(label: String) {
        requireBinding().universalDescriptionTextView.text = label
    }

    override fun showUniversalAppImage() {
        requireBinding().universalImage.visibility = View.VISIBLE
        requireBinding().defaultAppImage.visibility = View.GONE
    }

    override fun showDefaultAppImage() {
        requireBinding().defaultAppImage.visibility = View.VISIBLE
        requireBinding().universalImage.visibility = View.GONE
    }

    override fun showScanIcon() {
        requireBinding().scanIconImage.visibility = View.VISIBLE
    }

    override fun hideScanIcon() {
        requireBinding().scanIconImage.visibility = View.GONE
    }

    override fun themeUniversalAppImageBackgroundColor() {
        requireBinding().universalImage.setBackgroundColor(buttonBackgroundColor)
    }

    /** The label of the open-source libraries is the center footer; a tap shows their list. */
    override fun showFossLibraryLabel() {
        requireBinding().centerFooter.visibility = View.VISIBLE
        requireBinding().centerFooter.setOnClickListener { showOpenSourceDialog() }
    }

    override fun hideFossLibraryLabel() {
        requireBinding().centerFooter.visibility = View.GONE
    }

    override fun showOpenSourceDialog() {
        OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
    }

    /** The dialog where a brand (white-label code) is set; once set, the page loads for it. */
    fun showSetBrandingDialog() {
        val dialog = SetBrandingDialog.newInstance()
        dialog.registerBrandingViewListener(object : SetBrandingContract.BrandingView.BrandingViewListener {
            override fun onBrandingSet(branding: String) = landingPresenter.onBrandingLoaded()
        })
        dialog.show(childFragmentManager, "set_branding_dialog")
    }

    companion object {
        /** The way from another screen to the landing page. */
        @JvmStatic
        fun directions(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
