package com.prirero.android.activation.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentSsoActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.LatestSystemInfo
import ui.SsoActivationPresenter

/**
 * The single sign-on activation page: its texts and notices, the policies to accept, and the
 * button that opens the page's sign-on address.
 */
class ActivationSsoFragment : ActivationPageFragment(), LatestSystemInfo.View {

    private lateinit var presenter: LatestSystemInfo.Presenter

    private var binding: FragmentSsoActivationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSsoActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.activate() }

        presenter = SsoActivationPresenter(this)
        presenter.setUp()
        return binding.root
    }

    override fun showNoticesHtml(html: String) {
        val notices = binding?.noticesHtml ?: return
        notices.visibility = View.VISIBLE
        notices.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding?.prireRoPolicyContainer?.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.updateButtonState()
    }

    override fun openActivationUrl(endPoint: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(endPoint)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
