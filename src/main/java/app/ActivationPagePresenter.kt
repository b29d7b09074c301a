/*
 * Drives the activation screens: it loads activation data, the brand's legal requirements,
 * password-strength scores and password resets, and turns each result into view calls or into open
 * hook methods that subclasses override. Requests return LiveData observed with the view's
 * lifecycle owner, so handlers receive results only while that owner is active. Companion fields
 * hold the loaded ActivationInfo, the selected page index and the legal requirement list, and
 * every presenter instance shares them. The activation handler must store activationInfo before
 * localize with a key or hasPublicAppUrl runs, or the lateinit read throws.
 */
package app

import o.ServiceLocator
import o.ActivationView
import o.ConnectionState
import o.LogFacade
import o.MainApplication
import o.ModelFactories
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import android.graphics.Color
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Base presenter whose no-op hooks are overridden by concrete activation pages to react to load,
 * legal, reset and password-score results.
 */
open class ActivationPagePresenter(
    val activationView: ActivationView.Screen,
    val activationSettings: ActivationSettings
) : ActivationView.Presenter {

    /**
     * Convenience constructor that takes the settings from ServiceLocator.
     */
    constructor(activationView: ActivationView.Screen) :
            this(activationView, ServiceLocator.activationSettings())

    val translator = ServiceLocator.translator()
    private val themeHelper = ThemeHelper.getInstance()

    /**
     * Defaults to true and is visible to subclasses only.
     */
    protected var passwordCheckEnabled: Boolean = true

    /**
     * Caches scores by password so that re-checking the same text skips the network request;
     * clearPasswordScores empties it.
     */
    private val passwordScores = HashMap<String, Int>()

    /**
     * ARGB hex string parsed by Color.parseColor as the fallback button colour in applyTheme.
     */
    private val defaultButtonColor = "#FFFB4F15"

    companion object {
        /**
         * Written by openActivation and read by currentPageType, so it always refers to the page
         * opened last.
         */
        var pageIndex: Int = 0
        /**
         * Assigned only by activationHandler on a successful load; any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var activationInfo: ActivationInfo

        private var legalRequirements = ArrayList<LegalRequirement>()

        /**
         * Stores the given list itself, so later changes by the caller show up here too.
         */
        fun setLegalRequirements(legalRequirements: ArrayList<LegalRequirement>) {
            this.legalRequirements = legalRequirements
        }

        fun getLegalRequirements() = legalRequirements

        /**
         * Clears the flag on each element of the stored list in place.
         */
        fun resetAcceptance() = legalRequirements.forEach {
            it.isAccepted = false
        }

        /**
         * all() returns true on an empty list, so when a brand has no requirements, acceptance
         * counts as given.
         */
        fun areLegalRequirementsAccepted(): Boolean {
            return legalRequirements.all { it.isAccepted }
        }

        // stores the ids of the accepted legal requirements and returns them
        fun storeAcceptedLegalRequirements(): Set<String> {
            // Example: A accepted, B not, C accepted gives {A, C}; duplicate ids collapse into one
            // entry of the set.
            val acceptedIds = legalRequirements.filter { it.isAccepted }.map { it.id }.toSet()
            ServiceLocator.legalRequirementsManager().storeAppLegalRequirementsAcceptedIds(acceptedIds)
            return acceptedIds
        }

        fun isOnline(): Boolean {
            return ConnectionState.isConnected()
        }

        fun hasPublicAppUrl(): Boolean {
            // All three conditions must hold: not in universal mode, marked public, and a URL is
            // present.
            return !activationInfo.universalAppMode &&
                    activationInfo.publicApp &&
                    activationInfo.publicAppUrl != null
        }

        fun currentPageType(type: String): ActivationInfo.ActivationType {
            // Returns the current page only if info is loaded, pageIndex is in range and the type
            // matches; otherwise it returns a new default ActivationType, so callers never get
            // null. Example: with 2 pages and pageIndex 2, the check 2 > 2 fails and the default
            // is returned.
            return if (this::activationInfo.isInitialized && activationInfo.pages.size > pageIndex && activationInfo.pages[pageIndex].type == type) {
                activationInfo.pages[pageIndex]
            } else {
                ActivationInfo.ActivationType()
            }
        }
    }

    fun brandCode(): String {
        // A brand override in the settings wins over the application's own branding, for both
        // legal requirements and password resets.
        return if (activationSettings.isBrandOverridden()) {
            activationSettings.brandOverride()
        } else {
            MainApplication.getInstance().branding
        }

    }

    // fetch activation page data
    fun loadActivationInfo() {
        // Connectivity is checked once, when the call is made; the online and offline sources both
        // report to activationHandler.
        val activationDataModel = ModelFactories.activation()
        (if (ConnectionState.isConnected())
            activationDataModel.loadActivationInfoOnline()
        else
            activationDataModel.loadActivationInfoOffline())
            .observe(activationView.getLifecycleOwner(), activationHandler)
    }

    /**
     * Hooks below do nothing by default; subclasses override the ones their page needs.
     */
    open fun onActivationLoaded() {}

    open fun onLegalRequirementsFailed(message: String?) {}

    open fun onLegalRequirementsLoaded() {}

    open fun onLegalRequirementsMissing() {}

    open fun onActivationError() {}

    open fun onActivationSuccess() {}

    open fun onActivationFailure() {}
    open fun onPasswordScoreUpdated(score: Int?) {}

    override fun onEventSelected(eventId: String) {
        openEvent(eventId)
    }

    fun openEvent(eventId: String) {
        // Runs in the application scope, not the view's lifecycle, so it can finish after the
        // screen is gone.
        ServiceLocator.appScope.launch {
            // Uppercasing with Locale.ENGLISH keeps the lookup key the same on any device locale.
            val eventAlreadyActivated =
                ServiceLocator.eventRepository().hasActCode(
                    eventId.uppercase(
                        Locale.ENGLISH
                    )
                )
            val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
            val fragmentNavDataSet = SyncFragment.syncFragmentDirections(eventId, params, null)
            // A new event opens the sync fragment; an event that already has a code asks the user
            // first, and the dialog gets the eventId.
            if (!eventAlreadyActivated) {
                activationView.showFragment(
                    fragmentNavDataSet.actionId,
                    fragmentNavDataSet.arguments,
                    false,
                    true
                )
            } else {
                val title = translator.find("instantiation.already_activated")
                val message = translator.find("instantiation.reopen_activated_event")
                val positive = translator.find("general.ok")
                val negative = translator.find("general.cancel")
                activationView.showDialog(title, message, positive, negative, eventId)
            }
        }
    }

    /**
     * Lazy, so one observer instance is created and reused. Success data is cast to String and
     * used as the event id; a different type throws ClassCastException.
     */
    private val activationCodeHandler by lazy {
        Observer<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success -> openEvent(it.data as String)
                is NetworkResult.Error -> LogFacade.error(it.exception)
                is NetworkResult.Loading -> LogFacade.logMessage("loading activation code...")
            }
        }
    }

    /**
     * Resolves the public-app activation and, on success, opens the returned event through
     * openEvent.
     */
    fun activateViaPublicApp2() {
        ModelFactories.activation()
            .activateViaPublicApp()
            .observe(activationView.getLifecycleOwner(), activationCodeHandler)
    }

    /**
     * Open so that subclasses can also colour their own controls.
     */
    open fun applyButtonColors(buttonColor: Int, buttonFontColor: Int) {
        activationView.setButtonColor(buttonColor)
        activationView.setButtonFontColor(buttonFontColor)
    }

    fun loadLegalRequirements() {
        // Success and missing both replace the shared list (missing with an empty one, so
        // acceptance then counts as given); a failure leaves the previous list in place.
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrand(
            brandCode(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    setLegalRequirements(legalRequirements)
                    onLegalRequirementsLoaded()
                }

                override fun onDownloadFailed(error: Throwable) {
                    onLegalRequirementsFailed(error.message)
                }

                override fun onDownloadMissing() {
                    setLegalRequirements(ArrayList())
                    onLegalRequirementsMissing()
                }
            },
            "ActivationPagePresenter"
        )
    }

    // send request to reset password
    fun resetPassword(email: String, password: String) {
        // Sends the brand code with the reset; the result goes to passwordResetHandler.
        ModelFactories.password()
            .resetPassword(email, password, brandCode())
            .observe(activationView.getLifecycleOwner(), passwordResetHandler)
    }

    // handle password reset response
    private val passwordResetHandler by lazy {
        // A response with ok false and a transport error both end in onActivationFailure; only ok
        // true reaches onActivationSuccess.
        Observer<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success -> if ((it.data as DsAccountLoginPasswordRecoveryResponse).ok) {
                    onActivationSuccess()
                } else {
                    onActivationFailure()
                }
                is NetworkResult.Error -> {
                    LogFacade.error(it.exception)
                    onActivationFailure()
                }
                is NetworkResult.Loading -> LogFacade.logMessage("reset password...")
            }
        }
    }

    fun openActivation(type: String, index: Int) {
        // Set before the fragment is shown so that its currentPageType call sees the new index. An
        // unknown type still updates the index but shows nothing.
        pageIndex = index
        when (type) {
            ActivationInfo.Type.AccountLogin.id -> activationView.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> activationView.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> activationView.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> activationView.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> activationView.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> activationView.showActivationEventLoginFragment()
        }
    }

    fun localize(key: String?): String {
        // A non-null key is looked up with the loaded page's i18n map (an empty map if it has
        // none); a null key goes to translator.localize instead.
        return if (key != null)
            translator.find(
                key,
                activationInfo.i18n ?: emptyMap()
            )
        else
            translator.localize(key)
    }

    fun checkPasswordStrength(password: String) {
        // A cached score is reported at once, without any request.
        if (passwordScores.containsKey(password)) {
            onPasswordScoreUpdated(passwordScores[password])
        } else {
            val data = ModelFactories.password()
                .checkPasswordStrength(password)
            // The mediator pairs each result with the password that produced it, so the handler
            // caches the score under the right key even when several checks overlap.
            val mediator = MediatorLiveData<Pair<String, NetworkResult<*>>>()
            mediator.addSource(
                data,
                Observer {
                    mediator.value = Pair(password, it)
                })
            mediator.observe(activationView.getLifecycleOwner(), passwordStrengthHandler)
        }
    }

    fun showPasswordStrength(score: Int?) {
        val view = activationView
        if (view is ActivationView.PasswordView) {
            // Scores 0, 1 and 2 pick their own label; any other value, including null, gets the
            // very-strong label. orEmpty turns a missing translation into an empty string.
            val text = when (score) {
                0 -> translator.find("general.password_check.low")
                1 -> translator.find("general.password_check.medium")
                2 -> translator.find("general.password_check.strong")
                else -> translator.find("general.password_check.very_strong")
            }.orEmpty()
            // Same score buckets as the label, so text and colour always match.
            val color = when (score) {
                0 -> 2131099902
                1 -> 2131099903
                2 -> 2131099904
                else -> 2131099905
            }
            view.displayPasswordDescription(text, color)
        }
    }

    private val passwordStrengthHandler by lazy {
        Observer<Pair<String, NetworkResult<*>>> {
            // Only Success caches and reports a score; Error and Loading are logged, and
            // onPasswordScoreUpdated is not called for them.
            val (password, result) = it
            when (result) {
                is NetworkResult.Success -> (result.data as DsAccountLoginPasswordCheckResponse).score.let { score ->
                    passwordScores[password] = score
                    onPasswordScoreUpdated(score)
                }
                is NetworkResult.Error -> LogFacade.error(result.exception)
                is NetworkResult.Loading -> LogFacade.logMessage("checking password strength...")
            }
        }
    }

    // handle landing page activation response
    private val activationHandler by lazy {
        Observer<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success -> {
                    // Stored even when offline, so localize can still use the loaded i18n map for
                    // the fallback texts below.
                    activationInfo = (it.data as ActivationInfo)
                    // Connectivity is checked again when the result arrives, so a load started
                    // online still shows the offline screen if the connection dropped meanwhile.
                    if (isOnline())
                        onActivationLoaded()
                    else {
                        LogFacade.warning("No Internet connection")
                        activationView.hideProgressBar()
                        activationView.showButton()
                        activationView.enableButton()
                        activationView.displayTitleText(localize("activation.welcome_screen.welcome_fail_title"))
                        activationView.displayDescriptionText(localize("activation.welcome_screen.welcome_fail_text"))
                        activationView.displayButtonText(localize("activation.welcome_screen.welcome_fail_button"))
                    }
                }
                is NetworkResult.Error -> {
                    LogFacade.error(it.exception)
                    it.exception.message
                    onActivationError()
                }
                is NetworkResult.Loading -> LogFacade.logMessage("loading activation...")
            }
        }
    }

    /**
     * Callback for a single event's policies: it shows the policy dialog, shows a back-end error
     * dialog on failure, or opens the event directly when there is no policy.
     */
    class EventPolicyCallback(private val writer: ActivationPagePresenter, private val eventId: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {
        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            writer.activationView.showEventPolicyDialog(eventId, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            LogFacade.error(error.toString())
            writer.activationView.showBackEndErrorDialog(1721, null)
        }

        override fun onDownloadMissing() {
            writer.openEvent(eventId)
        }
    }

    /**
     * Final, so subclasses cannot stop the cache from being cleared.
     */
    final override fun clearPasswordScores() {
        passwordScores.clear()
    }

    override fun applyTheme() {
        val eventTheme = themeHelper.eventTheme
        // Button colours come from the theme's activation screen section when it exists; otherwise
        // from the event-list navigation bar. Each falls back to the default orange hex and to
        // white.
        if (eventTheme.activationScreens != null) {
            val activationScreens = eventTheme.activationScreens!!
            // Jackson path() returns a missing node instead of throwing, so absent keys go through
            // to parseColor with its fallback.
            val buttonColorHex = activationScreens.path("button").path("background_color").asText()
            val buttonColor = themeHelper.parseColor(buttonColorHex, Color.parseColor(defaultButtonColor))
            val buttonFontColorHex = activationScreens.path("button").path("title").path("font_color").asText()
            val buttonFontColor = themeHelper.parseColor(buttonFontColorHex, Color.WHITE)
            applyButtonColors(buttonColor, buttonFontColor)
        } else {
            val navi = eventTheme.getNav("eventslist_nav")
            val buttonColorHex =
                navi.path("navigation_bar").path("background_color").asText()
            val buttonColor =
                themeHelper.parseColor(buttonColorHex, Color.parseColor(defaultButtonColor))
            val buttonFontColorHex =
                navi.path("navigation_bar").path("title").path("font_color").asText()
            val buttonFontColor = themeHelper.parseColor(buttonFontColorHex, Color.WHITE)
            applyButtonColors(buttonColor, buttonFontColor)
        }
    }

    /**
     * No work is needed on resume.
     */
    override fun onResume() {}
}
