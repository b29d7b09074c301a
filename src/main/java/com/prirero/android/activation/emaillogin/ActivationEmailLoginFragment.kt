package com.prirero.android.activation.emaillogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.showNoticesHtml
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.holcim19.R
import o.ActivationPagePresenter
import o.ConsentContract

/**
 * The email page: the user types an email (for a login link) or an event code, accepts the
 * policies, and sends it. Its arguments (from the account login page) switch it to account mode.
 */
class ActivationEmailLoginFragment : ActivationPageFragment(), ConsentContract.View {

    private lateinit var presenter: ConsentContract.Presenter

    private var binding: FragmentEmailActivationBinding? = null

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            binding?.emailTextInput?.error = null
            presenter.onEmailTextChanged(s?.toString().orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        binding.emailEditText.addTextChangedListener(emailWatcher)

        presenter = ActivationPagePresenter(arguments, this)
        presenter.onStart()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The email page has no view")

    override fun getEmailInputValue(): String = binding?.emailEditText?.text?.toString().orEmpty()

    override fun displayEmailInputHint(emailInputHint: String?) {
        requireBinding().emailTextInput.hint = emailInputHint
    }

    override fun displayEmailInputDescription(emailInputDescription: String?) {
        requireBinding().emailInputDescription.text = emailInputDescription
    }

    override fun showErrorOnTextInputField(errorMessage: String) {
        requireBinding().emailTextInput.error = errorMessage
    }

    override fun showNoticesHtml(html: String) {
        requireBinding().noticesHtml.showNoticesHtml(html)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onInputChanged()
    }

    override fun showActivationForm(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_form, bundle)
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun onDestroyView() {
        binding?.emailEditText?.removeTextChangedListener(emailWatcher)
        super.onDestroyView()
        binding = null
    }
}
