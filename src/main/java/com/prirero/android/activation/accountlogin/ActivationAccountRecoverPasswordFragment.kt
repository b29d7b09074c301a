package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountRecoverPasswordBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.PasswordResetContract
import o.PasswordResetPresenter

/**
 * The account's password recovery, from the password step: the user confirms the account's
 * e-mail and a reset link is sent to it; the e-mail confirmation page follows.
 */
class ActivationAccountRecoverPasswordFragment : ActivationPageFragment(), PasswordResetContract.PasswordResetView {

    private lateinit var presenter: PasswordResetContract.Presenter

    private var binding: FragmentAccountRecoverPasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountRecoverPasswordBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        val email = arguments?.getString(ActivationAccountPasswordFragment.ARG_EMAIL).orEmpty()
        presenter = PasswordResetPresenter(email, ActivationInfo.Type.AccountLogin.id, this)
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        binding.emailTextInput.editText?.doAfterTextChanged {
            binding.emailTextInput.error = null
            presenter.onEmailChanged(it?.toString().orEmpty())
        }
        presenter.showInitialState()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The password recovery page has no view")

    override fun setEmailInputValue(email: String) {
        requireBinding().emailTextInput.editText?.setText(email)
    }

    override fun getEmailInputValue(): String = binding?.emailTextInput?.editText?.text?.toString().orEmpty()

    override fun displayEmailInputHint(hint: String) {
        requireBinding().emailTextInput.hint = hint
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        requireBinding().emailTextInput.error = errorMessage
    }

    override fun showRecoverSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
