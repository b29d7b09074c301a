/*
 * Drives an email-based activation screen: it reads its mode, email and pin token from the
 * argument Bundle, fills the view's texts, and handles resend, open-email and pin entry. Resend
 * takes one of three paths: a password reset through the base presenter, a public login request to
 * the activation type's endpoint, or a standard email activation request whose returned token
 * turns on the pin flow. Entering a pin sends the pin, token and saved form values for validation
 * and observes the result on the view's lifecycle. loadArguments has to run before setupViews and
 * the click handlers, because they read the lateinit email and activationType that it sets.
 */
package o


import android.os.Bundle
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import okhttp3.Response
import app.ActivationPagePresenter as BaseActivationPresenter
import app.ActivationSettings
import o.ConnectionState as Connectivity
import androidx.lifecycle.Observer as ResultObserver

class EmailActivationPresenter private constructor(
    email: String, private val arguments: Bundle?, val view: EmailActivationContract.View, isNetworkAvailable: ActivationSettings
) : EmailActivationContract.Presenter, BaseActivationPresenter(view as ActivationView.Screen, isNetworkAvailable) {

    /**
     * Takes the activation settings from ServiceLocator, so callers only pass the email, the
     * Bundle and the view.
     */
    constructor(email: String, arguments: Bundle?, view: EmailActivationContract.View) :
        this(email, arguments, view, ServiceLocator.activationSettings())

    private var isRecoverPassword: Boolean = false
    private var isAccountActivation: Boolean = false
    /**
     * Set only in loadArguments; the public resend path and showEmailResendDialog throw if they
     * run before it.
     */
    private lateinit var activationType: ActivationInfo.ActivationType

    lateinit var email: String
    /**
     * Keeps the constructor's email, while email is replaced from the Bundle; password reset
     * receives both.
     */
    private val initialEmail: String
    private var isPublicActivation: Boolean = false
    /**
     * An empty token means no pin flow. A non-empty token shows the pin layout and is sent along
     * with the entered pin.
     */
    var temporaryPinToken = ""
    private var formValues = HashMap<String, String>()

    init {
        this.initialEmail = email
    }

    override fun loadArguments() {
        // These non-null assertions throw on a null Bundle, whereas setupViews just returns early.
        isRecoverPassword = arguments!!.getBoolean("is_recover_password", false)
        isAccountActivation = arguments!!.getBoolean("is_account_activation")
        isPublicActivation = arguments!!.getBoolean("is_public_activation")

        // Account activation or password recovery wins over public activation. For example, if
        // is_recover_password and is_public_activation are both true, the AccountLogin type is
        // chosen.
        activationType = when {
            (isAccountActivation || isRecoverPassword) -> currentPageType(ActivationInfo.Type.AccountLogin.id)
            isPublicActivation -> currentPageType(ActivationInfo.Type.PublicLogin.id)
            else -> currentPageType(ActivationInfo.Type.Standard.id)
        }

        email = arguments!!.getString("user_email", "")
        temporaryPinToken = arguments.getString("temporary_pin_token", "")

        // A token that arrives in the arguments means a code was already sent, so the pin entry
        // shows at once.
        if (temporaryPinToken.length > 0) {
            view.showPinLayout()
        }

        (arguments.getSerializable("form_values_arg") as HashMap<String, String>?)?.let {
            // Without this argument, formValues stays the empty map created at declaration.
            formValues = it
        }

    }

    override fun setupViews() {
        if (arguments == null) {
            return
        }

        view.displayTitleText(arguments.getString("title", ""))
        val msg = arguments.getString("message") ?: ""
        // The message's "{0}" placeholder becomes a blank line followed by the email, so "Sent to
        // {0}" puts the address two lines below "Sent to".
        view.displayDescriptionText(msg.replace("{0}", "\n\n$email"))

        // The question text is shown only when the pin flow is not active.
        if (temporaryPinToken.isBlank()) {
            view.displayQuestionText(arguments.getString("question_text", ""))
        }

        view.hideProgressBar()
        view.displayOpenEmailText(arguments.getString("button_text", ""))
        view.displayResendText(arguments.getString("resend_text", ""))
    }

    override fun onResendClicked() {
        if (Connectivity.isConnected()) {
            // Each branch below restores the resend text and hides the progress bar, either on
            // completion or on early return.
            view.hideResendText()
            view.showProgressBar()

            if (isRecoverPassword) {
                resetPassword(email, initialEmail)
                return
            }

            if (isPublicActivation) {
                // Without an endpoint, the UI is restored and no request is sent.
                if (activationType.endpoint == null) {
                    view.hideProgressBar()
                    view.showResendText()
                    return
                }

                val endpoint = activationType.endpoint!!
                val params = arguments!!.getSerializable("public_login_params") as HashMap<String, String>

                object : PublicLoginTask(endpoint, params) {
                    override fun onSuccess(response: Response) {
                        view.hideProgressBar()
                        view.showResendText()
                        showEmailResendDialog()
                    }

                    override fun onError(ex: Throwable) {
                        view.hideProgressBar()
                        view.showResendText()

                        val msg = ex.message

                        if (msg!= null) {
                            view.showToastMessage(msg)
                        }
                    }

                }.execute()
                return
            }

            // This is the standard path. The response token replaces temporaryPinToken, which
            // enables pin entry.
            object : DsEmailActivationTask() {

                override fun onSuccess(response: DsEmailActivationResponse) {
                    temporaryPinToken = response.token

                    view.hideProgressBar()
                    view.showResendText()
                    showEmailResendDialog()

                    // The resend countdown starts with 120 only when the response carried a token.
                    if (temporaryPinToken.length > 0) {
                        val text = arguments?.getString("resend_text", "")
                        view.startResendCountDown(text, 120)
                    }
                }

                /**
                 * Unlike the public path, errors here are only logged, and no toast is shown.
                 */
                override fun onError(ex: Throwable) {
                    val msg = ex.message

                    view.hideProgressBar()
                    view.showResendText()

                    LogFacade.logError(msg)
                }

            }.execute(email, BaseActivationPresenter.pageIndex)
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    override fun onActivationSuccess() {
        view.hideProgressBar()
        view.showResendText()
        showEmailResendDialog()
    }

    override fun onActivationFailure() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun onPinEntered(pinCode: CharSequence) {
        // The pin is sent with whatever token and form values are current; an empty token is sent
        // as is.
        val requestData = EmailPinRequestData(pinCode.toString(), temporaryPinToken, formValues)
        val requestCode = BaseActivationPresenter.pageIndex

        val liveData = ModelFactories.account().validateTokenInvitation(requestData, requestCode)

        // Each pin entry observes a new LiveData, and all of them share the single lazily built
        // observer.
        liveData.observe(view.getLifecycleOwner(), resultObserver)
    }

    /**
     * Built once on first use, so every validation call reuses the same observer instance.
     */
    private val resultObserver: ResultObserver<NetworkResult<*>> by lazy {
        ResultObserver<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success -> {
                    val response = it.data as DsInvitationTokenResponse
                    // The email is captured before the save, so the callback navigates with the
                    // address that was saved.
                    val userEmail = email

                    ServiceLocator.eventActivationListeners().saveAccount(userEmail, response.token) {
                        view.showEventListFragment(userEmail)
                    }
                }
                is NetworkResult.Error -> {
                    LogFacade.logException(it.exception)
                    val httpCode = it.httpCode

                    // Every error shows the invalid-code layout and clears the pin fields with a
                    // 2000 argument, even when no HTTP code is present.
                    view.showInvalidCodeLayout()
                    view.clearPinFields(2000)

                    // Backend error codes of the pin validation
                    if (httpCode != null) {
                        // Codes 1159, 1161, 1162 and 1163 map to localized messages for an expired
                        // pin, an invalid pin, a reached limit and an invalid-pin limit. Any other
                        // code opens the backend error dialog.
                        when (httpCode) {
                            1159 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.expired_pin_code")
                            )
                            1161 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.invalid_pin_code")
                            )
                            1162 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.reached_limit_pin_code")
                            )
                            1163 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.invalid_pin_code_limit")
                            )
                            else -> (view as ActivationView.Screen).showBackEndErrorDialog(
                                httpCode,
                                null
                            )
                        }
                    }
                }
                is NetworkResult.Loading -> LogFacade.logDebug("validating token...")
            }
        }
    }

    override fun refreshResendText() {
        view.displayResendText(arguments?.getString("resend_text", ""))
    }

    fun showEmailResendDialog() {
        val ui = (view as ActivationView.Screen)
        // The activation type's own title and message keys take priority, and the default
        // email_login_screen keys are the fallback.
        val title = localize(activationType.emailResendDialogTitle
            ?: "activation.email_login_screen.dialog_title"
        )

        val message = localize(activationType.emailResendDialogMessage
            ?: "activation.email_login_screen.dialog_message"
        )

        // Passing an empty second button text and a null listener leaves the dialog with just the
        // OK action.
        ui.showDialog(title, message, localize("general.ok"), "", null)
    }

    /**
     * Wraps ActivationArgs so it can be turned into a fragment Bundle through
     * ActivationArgs.createBundle.
     */
    class ArgumentsHolder(@JvmField var bag: ActivationArgs) : FragmentArgs.Provider {

        override fun toBundle(): Bundle {
            return ActivationArgs.createBundle(bag)
        }
    }
}
