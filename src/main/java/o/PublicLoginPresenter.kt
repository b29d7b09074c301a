/*
 * Runs a public-login activation form. populateFields builds text or spinner inputs from the
 * activation type's form map, records each field by tag, then adds legal requirements, texts and
 * notices. Edits and selections re-check required fields and legal acceptance to enable or disable
 * the button. submit reads each recorded tag's value from the view, sends the values to the type's
 * endpoint, and passes the params with each network result to one observer. That observer either
 * opens an event or shows a confirmation screen. populateFields must run before submit, because
 * fields is filled only there.
 */
package o

import o.LogFacade
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.ActivationPagePresenter
import app.ActivationSettings
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class PublicLoginPresenter private constructor(
    private val view: ActivationFormContract.View,
    charging: ActivationSettings
) : ActivationPagePresenter(view, charging), ActivationFormContract.Presenter {

    /**
     * Public entry point: takes the settings from ServiceLocator and keeps the private constructor
     * for an explicit settings object.
     */
    constructor(view: ActivationFormContract.View) : this(view, ServiceLocator.activationSettings())

    /**
     * Resolved once, at construction, for the PublicLogin page id. Every later method reads form,
     * texts and endpoint from this value.
     */
    private val activationType: ActivationInfo.ActivationType =
        currentPageType(ActivationInfo.Type.PublicLogin.id)
    /**
     * Keyed by form tag, so a repeated tag keeps only the last field. A hash map does not keep
     * form order, so submit and the required-field check visit tags in arbitrary order.
     */
    private val fields: MutableMap<String, ActivationInfo.Field> = hashMapOf()

    override fun populateFields() {
        // Form fields are shown in the natural order of ActivationInfo.Field
        val sortedForm = activationType.form.toList().sortedBy { it.second }.toMap()

        for (entry in sortedForm.entries) {
            val tag = entry.key
            val field = entry.value
            fields[tag] = field

            if (ActivationInfo.Field.FieldType.fromString(field.type) ==
                ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(tag, field.values, field.label)
            } else view.addTextInputField(
                ActivationInfo.Field.FieldType.fromString(field.type),
                tag,
                field.label,
                field.placeholder
            )
        }

        resetAcceptance()
        if (getLegalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(getLegalRequirements())
        }

        // Starts disabled; only onFieldTextChanged or onFieldSelected can enable it, even when
        // every field is optional.
        view.disableButton()

        // A null title or text falls back to a translation key, which localize then resolves.
        val title = activationType.title ?:
            "activation.public_login_screen.title"
        view.displayTitleText(localize(title))
        val description = activationType.text ?:
        "activation.public_login_screen.text"
        view.displayDescriptionText(localize(description))
        view.displayButtonText(localize("general.continue"))

        // Notices are shown only when present and non-empty.
        activationType.noticesHtml
            ?.takeIf(String::isNotEmpty)
            ?.run {
                view.showNoticesHtml(localize(this@run))
            }
    }

    override fun submit() {

        // This checks only non-optional fields. Legal acceptance is enforced through the button
        // state, not here.
        val loginAttempted = areRequiredFieldsFilled()

        if (loginAttempted) {
            storeAcceptedLegalRequirements()

            val publicLoginParams = hashMapOf<String, String>()

            for (loginField in fields) {
                val value = view.getValueFromViewWithTag(loginField.key)
                publicLoginParams[loginField.key] = value
            }

            val uri = activationType.endpoint
            // With a null endpoint, no request is made, though the accepted legal requirements are
            // already stored.
            if (uri != null) {
                val result = ModelFactories.activation().activateViaPublicLogin(uri, brandCode(), publicLoginParams)
                // Pair each network result with the submitted params before it reaches the observer
                result.map { Pair(publicLoginParams, it) }
                    .observe(view.getLifecycleOwner(), resultObserver)
            }
        }
    }

    override fun onFieldTextChanged() {
        updateButtonState()
    }

    override fun onFieldSelected() {
        updateButtonState()
    }

    /**
     * Stops at the first non-optional blank value. An empty fields map yields true.
     */
    private fun areRequiredFieldsFilled(): Boolean {
        for (field in fields.entries) {
            val tag = field.key
            val info = field.value
            val fieldValue = view.getValueFromViewWithTag(tag)
            if (!info.optional && fieldValue.isBlank()) {
                return false
            }
        }

        return true
    }

    private fun updateButtonState() {
        if (areRequiredFieldsFilled() && areLegalRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * lazy creates this once, so every submit shares the same observer instance.
     */
    private val resultObserver: Observer<Pair<Map<String, String>, NetworkResult<*>>> by lazy {
        Observer { pairResult ->
            val publicLoginParams = pairResult.first

            when(val result = pairResult.second) {
                is NetworkResult.Success -> {
                    val response = result.data as DsPublicLoginExtraResponse
                    var code = ""
                    if (response.url.isNotEmpty()) {
                        code = response.url.substringAfterLast("?")
                    }
                    if (code.isNotEmpty()) {
                        openEvent(code)
                    } else {
                        // A missing email parameter becomes an empty string in the confirmation
                        // arguments.
                        val userEmail = publicLoginParams["email"] ?: ""
                        val args = Bundle().also {
                            it.putString("title", translator.find("activation.public_login_screen.confirmation_title") ?: "")
                            it.putString("message", translator.find("activation.public_login_screen.confirmation_text") ?: "")
                            it.putString("user_email", userEmail)
                            it.putString("button_text", translator.find("activation.public_login_screen.confirmation_open_email_button") ?: "")
                            it.putString("question_text", translator.find("activation.public_login_screen.confirmation_secondary_text") ?: "")
                            it.putString("resend_text", translator.find("activation.public_login_screen.confirmation_secondary_button_title") ?: "")
                            it.putBoolean("is_public_activation", true)
                            // The cast holds because submit builds these params with hashMapOf.
                            it.putSerializable("public_login_params", publicLoginParams as HashMap<String, String>)
                        }
                        view.showActivationSuccess(args)
                    }
                }
                is NetworkResult.Error -> {
                    LogFacade.logException(result.exception)
                    view.showActivationError()
                }
                is NetworkResult.Loading -> {
                    // Loading is only logged; the form stays as it is until Success or Error
                    // arrives.
                    LogFacade.logMessage("activating via public login...")
                }
            }
        }
    }
}
