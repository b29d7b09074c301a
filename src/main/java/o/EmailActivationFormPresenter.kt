package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import app.ActivationPagePresenter
import app.ActivationSettings
import common.WritableConfig

/**
 * Builds the email activation form from the bundle's response, enables Continue only while every
 * required field has text, and passes the entered values and token to the confirmation dialog.
 */
class EmailActivationFormPresenter private constructor(
    private val bundle: Bundle?,
    private val view: WritableConfig.FormCallback,
    environment: ActivationSettings
) : ActivationPagePresenter(view, environment),
    NoOpConsentProvider.Presenter {

    constructor(bundle: Bundle?, view: WritableConfig.FormCallback) :
        this(bundle, view, ServiceLocator.activationSettings())

    private var fieldsByKey: HashMap<String, ActivationInfo.Field> = HashMap()
    private var tokenValue: String = ""
    private var userEmail: String = ""
    private val activationType = currentPageType(ActivationInfo.Type.Standard.id)

    override fun loadForm() {
        // With no bundle or no response argument, no fields or titles are added, and the token and
        // email stay empty.
        bundle?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")?.let { response ->
            tokenValue = response.token
            // The non-null assertion holds because this runs only inside the bundle's let; a
            // missing email becomes an empty string.
            userEmail = bundle!!.getString("email_user_arg", "")

            // Fields are sorted by FieldComparator, and toMap keeps that order, so views are added
            // in sorted order; a repeated key keeps its last field.
            response.form.toList().sortedWith(FieldComparator<Any>()).toMap().forEach { (key, value) ->
                fieldsByKey[key] = value
                // Select fields become spinners of their values; every other type becomes a text
                // input of the parsed type.
                if (ActivationInfo.Field.FieldType.fromString(value.type) == ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(
                        id = key,
                        values = value.values,
                        label = value.label
                    )
                } else {
                    view.addTextInputField(
                        fieldType = ActivationInfo.Field.FieldType.fromString(value.type),
                        id = key,
                        label = value.label,
                        placeholder = value.placeholder
                    )
                }
            }
            // Continue starts disabled, and only onInputChanged enables it, even when every field
            // is optional.
            view.disableButton()
            if (response.createAccount)
                view.displayTitleText(
                    localize(activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create")
                )
            else
                view.displayTitleText(
                    localize(activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update")
                )
            view.displayButtonText(localize("general.continue"))
        }
    }

    /**
     * Does nothing while any required field is blank.
     */
    override fun onContinueClicked() {
        if (isFormValid()) {
            val formValues = HashMap<String, String>()
            // Every field is sent, optional ones included, possibly as blank strings.
            fieldsByKey.forEach { (key, _) ->
                val fieldValue = view.getValueFromViewWithTag(key)
                formValues[key] = fieldValue
            }

            val token = tokenValue
            val emailConfirmDialogBundle = Bundle().apply {
                putString("title", localize(activationType.confirmationTitle
                    ?: "activation.email_login_screen.confirmation_title"))
                putString("message", localize(activationType.confirmationText
                    ?: "activation.email_login_screen.confirmation_text"))
                putString("user_email", userEmail)
                putString("button_text", localize(activationType.confirmationOpenEmailButton
                    ?: "activation.email_login_screen.confirmation_open_email_button"))
                putString("question_text", localize(activationType.confirmationSecondaryText
                    ?: "activation.email_login_screen.confirmation_secondary_text"))
                putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle
                    ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                putBoolean("is_account_activation", false)
                // The token is empty if loadForm found no response.
                putString("temporary_pin_token", token)
                putSerializable("form_values_arg", formValues)
            }

            view.showButton()
            view.showActivationSuccess(emailConfirmDialogBundle)
        }
    }

    /**
     * Blank means empty or whitespace only. With no fields, this returns true.
     */
    private fun isFormValid() : Boolean {
        fieldsByKey.forEach { (key, field) ->
            val fieldValue = view.getValueFromViewWithTag(key)
            if (!field.optional && fieldValue.isBlank()) {
                return false
            }
        }
        return true
    }

    override fun onInputChanged() {
        if(isFormValid())
            view.enableButton()
        else
            view.disableButton()
    }
}
