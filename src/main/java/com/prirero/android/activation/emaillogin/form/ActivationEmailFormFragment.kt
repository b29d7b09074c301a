package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationFormPageFragment
import com.prirero.android.databinding.FragmentEmailFormActivationBinding
import com.prirero.holcim19.R
import common.WritableConfig
import o.EmailActivationFormPresenter
import o.NoOpConsentProvider

/**
 * The email form page: the fields that the email activation's answer asks for (text inputs and
 * choices). Once every required field is filled, Continue opens the email confirmation page.
 */
class ActivationEmailFormFragment : ActivationFormPageFragment(), WritableConfig.FormCallback {

    private lateinit var presenter: NoOpConsentProvider.Presenter

    private var binding: FragmentEmailFormActivationBinding? = null

    override fun formContainer() = binding?.formContainer

    override fun onFieldTextChanged() = presenter.onInputChanged()

    override fun onFieldSelected() = presenter.onInputChanged()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailFormActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }

        presenter = EmailActivationFormPresenter(arguments, this)
        presenter.loadForm()
        return binding.root
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
