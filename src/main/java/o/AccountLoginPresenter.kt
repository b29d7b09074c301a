/*
 * Drives an account login screen for a given account and client id. setupViews sets the initial
 * form with localized texts, onPasswordChanged toggles the button, and onLoginClicked checks
 * connectivity, shows progress and starts a sign-in whose result is observed with the view's
 * lifecycle owner. loginObserver handles each result: a success with no error saves the account
 * and its token, then shows the event list. An error result, or a success carrying an error,
 * restores the form through onLoginFailed.
 */
package o

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.Observer
import app.ActivationPagePresenter
import app.ActivationSettings
import o.LogFacade.error as logError
import o.LogFacade.logMessage as logInfo
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AccountLoginPresenter private constructor(
    private val clientId: String,
    private val account: String,
    private val view: LoginContract.LoginView,
    charging: ActivationSettings
) : ActivationPagePresenter(view, charging), LoginContract.LoginPresenter {

    /**
     * Public constructor; the settings always come from ServiceLocator.activationSettings().
     */
    constructor(clientId: String, account: String, view: LoginContract.LoginView) :
        this(clientId, account, view, ServiceLocator.activationSettings())

    /**
     * Resolved once at construction; its nullable texts fall back to fixed localization keys
     * below.
     */
    private val activationType = currentPageType(ActivationInfo.Type.AccountLogin.id)

    /**
     * The button starts disabled because the password is empty until onPasswordChanged enables it.
     * Each text uses the page's configured value when it is non-null, otherwise a fixed key, and
     * both go through localize.
     */
    override fun setupViews() {
        view.apply {
            disableButton()
            hideProgressBar()

            displayPasswordInputHint(
                localize(
                    activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"
                )
            )

            displayButtonText(
                localize(
                    activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title"
                )
            )

            displayForgotPasswordText(
                localize(
                    activationType.forgottenPasswordLabel
                        ?: "activation.account_login_screen.forgotten_password_label"
                )
            )
        }
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(account)
    }

    /**
     * Offline, only the dialog is shown and no request is made. Hiding the button and
     * forgot-password text blocks a second submission while the request runs; onLoginFailed brings
     * them back.
     */
    override fun onLoginClicked() {
        if (isOnline()) {
            view.apply {
                hideButton()
                hideForgotPasswordText()
                showProgressBar()
            }
            ModelFactories.account()
                .signIn(
                    email = account,
                    password = view.getPasswordInputValue(),
                    branding = brandCode(),
                    scheme = clientId
                )
                .observe(
                    view.getLifecycleOwner(),
                    loginObserver
                )
        } else view.showNoInternetDialog()
    }

    /**
     * Lazy, so every click's signIn result is observed by this same Observer instance.
     */
    private val loginObserver by lazy {
        Observer { result: NetworkResult<Any?> ->
            when (result) {
                is NetworkResult.Success -> (result.data as DsInvitationTokenResponse).apply {
                    // A non-empty error string counts as a failed login even though the network
                    // call succeeded.
                    if (error.isNullOrEmpty()) {
                        val token = this.token
                        // Uncaught exceptions from the save block go to LoginExceptionHandler,
                        // which only logs them.
                        view.getLifecycleOwner().lifecycle.coroutineScope.launch(
                            LoginExceptionHandler(CoroutineExceptionHandler),
                            block = {
                                // The account is stored with its token (as the e-mail login
                                // does); the event list then shows its invitations.
                                ServiceLocator.eventActivationListeners().saveAccount(account, token) {
                                    // lifecycle.coroutineScope runs on the main dispatcher, so the
                                    // fragment switch happens on the main thread whichever thread
                                    // calls the callback.
                                    view.getLifecycleOwner().lifecycle.coroutineScope.launch {
                                        view.showEventListFragment(account)
                                    }
                                }
                            })
                    } else onLoginFailed()
                }
                is NetworkResult.Error -> {
                    // Errors are logged and the form is reset; Loading results only log.
                    logError(result.exception)
                    onLoginFailed()
                }
                is NetworkResult.Loading -> logInfo("account sing in...")
            }
        }
    }

    /**
     * Restores the form to its state before onLoginClicked and shows the wrong-password message,
     * using the same configured-or-default key pattern.
     */
    fun onLoginFailed() {
        view.apply {
            hideProgressBar()
            showButton()
            showForgotPasswordText()
            showErrorOnPasswordInputField(
                localize(
                    activationType.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password"
                )
            )
        }
    }

    override fun onPasswordChanged() {
        with(view) {
            // Blank includes whitespace only, so a password of "   " keeps the button disabled.
            if (getPasswordInputValue().isNotBlank()) enableButton() else disableButton()
        }
    }

    /**
     * Registered under the key it is given; here that key is CoroutineExceptionHandler's, so the
     * coroutine machinery uses it as the exception handler.
     */
    private class LoginExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logError(exception)
        }
    }
}
