/*
 * Runs the activation page where a user enters either an email address or a short activation code.
 * onStart must run first: it resets acceptance, shows any legal requirements, picks the activation
 * type from the arguments and fills in the texts. It also leaves the button disabled until
 * updateButtonState finds non-blank input and accepted requirements. On submit, input containing
 * "@" is validated and sent through EmailActivationCallback, which later drives the view and
 * reports failures back through onEmailRequestError. Any other input is normalized as a code and
 * looked up through the legal requirements manager. The nested JobLifecycleController cancels a
 * Job when its Lifecycle is destroyed.
 */
package o

import o.ServiceLocator

import android.os.Bundle
import app.ActivationPagePresenter as BasePresenter
import app.ActivationSettings
import core.ActivationCodeFormatter
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import kotlinx.coroutines.Job
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

class ActivationPagePresenter private constructor(args: Bundle?, view: ConsentContract.View, dispatcher: ActivationSettings) : BasePresenter(view, dispatcher), ConsentContract.Presenter {

    /**
     * Takes the ActivationSettings from ServiceLocator and passes them to the private constructor.
     */
    constructor(args: Bundle?, view: ConsentContract.View) : this(args, view, ServiceLocator.activationSettings())

    companion object {
        // These keys are read from the incoming arguments in onStart; EmailActivationCallback also
        // writes KEY_IS_ACCOUNT_ACTIVATION into the bundle for the next screen.
        const val KEY_IS_ACCOUNT_ACTIVATION = "is_account_activation"
        const val KEY_EMAIL_HINT = "email_hint"
        const val KEY_EMAIL_DESCRIPTION = "email_description"

        // Gives a new, empty Bundle on each call, so every result screen starts with its own
        // arguments.
        fun newArguments() = Bundle()

    }

    private val arguments = args
    /**
     * Stays false until onStart reads the arguments; EmailActivationCallback reads it to choose
     * which confirmation texts to build.
     */
    internal var isAccountActivation = false

    /**
     * Assigned only in onStart, so any read before onStart has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activationType: ActivationInfo.ActivationType

    internal val view = view

    override fun onStart() {
        resetAcceptance()

        if (!BasePresenter.getLegalRequirements().isEmpty()) {
            view.addPrireRoPolicies(BasePresenter.getLegalRequirements())
        }

        // Both a null bundle and a missing key give false, so the page falls back to the standard
        // type.
        isAccountActivation = arguments?.getBoolean(KEY_IS_ACCOUNT_ACTIVATION) ?: false

        activationType = when (isAccountActivation) {
            true -> currentPageType(ActivationInfo.Type.AccountLogin.id)
            false -> currentPageType(ActivationInfo.Type.Standard.id)
        }

        // Account activation shows the caller's hint and description as given, which may be null;
        // the standard case localizes the type's own text or a fallback key.
        if (isAccountActivation) {
            view.displayEmailInputHint(arguments?.getString(KEY_EMAIL_HINT))
            view.displayEmailInputDescription(arguments?.getString(KEY_EMAIL_DESCRIPTION))
        } else {
            view.displayEmailInputHint(localize(activationType.placeholder
                    ?: "activation.email_login_screen.placeholder"))
            view.displayEmailInputDescription(localize(activationType.hint
                    ?: "activation.email_login_screen.hint"))
        }

        view.displayButtonText(localize(activationType.continueLabel
                ?: "instantiation.continue_button_title"))
        // The button is visible but disabled until input changes make updateButtonState enable it.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices are shown only when the HTML is both non-null and non-empty.
        activationType.noticesHtml?.let {
            if(it.isNotEmpty()) {
                view.showNoticesHtml(localize(it))
            }
        }
    }

    override fun onInputChanged() {
        updateButtonState()
    }

    override fun onSubmit() {
        val emailInput = view.getEmailInputValue()

        // Acceptance is stored before branching, so both the email path and the code path persist
        // it.
        BasePresenter.storeAcceptedLegalRequirements()
        if (emailInput.contains("@")) {
            val enteredEmail = view.getEmailInputValue()
            var valid = true

            if (enteredEmail.isBlank()) {
                valid = false
                view.showErrorOnTextInputField("This field cannot be empty")
            }

            // Because && short-circuits, blank input skips the pattern check, so only one error
            // message is shown.
            valid = valid && when (Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                true -> true
                false -> {
                    valid = false
                    view.showErrorOnTextInputField(translator.find("account.email.invalid")
                            ?: "")
                    false
                }
            }

            if (valid) {
                // The button is hidden while the request runs; the callback or onEmailRequestError
                // shows it again.
                view.hideButton()
                view.showProgressBar()
                EmailActivationCallback(this).execute(emailInput, BasePresenter.pageIndex)
            }
        } else {
            // Only the lookup key is normalized; EventPolicyCallback still receives the raw input.
            ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                    brandCode(),
                    ActivationCodeFormatter.normalize(emailInput),
                    EventPolicyCallback(this, emailInput),
                    "ActivationPagePresenter"
            )
        }
    }

    override fun onEmailTextChanged(text: String) {
        updateButtonState()
    }

    /**
     * A null error shows no dialog and only restores the button and progress bar.
     */
    fun onEmailRequestError(error: BackEndTask.BackEndException?) {
        error?.let {
            view.showBackEndErrorDialog(it.errorCode, it.detail)
        }

        view.showButton()
        view.hideProgressBar()
    }

    private fun updateButtonState() {
        // Both conditions must hold: non-blank input and accepted legal requirements.
        if (!view.getEmailInputValue().isBlank() && areLegalRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }

    }

    class JobLifecycleController private constructor() {
        lateinit var lifecycle: Lifecycle
        lateinit var minState: Lifecycle.State
        lateinit var dispatchQueue: LifecycleDispatchQueue
        lateinit var observer: LifecycleEventObserver

        constructor(lifecycle: Lifecycle, minState: Lifecycle.State, dispatchQueue: LifecycleDispatchQueue, job: Job) : this() {
            this.lifecycle = lifecycle
            this.minState = minState
            this.dispatchQueue = dispatchQueue
            // Cancels the job and detaches once the lifecycle is destroyed
            observer = LifecycleEventObserver { _, _ ->
                if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    job.cancel()
                    this.lifecycle.removeObserver(observer as LifecycleObserver)
                    this.dispatchQueue.finish()
                }
            }
            // When the lifecycle is already destroyed at construction, the cleanup runs at once
            // and the observer is never added.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                job.cancel()
                this.lifecycle.removeObserver(observer as LifecycleObserver)
                this.dispatchQueue.finish()
            } else {
                lifecycle.addObserver(observer as LifecycleObserver)
            }
        }
    }
}
