package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationFormPageFragment
import com.prirero.android.activation.activationpage.showNoticesHtml
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import o.ActivationFormContract
import o.PublicLoginPresenter

/**
 * The public login page: a form built from the page's fields (text inputs and choices), the
 * policies to accept, and the button that sends the form. A sent form either opens the event or
 * leads to the page that asks the user to confirm by email.
 */
class ActivationPublicLoginFragment : ActivationFormPageFragment(), ActivationFormContract.View {

    private lateinit var presenter: ActivationFormContract.Presenter

    private var binding: FragmentPublicActivationBinding? = null

    override fun formContainer() = binding?.formContainer

    override fun onFieldTextChanged() = presenter.onFieldTextChanged()

    override fun onFieldSelected() = presenter.onFieldSelected()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.submit() }

        presenter = PublicLoginPresenter(this)
        presenter.populateFields()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The public login page has no view")

    override fun showNoticesHtml(html: String) {
        requireBinding().noticesHtml.showNoticesHtml(html)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldSelected()
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun showActivationError() {
        showToastMessage(Localizer.getInstance().find("general.operation_failed"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
