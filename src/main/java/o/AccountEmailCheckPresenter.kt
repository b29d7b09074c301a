package o

import o.LogFacade
import app.ActivationPagePresenter
import app.ActivationSettings
import o.ConnectionState
import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import android.util.Patterns
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class AccountEmailCheckPresenter private constructor(
    private val accountType: String,
    @JvmField val view: AccountLoginContract.View,
    environment: ActivationSettings
) : ActivationPagePresenter(view, environment), AccountLoginContract.Presenter {
    constructor(
        accountType: String,
        view: AccountLoginContract.View
    ) : this(
        accountType,
        view,
        ServiceLocator.activationSettings()
    )

    /**
     * Resolved once per presenter from the AccountLogin type id.
     */
    private val activationType = currentPageType(ActivationInfo.Type.AccountLogin.id)

    // One observer, created on first use, handles every (email, result) pair of the account lookup
    private val accountExistsObserver by lazy {
        Observer<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>> { (email, result) ->
            when (result) {
                is NetworkResult.Success -> {
                    val accountExists = result.data.exists
                    view.hideProgressBar()
                    view.showButton()
                    // The response's exists flag picks the existing-account or new-account screen.
                    if (accountExists) view.showExistingAccount(email) else view.showNewAccount(
                        email
                    )
                }
                is NetworkResult.Error -> {
                    // On error, only the button comes back. The view gets no message here.
                    LogFacade.logError(result.exception)
                    view.hideProgressBar()
                    view.showButton()
                }
                is NetworkResult.Loading -> LogFacade.log("checking account exists...")
            }
        }
    }

    override fun onStart() {
        // Legal requirements are loaded only when consent is required, and an empty list is never
        // sent to the view.
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()

            if (getLegalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }
        }

        view.hideProgressBar()
        view.showButton()
        // Starts disabled; updateButtonState enables it once the email is non-blank and any
        // required consent is accepted.
        view.disableButton()

        val emailPlaceholder = activationType.emailPlaceholder
        view.displayEmailInputHint(
            localize(
                emailPlaceholder ?: "activation.account_login_screen.email_placeholder"
            )
        )

        view.displayButtonText(localize("general.continue"))

        // A null or empty notices string shows nothing.
        activationType.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.let { noticeHtml -> view.showNoticesHtml(localize(noticeHtml)) }
    }

    override fun onConsentChanged() {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val email = view.getEmailInputValue()

        // ConnectionState is checked before the email format, so offline users see the dialog even
        // for an invalid email.
        if (ConnectionState.isConnected()) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                // Success and Error bring the button back, but Loading leaves it hidden.
                view.hideButton()
                view.showProgressBar()

                val accountLookup = ModelFactories.account().checkExists(
                    email,
                    accountType,
                    brandCode()
                )

                // Pairs each lookup result with the email it was made for
                val toEmailResult =
                    Function<NetworkResult<DsPrireRoAccountExistsResponse>, Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>> { result ->
                        email to result
                    }
                // Each click builds a new mediator, and the same shared observer is attached to
                // each one.
                val emailResults = MediatorLiveData<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>>()
                emailResults.addSource(accountLookup, MappingObserver(emailResults, toEmailResult))
                emailResults.observe(view.getLifecycleOwner(), accountExistsObserver)

            } else {
                // Falls back to an empty error text when the key has no localization.
                view.showErrorOnEmailInputField(translator.localize("account.email.invalid") ?: "")
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun resetLoadingState() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailInputChanged(text: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        val emailInputValue = view.getEmailInputValue()

        // A blank email always disables the button, and consent counts only when required.
        val formEnabled = emailInputValue.isNotBlank()
                && (!activationType.requireLegalConsent || areLegalRequirementsAccepted())

        if (formEnabled) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
