package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * The account login's email step: the user types the account's email and accepts the policies;
 * the account lookup then leads to the password page (an existing account) or to the sign-up page.
 */
interface AccountLoginContract {

    interface View : ActivationView.Screen {
        fun getEmailInputValue(): String

        fun displayEmailInputHint(hint: String)

        fun showNoticesHtml(html: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showErrorOnEmailInputField(errorMessage: String)

        /** The email belongs to an account: its password is asked next. */
        fun showExistingAccount(email: String)

        /** No account has that email: one is created next. */
        fun showNewAccount(email: String)
    }

    interface Presenter : ActivationView.Presenter {
        fun onStart()

        fun onConsentChanged()

        fun onContinueClicked()

        /** Brings the button back after the lookup was left. */
        fun resetLoadingState()

        fun onEmailInputChanged(text: String)
    }
}
