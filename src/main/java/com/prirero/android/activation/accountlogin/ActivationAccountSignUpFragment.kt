package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.showNoticesHtml
import com.prirero.android.databinding.FragmentAccountLoginCreationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.AccountSignUpActions
import o.SignUpPresenter

/**
 * The manual account login's sign-up step, for an e-mail that has no account yet
 * ([ActivationAccountPasswordFragment.ARG_EMAIL]): the new password twice and the policies; the
 * button makes the account, and the e-mail confirmation page follows.
 */
class ActivationAccountSignUpFragment : ActivationPageFragment(), AccountSignUpActions.View {

    private lateinit var presenter: AccountSignUpActions

    private var binding: FragmentAccountLoginCreationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginCreationBinding.inflate(inflater, container, false)
        this.binding = binding
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        val email = arguments?.getString(ActivationAccountPasswordFragment.ARG_EMAIL).orEmpty()
        presenter = SignUpPresenter(ActivationInfo.Type.AccountLogin.id, email, this)
        button.setOnClickListener { if (isButtonEnabled) presenter.submitSignUp() }
        binding.passwordTextInput.editText?.doAfterTextChanged { presenter.onPasswordEntered(it?.toString().orEmpty()) }
        binding.passwordConfirmTextInput.editText?.doAfterTextChanged { presenter.onConfirmPasswordEntered(it?.toString().orEmpty()) }
        presenter.populateForm()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The sign-up page has no view")

    override fun onPolicyCheckBoxClicked() {
        presenter.onFormChanged()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        requireBinding().noticesHtml.showNoticesHtml(html)
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        MaterialAlertDialogBuilder(requireActivity()).setTitle(title).setMessage(message)
            .setPositiveButton(labelPositiveButton, null).show()
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        requireBinding().passwordDescriptionTextView.text = description
        requireBinding().passwordDescriptionTextView.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        requireBinding().passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        requireBinding().passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun getPasswordInputValue(): String = binding?.passwordTextInput?.editText?.text?.toString().orEmpty()

    override fun getPasswordConfirmationInputValue(): String =
        binding?.passwordConfirmTextInput?.editText?.text?.toString().orEmpty()

    override fun displayPasswordConfirmNotMatch(message: String) {
        requireBinding().passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmMatch(message: String) {
        requireBinding().passwordConfirmDescriptionTextView.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
