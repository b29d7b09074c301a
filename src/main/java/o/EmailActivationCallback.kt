/*
 * Handles the result of the email activation request made by ActivationPagePresenter. A successful
 * response leads to one of three screens. Account activation leads to a confirmation built from
 * the account_login_screen texts. A standard response with form fields opens an activation form. A
 * standard response with no fields leads to a confirmation built from the email_login_screen
 * texts. Every branch shows the button and hides the progress bar before it navigates. Each text
 * reads the presenter's activationType, so the presenter's onStart must have run first.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.tasks.BackEndTask

class EmailActivationCallback internal constructor(private var presenter: ActivationPagePresenter) : DsEmailActivationTask() {

    override fun onSuccess(value: DsEmailActivationResponse?) {
        // A null value makes this cast throw, so the branches below always work on a real
        // response.
        val dsResponse = value as DsEmailActivationResponse

        if (presenter.isAccountActivation) {
            val token = dsResponse.token
            val parameters = ActivationPagePresenter.newArguments()
            // Each text uses the activation type's own value when present; otherwise the fallback
            // key is localized.
            parameters.putString("title", presenter.localize(presenter.activationType.confirmationTitle
                    ?: "activation.account_login_screen.confirmation_title"))
            parameters.putString("message", presenter.localize(presenter.activationType.confirmationText
                    ?: "activation.account_login_screen.confirmation_text"))
            // The email is read from the view again at success time, not captured when the request
            // was sent.
            parameters.putString("user_email", presenter.view.getEmailInputValue())
            parameters.putString("button_text", presenter.localize(presenter.activationType.confirmationOpenEmailButton
                    ?: "activation.account_login_screen.confirmation_open_email_button"))
            parameters.putString("question_text", presenter.localize(presenter.activationType.confirmationSecondaryText
                    ?: "activation.account_login_screen.confirmation_secondary_text"))
            parameters.putString("resend_text", presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
                    ?: "activation.account_login_screen.confirmation_secondary_button_title"))
            // Marks the next screen as account activation, together with the token and an empty
            // form-values map.
            parameters.putBoolean(ActivationPagePresenter.KEY_IS_ACCOUNT_ACTIVATION, true)
            parameters.putString("temporary_pin_token", token)
            parameters.putSerializable("form_values_arg", HashMap<String, Any>())

            presenter.view.showButton()
            presenter.view.hideProgressBar()
            presenter.view.showActivationSuccess(parameters)
        } else {
            // Any form field at all, even just one, leads to the activation form instead of the
            // confirmation screen.
            if (dsResponse.form.size > 0) {
                val emailInput = presenter.view.getEmailInputValue()
                val parameters = ActivationPagePresenter.newArguments()
                // The whole response goes along as a parcelable, and the email is stored under
                // email_user_arg.
                parameters.putParcelable("email_activation_response_arg", dsResponse)
                parameters.putSerializable("email_user_arg", emailInput)


                presenter.view.showButton()
                presenter.view.hideProgressBar()
                presenter.view.showActivationForm(parameters)
            } else {
                val token = dsResponse.token
                val parameters = ActivationPagePresenter.newArguments()
                parameters.putString("title", presenter.localize(presenter.activationType.confirmationTitle
                        ?: "activation.email_login_screen.confirmation_title"))
                parameters.putString("message", presenter.localize(presenter.activationType.confirmationText
                        ?: "activation.email_login_screen.confirmation_text"))
                parameters.putString("user_email", presenter.view.getEmailInputValue())
                parameters.putString("button_text", presenter.localize(presenter.activationType.confirmationOpenEmailButton
                        ?: "activation.email_login_screen.confirmation_open_email_button"))
                parameters.putString("question_text", presenter.localize(presenter.activationType.confirmationSecondaryText
                        ?: "activation.email_login_screen.confirmation_secondary_text"))
                parameters.putString("resend_text", presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
                        ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                // The same confirmation bundle as the account branch, but flagged false and built
                // from email_login_screen keys.
                parameters.putBoolean(ActivationPagePresenter.KEY_IS_ACCOUNT_ACTIVATION, false)
                parameters.putString("temporary_pin_token", token)
                parameters.putSerializable("form_values_arg", HashMap<String, Any>())

                presenter.view.showButton()
                presenter.view.hideProgressBar()
                presenter.view.showActivationSuccess(parameters)
            }
        }
    }

    /**
     * A generic failure has no backend code or detail, so the presenter gets null and only
     * restores its controls.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        presenter.onEmailRequestError(null)
    }

    /**
     * A backend exception is passed on, so the presenter can show a dialog with its error code and
     * detail.
     */
    override fun onEmailRequestError(error: BackEndTask.BackEndException?) {
        super.onEmailRequestError(error)
        presenter.onEmailRequestError(error)
    }
}
