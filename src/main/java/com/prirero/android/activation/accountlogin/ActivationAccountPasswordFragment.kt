package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountPasswordManualActivationBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.AccountLoginPresenter
import o.LoginContract

/**
 * The manual account login's password step, for an account that has the e-mail typed before
 * ([ARG_EMAIL]): the button logs in, the forgotten-password text leads to the password recovery.
 */
class ActivationAccountPasswordFragment : ActivationPageFragment(), LoginContract.LoginView {

    private lateinit var presenter: LoginContract.LoginPresenter

    private var binding: FragmentAccountPasswordManualActivationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountPasswordManualActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        val email = arguments?.getString(ARG_EMAIL).orEmpty()
        presenter = AccountLoginPresenter(ActivationInfo.Type.AccountLogin.id, email, this)
        button.setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }
        binding.forgotPasswordTextView.setOnClickListener { presenter.onForgotPasswordClicked() }
        binding.passwordEditText.doAfterTextChanged {
            binding.passwordTextInput.error = null
            presenter.onPasswordChanged()
        }
        presenter.setupViews()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The password page has no view")

    override fun showRecoverPasswordFragment(email: String) {
        findNavController().navigate(R.id.to_fragment_account_recover_password, bundleOf(ARG_EMAIL to email))
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        requireBinding().passwordTextInput.hint = passwordInputHint
    }

    override fun getPasswordInputValue(): String = binding?.passwordEditText?.text?.toString().orEmpty()

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        requireBinding().passwordTextInput.error = errorMessage
    }

    override fun hideForgotPasswordText() {
        requireBinding().forgotPasswordTextView.visibility = View.GONE
    }

    override fun showForgotPasswordText() {
        requireBinding().forgotPasswordTextView.visibility = View.VISIBLE
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        requireBinding().forgotPasswordTextView.text = forgotPasswordText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The account's e-mail, given by the e-mail step. */
        const val ARG_EMAIL = "email"
    }
}
