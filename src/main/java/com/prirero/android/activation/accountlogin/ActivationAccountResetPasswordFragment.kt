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
import com.prirero.android.databinding.FragmentAccountResetPasswordBinding
import com.prirero.holcim19.R
import o.PasswordResetConfirmPresenter
import o.PasswordResetContract

/**
 * The password reset that the e-mailed link opens ([ARG_TOKEN], the link's reset token): the new
 * password twice; the button saves it, and the account login follows.
 */
class ActivationAccountResetPasswordFragment : ActivationPageFragment(), PasswordResetContract.NewPasswordView {

    private lateinit var presenter: PasswordResetContract.PasswordTextListener

    private var binding: FragmentAccountResetPasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountResetPasswordBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        presenter = PasswordResetConfirmPresenter(arguments?.getString(ARG_TOKEN).orEmpty(), this)
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        binding.passwordTextInput.editText?.doAfterTextChanged {
            presenter.onVerifyRequested(it?.toString().orEmpty())
            presenter.onTextChanged()
        }
        binding.passwordConfirmTextInput.editText?.doAfterTextChanged { presenter.onTextChanged() }
        presenter.bindTexts()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The password reset page has no view")

    override fun showAccountLoginFragment() {
        findNavController().navigate(R.id.to_fragment_account_login)
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        MaterialAlertDialogBuilder(requireActivity()).setTitle(title).setMessage(message)
            .setPositiveButton(labelPositiveButton, null).show()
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

    companion object {
        /** The reset token of the password-reset link. */
        const val ARG_TOKEN = "reset_password_token"
    }
}
