/*
 * Declares the contracts for an activation flow and holds no state or behaviour of its own. A
 * navigator moves between pages named by string. A screen shows text, buttons, dialogs, progress
 * and specific login fragments. Presenters react to event selection, theming and resume, and a
 * password view reads and reports password input. Several nested interfaces extend Screen without
 * adding members, so implementing any of them means implementing the whole Screen contract. Call
 * order is left to the implementations.
 */
package o

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface ActivationView {

    interface Navigator {
        /**
         * Pages are addressed only by a string name, so the caller and the implementation must
         * agree on the same names.
         */
        fun openPage(
            pageName: String
        )

        fun goBack()

        fun finish()

        fun reload()
    }

    interface Screen {

        fun displayDescriptionText(description: String)

        fun displayTitleText(title: String)

        /**
         * Both back-stack flags reach the implementation unchanged, and the contract sets no rule
         * for the case where both are true.
         */
        fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean)

        fun showProgressBar()

        fun hideProgressBar()

        /**
         * The trailing argument is untyped and nullable, so implementations must cast it and
         * handle null.
         */
        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?)

        fun showNoInternetDialog()

        /**
         * The key is nullable, so implementations need a way to show the error from the code
         * alone.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)

        fun displayButtonText(text: String)

        fun showButton()

        fun hideButton()

        fun enableButton()

        fun disableButton()

        fun setButtonColor(buttonColor: Int)

        fun setButtonFontColor(buttonFontColor: Int)

        fun showToastMessage(message: String)

        fun showEventListFragment(email: String)

        fun showActivationUniversalLoginFragment()

        fun showActivationPublicLoginFragment()

        fun showActivationThirdPartyLoginFragment()

        fun showActivationEventLoginFragment()

        fun showActivationListPageFragment()

        /**
         * This takes a java.util.ArrayList rather than a Kotlin List, so callers must pass that
         * concrete type.
         */
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)

        /**
         * This exposes the screen's lifecycle, so lifecycle-aware observers can be scoped to it.
         */
        fun getLifecycleOwner(): LifecycleOwner

        fun showActivationEmailLoginFragment()

        fun showActivationWithScanFragment()

        fun showActivationSsoFragment()

        fun showActivationAccountLoginLandingFragment()
    }

    /** The names the screens' contracts give the base screen ([Screen]) and its parts. */
    interface View : Screen

    interface BaseView : Screen

    interface BaseScreen : Screen

    interface Callbacks : Screen

    interface Listener : Screen

    interface MessageView : Screen

    interface DialogHandler : Screen

    /** A screen's action that is not tied to the base screen. */
    interface ActionListener

    /**
     * The base of the screens' presenters: what every activation page asks of its presenter
     * (the theme on creation, the event once its policies are accepted, cleanup on destroy).
     */
    interface Presenter {
        fun onEventSelected(eventId: String)

        fun clearPasswordScores()

        fun applyTheme()

        fun onResume()
    }

    interface BasePresenter : Presenter

    interface PasswordView {
        fun displayPasswordDescription(description: String, colorCode: Int)

        fun displayPasswordInputHint(passwordInputHint: String)

        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)

        /**
         * Both getters return non-null strings, so an empty field must come back as an empty
         * string, never null.
         */
        fun getPasswordInputValue(): String

        fun getPasswordConfirmationInputValue(): String

        fun displayPasswordConfirmNotMatch(message:String)

        fun displayPasswordConfirmMatch(message: String)

    }
}
