package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * The account login's sign-up step, for an e-mail that has no account yet: the new password and
 * its confirmation, the policies, the sign-up ([SignUpPresenter]).
 */
interface AccountSignUpActions : ActivationView.Presenter {
    fun populateForm()

    fun onFormChanged()

    fun submitSignUp()

    /** The typed password: its strength is checked a moment later. */
    fun onPasswordEntered(password: String)

    fun onConfirmPasswordEntered(confirmPassword: String)

    /** The password's strength score (null when unknown). */
    fun onFieldChanged(value: Int?)

    interface View : ActivationView.Screen, ActivationView.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)

        /** The account is made: the e-mail confirmation page opens with [bundle]. */
        fun showActivationSuccess(bundle: Bundle)
    }
}
