package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginActivationLandingBinding
import com.prirero.holcim19.R
import o.AccountLoginLandingPresenter
import o.ProfileProvider

/**
 * The account login page: the button asks for a login link by email (the email page in account
 * mode), the "login manually" text leads to the login with email and password.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), ProfileProvider.View {

    private lateinit var presenter: ProfileProvider.Presenter

    private var binding: FragmentAccountLoginActivationLandingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginActivationLandingBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.onButtonClicked() }
        binding.loginManually.setOnClickListener { presenter.onLoginManuallyClicked() }

        presenter = AccountLoginLandingPresenter(this)
        presenter.onViewCreated()
        return binding.root
    }

    override fun displayLoginManuallyText(text: String) {
        binding?.loginManually?.text = text
    }

    override fun showActivationEmailFragment(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_login, bundle)
    }

    override fun showActivationAccountLoginFragment() {
        findNavController().navigate(R.id.to_fragment_account_login)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
