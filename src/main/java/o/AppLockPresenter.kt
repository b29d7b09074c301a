/*
 * Drives an app-lock password screen. It loads lock properties, checks a typed password against
 * stored lock data, and counts failed attempts in preferences under "appLeftAttempts", where -1
 * means no count is stored and the configured maximum applies. When attempts reach zero, or
 * recovery is requested, it watches stored accounts, saves a fresh reset token, and posts an
 * encrypted reset request for each account that has an e-mail. The properties load from
 * onViewCreated must have delivered before onResume runs, and before refreshAttemptsLeft finds -1
 * stored, because both dereference properties with !!.
 */
package o

import app.PasswordContract
import com.prirero.android.domain.db.PrireRoDB
import common.ServerConfig
import common.ViewUtils.Localizer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.data.LockProperties
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class AppLockPresenter private constructor(
    private val store: LockDataSource,
    private val database: PrireRoDB,
    private val strings: Localizer,
    dispatcher: CoroutineDispatcher,
    private val view: PasswordContract.View
) : PasswordContract.Presenter {

    /**
     * Replaced on every non-empty account emission; its key goes into each ResetRequest sent for
     * that emission.
     */
    private var resetToken: ResetToken? = null
    private var properties: LockProperties? = null
    /**
     * Cached copy that is only meaningful right after refreshAttemptsLeft; the value 0 means
     * recovery should start.
     */
    private var attemptsLeft: Int = 0
    /**
     * Job of the coroutine collecting accounts, so a later collection can cancel the earlier one
     * and only one keeps sending e-mails.
     */
    private var resetJob: Job? = null
    private val lockSession: LockSession = LockSession.create()
    private val crypto: ResetCrypto = ResetCrypto.instance()

    init {
        AppStartTimeTracker.start()
    }

    constructor(view: PasswordContract.View) : this(
        ServiceLocator.lockPropertiesLoader,
        ServiceLocator.database(),
        ServiceLocator.strings(),
        Dispatchers.IO,
        view
    )

    override fun onViewCreated() {
        // Labels are shown only once the properties result arrives.
        store.readLockProperties(object : LockDataSource.Callback<LockProperties> { override fun onResult(loaded: LockProperties?) {
            properties = loaded
            view.showFingerprintText(strings.get("app_lock.label.fingerprint"))
            view.showForgotPasswordText(strings.get("app_lock.label.forgotten_password"))
            view.showPasswordHint(strings.get("app_lock.label.enter_master_password"))
            view.showEditCodeText(strings.get("app_lock.label.change_password"))
        } })
    }

    override fun onResume() {
        // Fingerprint is offered only when the properties allow it and lock data exists; every
        // other case ends in disableFingerprintAuth.
        if (properties!!.isFingerprintAllowed()) {
            if (store.readLockData() != null) {
                val useFp = store.readLockData()!!.useFingerprint
                view.showFingerprintDialogOnResume(useFp)
                return
            }
        }
        view.disableFingerprintAuth()
    }

    fun onRetry() {
        view.clearError()
        refreshAttemptsLeft()
        // Only an exact 0 starts recovery, so a stored -1 falls back to the configured maximum
        // first.
        if (attemptsLeft == 0) {
            ServiceLocator.scope.launch {
                collectResetAccounts(showRecovery = true)
            }
        }
    }

    override fun onTextSubmitted(password: String) {
        // Empty input is ignored and uses up no attempt.
        if (password.isEmpty()) return
        val account = store.readLockData()
        refreshAttemptsLeft()
        if (account != null) {
            if (account.lockPassword == password) {
                val current = store.readLockData()
                if (current != null) {
                    current.useFingerprint = false
                    store.writeLockData(current, object : LockDataSource.Callback<LockData> {})
                }

                // Writing -1 clears the counter, so the next refresh starts again from the
                // configured maximum.
                ServiceLocator.prefs("appLockPreferences")
                    .edit().putInt("appLeftAttempts", -1).apply()
                view.clearError()
                view.dismiss { activity ->
                    activity!!
                }
                return
            }
            // Floored at 0. For example, with a maximum of 3 and -1 stored: refresh gives 3, a
            // wrong password makes it 2, 2 is stored and the error shows 2; at 1 a wrong password
            // gives 0 and recovery starts. With no lock data nothing is counted.
            if (attemptsLeft > 0) attemptsLeft--
            ServiceLocator.prefs("appLockPreferences")
                .edit().putInt("appLeftAttempts", attemptsLeft).apply()
            if (attemptsLeft <= 0) {
                ServiceLocator.scope.launch {
                    collectResetAccounts(showRecovery = true)
                }
            } else {
                view.showError(strings.format("app_lock.error.password_wrong", attemptsLeft))
            }
        }
    }

    /**
     * The empty-account check runs in its own coroutine, so its order against the recovery launch
     * below is not fixed; a null or empty first list disables recovery in the view.
     */
    override fun onForgotPassword() {
        ServiceLocator.scope.launch {
            val flow = database.eventDao().watchAccounts()
            flow.distinctUntilChanged().first().let {
                if (it.isNullOrEmpty()) view.disableRecoverPassword()
            }
        }
        refreshAttemptsLeft()
        if (attemptsLeft == 0) {
            ServiceLocator.scope.launch {
                collectResetAccounts(showRecovery = true)
            }
        }
    }

    override fun onFingerprintResult(useFingerprint: Boolean?) {
        ServiceLocator.scope.launch {
            // A null or false result still sends the e-mails but ends with a toast instead of the
            // recovery alert.
            collectResetAccounts(showRecovery = useFingerprint == true)
        }
    }

    // The screen keeps nothing that outlives its view.
    override fun onDestroy() {
        resetJob?.cancel()
    }

    class ResetRunnable private constructor() : Runnable {
        lateinit var resource: ResetSession
        lateinit var handler: ResetHandler
        lateinit var rows: JsonRowCollector

        constructor(resource: ResetSession, handler: ResetHandler, rows: JsonRowCollector) : this() {
            this.resource = resource
            this.handler = handler
            this.rows = rows
        }

        /**
         * Calls handler.execute() and then reads rows.values; the three lateinit fields are set by
         * the public constructor.
         */
        override fun run() {
            handler.execute()
            val rowList = rows.values
        }
    }

    /**
     * Collects until cancelled, so each new distinct account list sends a fresh set of reset
     * e-mails under a new token.
     */
    private suspend fun collectResetAccounts(showRecovery: Boolean) {
        resetJob?.cancel()
        resetJob = currentCoroutineContext()[Job]
        val flow = database.eventDao().watchAccounts()
        flow.distinctUntilChanged().collect(object : FlowCollector<List<DBAccount>> {
            override
            suspend fun emit(accounts: List<DBAccount>) {
                // An empty list creates no token and sends nothing.
                if (accounts.isEmpty()) return

                val token = ResetToken()
                ServiceLocator.prefs("appLockPreferences")
                    .edit().putString("resetAppCode", token.toString()).apply()
                resetToken = token

                // the alert names the first account whose e-mail is not empty
                var firstEmail = ""
                // map is used only for its side effects; accounts with a null e-mail get no
                // request.
                accounts.map { account ->
                    if (account.email == null) return@map
                    val request = ResetRequest(resetToken!!.key, account.email)
                    if (firstEmail.isEmpty()) firstEmail = account.email.orEmpty()
                    sendResetEmail(account.email, request)
                }

                if (showRecovery) {
                    // accounts.size counts every account, including those skipped for having no
                    // e-mail.
                    showRecoveryInfo(firstEmail, accounts.size)
                } else {
                    view.showToastMessage(strings.get("app_lock.forgot_password.email_sent"))
                }
            }
        })
    }

    private fun refreshAttemptsLeft() {
        attemptsLeft =
            ServiceLocator.prefs("appLockPreferences").getInt("appLeftAttempts", -1).let {
                // The -1 default marks "never counted"; any other stored value, such as 2, is read
                // again and used as it stands.
                if (it == -1) properties!!.getMaxFailedAttempts() else ServiceLocator.prefs(
                    "appLockPreferences"
                ).getInt("appLeftAttempts", -1)
            }
    }

    private fun showRecoveryInfo(firstEmail: String, accountsAmount: Int) {
        view.hidePasswordField()
        view.disableTouchListener()
        // With 3 accounts the message is the sent text, the first e-mail, then others_accounts
        // formatted with 2; with one account the last part is left out.
        val message = if (accountsAmount > 1) strings.get("app_lock.error.forced_recovery_sent") + " " +
                firstEmail + " " + strings.format(
            "app_lock.error.others_accounts",
            accountsAmount - 1
        ) else strings.get("app_lock.error.forced_recovery_sent") + " " + firstEmail
        // trimIndent strips the shared indentation and keeps one blank line between the message
        // and the recovery hint.
        view.showAlertText(
            """
            $message
            
            ${strings.get("app_lock.error.hint_recover")}
            """.trimIndent()
        )
        view.setToolbarMenuResetMode()
    }

    private fun sendResetEmail(emailAccount: String?, resetRequest: ResetRequest) {
        val listener = object : LockResetApi.ResetListener {
            override fun onSuccess() {
                view.showToastMessage(strings.get("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(error: IOException) {
                view.showToastMessage(strings.get("app_lock.forgot_password.general_error"))
            }
        }

        // The shown caller skips null e-mails before it gets here.
        if (emailAccount == null) throw RuntimeException("EmailAccount is NULL!")
        val httpClient: OkHttpClient = ServiceLocator.httpClient()
        val encryptedRequest = ResetCrypto.encrypt(
            resetRequest,
            "" +
                    "" +
                    "" +
                    ""
        )
        val url = ServerConfig.baseUrl() + "app-lock/" + crypto.config.accountId() + "/reset"
        // toHttpUrl throws IllegalArgumentException if the composed URL is malformed.
        val urlHttpse = url.toHttpUrl().newBuilder().build()
        val json: JSONObject? = crypto.toJson(encryptedRequest)
        // When toJson returns null, no request is made and no toast is shown.
        if (json != null) {
            val body: RequestBody = RequestBody.create(
                "application/json".toMediaType(),
                json.toString()
            )
            val request: Request = Request.Builder()
                .url(urlHttpse.toString())
                .post(body)
                .build()
            // enqueue returns at once; the outcome reaches the listener only through
            // ResetEmailCallback.
            httpClient.newCall(request).enqueue(ResetEmailCallback(listener))
        }
    }
}
