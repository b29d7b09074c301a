/*
 * Declares the interfaces for an email consent page's view, presenter and listener, each extending
 * its ActivationView counterpart. Only signatures are given here, so each implementation decides
 * how these calls are ordered.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface ConsentContract : BaseContract {
    /**
     * Takes an Action and answers with a Boolean; the outer interface also carries the
     * BaseContract members.
     */
    fun canHandle(action: Action): Boolean

    interface Listener : ActivationView.Listener {
        fun onMessage(message: String)
        fun onDismiss()
    }

    interface View : ActivationView.Callbacks {
        fun showNoticesHtml(html: String)
        fun showErrorOnTextInputField(errorMessage: String)
        /**
         * The description may be null, so implementations must accept it.
         */
        fun displayEmailInputDescription(emailInputDescription: String?)
        /**
         * Takes a mutable java.util.ArrayList rather than a read-only List.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        /**
         * The only View member that returns a value; the other members take data to show.
         */
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String?)
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
    }

    /** The email page's presenter: it fills the page, follows the input and sends the email or code. */
    interface Presenter : ActivationView.Presenter {
        fun onStart()
        fun onInputChanged()
        fun onSubmit()
        /**
         * Unlike onInputChanged, receives the current text as its argument.
         */
        fun onEmailTextChanged(text: String)
    }
}
