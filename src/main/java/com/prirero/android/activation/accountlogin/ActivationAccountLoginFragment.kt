package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.prirero.holcim19.R
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.showNoticesHtml
import com.prirero.android.databinding.FragmentAccountLoginManualActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.AccountEmailCheckPresenter
import o.AccountLoginContract

/**
 * The manual account login's email step: the user types the account's email and accepts the
 * policies; the button checks whether an account has that email.
 */
class ActivationAccountLoginFragment : ActivationPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Presenter

    private var binding: FragmentAccountLoginManualActivationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginManualActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        button = binding.button as MaterialButton
        progressBar = binding.progressBar
        button.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
        binding.emailEditText.doAfterTextChanged {
            binding.emailTextInput.error = null
            presenter.onEmailInputChanged(it?.toString().orEmpty())
        }

        presenter = AccountEmailCheckPresenter(ActivationInfo.Type.AccountLogin.id, this)
        presenter.onStart()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The account login page has no view")

    override fun getEmailInputValue(): String = binding?.emailEditText?.text?.toString().orEmpty()

    override fun displayEmailInputHint(hint: String) {
        requireBinding().emailTextInput.hint = hint
    }

    override fun showNoticesHtml(html: String) {
        requireBinding().noticesHtml.showNoticesHtml(html)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onConsentChanged()
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        requireBinding().emailTextInput.error = errorMessage
    }

    override fun showExistingAccount(email: String) {
        findNavController().navigate(R.id.to_fragment_account_password, bundleOf(ActivationAccountPasswordFragment.ARG_EMAIL to email))
    }

    override fun showNewAccount(email: String) {
        findNavController().navigate(R.id.to_fragment_account_sign_up, bundleOf(ActivationAccountPasswordFragment.ARG_EMAIL to email))
    }

    override fun onStop() {
        super.onStop()
        presenter.resetLoadingState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
