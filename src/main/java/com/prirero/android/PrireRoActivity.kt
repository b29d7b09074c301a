package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ImageLoader
import app.SyncToastReceiver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.android.databinding.InAppNotificationLayoutBinding
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListNavDirections
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.activation.accountlogin.ActivationAccountResetPasswordFragment
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.holcim19.R
import common.ConnectionStateReceiver
import core.FunctionUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppLockManager
import o.ConnectivityChangedReceiver
import o.InAppNotificationPresenter
import o.Injection
import o.LogFacade

/**
 * The launcher activity. It hosts the navigation graph ([PrireRoNavHostFragment], starting at the
 * splash screen) and the bottom bar, takes the app's deep links, notification taps and navigation
 * intents, runs the functions other screens broadcast, and leaves the splash for the active event's
 * sync, the event list or the activation landing.
 */
class PrireRoActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrireroBinding
        private set

    /** The controller of the main navigation graph; set in [onCreate]. */
    lateinit var navController: NavController

    /** [navController] once it is set, else null. */
    val navigator: NavController?
        get() = if (::navController.isInitialized) navController else null

    /** The files last picked in a web view's file chooser (read by the photo upload). */
    var selectedFileUris: Array<Uri>? = null

    /** The navigation whose style the screen shows now (set by the accounts dialog). */
    var navigation: com.fasterxml.jackson.databind.JsonNode? = null
        private set

    private var loadingIndicator: ProgressBar? = null

    private val connectionStateReceiver = ConnectionStateReceiver(this)
    private val syncToastReceiver = SyncToastReceiver(this)
    private val connectivityChangedReceiver =
        ConnectivityChangedReceiver(ConnectivityChangedReceiver.ConnectivityListener())

    /** Runs the function whose URI is in the `target` extra, on the screen shown now. */
    private val functionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra(EXTRA_TARGET)?.let { executeFunction(it) }
        }
    }

    /** After an event is torn down, goes to the landing when no event is left, else to the list. */
    private val teardownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(EXTRA_TEARDOWN_TO_LANDING, false)) {
                openLanding()
            } else {
                openEventList()
            }
        }
    }

    /** Shows the in-app notification the extras describe on the bottom sheet. */
    private val inAppNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showInAppNotification(intent)
        }
    }

    /** The in-app notification sheet, added hidden to its coordinator layout the first time one shows. */
    private val inAppNotificationView by lazy {
        val sheet = InAppNotificationLayoutBinding.inflate(
            layoutInflater, binding.inAppNotificationCoordinatorLayout, false
        ).rootView
        val behavior = BottomSheetBehavior<View>().apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.inAppNotificationCoordinatorLayout.addView(
            sheet,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { this.behavior = behavior }
        )
        InAppNotificationView(sheet, behavior)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = navHostFragment() ?: PrireRoNavHostFragment().also {
            it.arguments = NavHostFragment.create(R.xml.nav_graph).arguments
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_constraint_layout, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
        navController = navHost.navController
        if (supportFragmentManager.findFragmentByTag("bottom_navigation") == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flBottomNavigation,
                com.prirero.android.bottombar.BottomNavigationNavFragment(), "bottom_navigation").commitNow()
        }
        registerReceivers()
        if (savedInstanceState == null) {
            if (!handleIntent(intent)) {
                leaveSplash()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back in the app: the app lock shows itself once its time has run out (LockCheckListener).
        AppLockManager.registerCallback(o.LockCheckListener(AppLockManager.getInstance(), supportFragmentManager))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        val broadcasts = LocalBroadcastManager.getInstance(this)
        broadcasts.unregisterReceiver(connectionStateReceiver)
        broadcasts.unregisterReceiver(syncToastReceiver)
        broadcasts.unregisterReceiver(functionReceiver)
        broadcasts.unregisterReceiver(teardownReceiver)
        broadcasts.unregisterReceiver(inAppNotificationReceiver)
        unregisterReceiver(connectivityChangedReceiver)
        super.onDestroy()
    }

    private fun registerReceivers() {
        val broadcasts = LocalBroadcastManager.getInstance(this)
        broadcasts.registerReceiver(connectionStateReceiver, IntentFilter(ACTION_CONNECTION_STATE))
        broadcasts.registerReceiver(syncToastReceiver, IntentFilter(ACTION_SYNC_TOAST))
        broadcasts.registerReceiver(functionReceiver, IntentFilter(ACTION_EXECUTE_FUNCTION))
        broadcasts.registerReceiver(teardownReceiver, IntentFilter(ACTION_TEARDOWN_EVENT))
        broadcasts.registerReceiver(inAppNotificationReceiver, IntentFilter(ACTION_IN_APP_NOTIFICATION))
        @Suppress("DEPRECATION")
        ContextCompat.registerReceiver(
            this,
            connectivityChangedReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Takes a navigation intent, a notification tap (through [NOTIFICATION_TAP] alone) or a deep link. Returns false when the intent
     * is none of these, so the start goes on from the splash.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        if (intent.hasExtra(EXTRA_NAV_DIRECTIONS_ID)) {
            navController.navigate(IntentNavDirections(intent))
            return true
        }
        if (intent.action == ACTION_NOTIFICATION && intent.component?.className == NOTIFICATION_TAP) {
            intent.getStringArrayListExtra(EXTRA_NOTIFICATION_URLS)?.forEach { executeFunction(it) }
            // A notification of another stored event opens that event; one of the current event
            // runs its app script.
            val eventId = intent.getStringExtra(EXTRA_NOTIFICATION_EVENT_ID)
            val repository = o.ServiceLocator.eventRepository()
            if (eventId != null && !(repository.hasEvent() && repository.event.eid == eventId &&
                    repository.event.pid == intent.getStringExtra(EXTRA_NOTIFICATION_PERSON_ID))) {
                startSync(eventId, SyncParams.openedFromEventList(false))
                return true
            }
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra(EXTRA_NOTIFICATION_APP_SCRIPT) as? AppScriptInfo)?.let {
                o.ServiceLocator.appScriptsExecutor().executeAppScript(it)
            }
            return false
        }
        val link = PrireRoIntent(intent)
        if (!link.validScheme) return false
        when (link.type) {
            PrireRoIntent.PrireRoIntentType.ACTIVATION ->
                startSync(ActivationIntent(intent).activationCode, SyncParams.isAnInvitation(false))
            PrireRoIntent.PrireRoIntentType.INVITATION -> saveInvitation(InvitationIntent(intent))
            PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK ->
                AppLockManager.getInstance().handleReset(ResetAppLockIntent(intent), supportFragmentManager)
            // The event lock's reset link asks for a new code of the current event.
            PrireRoIntent.PrireRoIntentType.RESET_EVENT_LOCK ->
                o.EventLockManager.showLockCommand(com.prirero.android.lock.data.LockCommand.SHOW_SET_LOCK, supportFragmentManager)
            // The password-reset link opens the new password page with its token.
            PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY -> navController.navigate(R.id.to_fragment_account_reset_password,
                androidx.core.os.bundleOf(ActivationAccountResetPasswordFragment.ARG_TOKEN to AccountLoginPasswordRecoveryIntent(intent).passwordResetToken))
            else -> return false
        }
        return true
    }

    /**
     * Leaves the splash: the active event is synced, else the event list opens when events are
     * stored, else the activation landing.
     */
    private fun leaveSplash() {
        lifecycleScope.launch {
            val dao = Injection.provideDatabase().eventDao()
            val (active, count) = withContext(Dispatchers.IO) { dao.activeEvent() to dao.countEvents() }
            when {
                active != null -> startSync(active.nodeUrl, SyncParams.openedFromEventList(false))
                count > 0 -> openEventList()
                else -> openLanding()
            }
        }
    }

    /** Stores the invited e-mail account, then opens the event list on its invitations, as a scanned invitation does. */
    private fun saveInvitation(invitation: InvitationIntent) {
        lifecycleScope.launch {
            val account = DBAccount(
                email = invitation.email,
                type = DBAccount.Type.Email,
                token = invitation.invitationToken
            )
            withContext(Dispatchers.IO) { Injection.provideDatabase().eventDao().insertAccount(account) }
            navController.navigate(EventListNavDirections(false, true), popUpToGraph())
        }
    }

    private fun openEventList() {
        navController.navigate(EventListNavDirections(false, false), popUpToGraph())
    }

    private fun openLanding() {
        navController.navigate(R.id.to_fragment_landing, null, popUpToGraph())
    }

    private fun popUpToGraph(): NavOptions =
        NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()

    private fun navHostFragment(): PrireRoNavHostFragment? =
        supportFragmentManager.fragments.filterIsInstance<PrireRoNavHostFragment>().firstOrNull()

    /** The fragment the navigation graph shows now, or null before it shows one. */
    private fun currentFragment(): Fragment? =
        navHostFragment()?.childFragmentManager?.primaryNavigationFragment

    private fun executeFunction(target: String) {
        val fragment = currentFragment() ?: return
        try {
            PrireRoFunction.create(FunctionUri.parse(target)).execute(fragment)
        } catch (e: Exception) {
            LogFacade.error(TAG, "Unable to execute function $target", e)
        }
    }

    /**
     * Shows an in-app notification: its icon, when it names one, is loaded first; the notification
     * shows with or without it.
     */
    private fun showInAppNotification(intent: Intent) {
        @Suppress("DEPRECATION")
        val content = intent.getSerializableExtra(EXTRA_IN_APP_CONTENT) as? InAppNotificationContent ?: return
        @Suppress("DEPRECATION")
        val style = intent.getSerializableExtra(EXTRA_IN_APP_STYLE) as? InAppNotificationStyle ?: return
        @Suppress("DEPRECATION")
        val script = intent.getSerializableExtra(EXTRA_IN_APP_ACTION) as? AppScriptInfo ?: AppScriptInfo()
        val factory = InAppNotificationPresenter(
            inAppNotificationView, content, script, intent.getIntExtra(EXTRA_IN_APP_DURATION, 0)
        ).imageRequestFactory
        val icon = style.icon
        if (icon.isNullOrEmpty()) {
            factory.create(null, style).start()
        } else {
            ImageLoader.loadImage(icon, this, PrireRoImageLoadingListener(factory, style))
        }
    }

    /** Opens the sync of the event at [path] (node URL or activation code). */
    fun startSync(path: String?, syncParams: SyncParams?) {
        navController.navigate(SyncFragment.syncFragmentDirections(path, syncParams, null))
    }

    fun setNavigation(navigation: com.fasterxml.jackson.databind.JsonNode?) {
        this.navigation = navigation
    }

    fun setLoading(loading: Boolean) {
        setLoadingIndicatorEnabled(loading)
    }

    /** Shows or hides a progress indicator over the whole screen. */
    fun setLoadingIndicatorEnabled(enabled: Boolean) {
        val indicator = loadingIndicator ?: ProgressBar(this).also {
            binding.root.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            loadingIndicator = it
        }
        indicator.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Hides (or shows again) the system bars and the bottom bar. */
    fun setFullscreenMode(fullscreen: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullscreen) {
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
            binding.flBottomNavigation.visibility = View.GONE
            o.MainApplication.instance.bottomNavigationHidden = true
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
            binding.flBottomNavigation.visibility = View.VISIBLE
            o.MainApplication.instance.bottomNavigationHidden = false
        }
    }

    fun hideBottomBar() {
        binding.flBottomNavigation.visibility = View.GONE
        o.MainApplication.instance.bottomNavigationHidden = true
    }

    companion object {
        private const val TAG = "PrireRoActivity"

        const val EXTRA_NAV_DIRECTIONS_ID = "NAV_DIRECTIONS_ID"
        const val ACTION_NOTIFICATION = "com.prirero.android.notification"
        /** The manifest's unexported alias of this activity that a notification's tap starts. */
        const val NOTIFICATION_TAP = "com.prirero.android.NotificationTap"
        const val EXTRA_NOTIFICATION_URLS = "notification_urls"
        const val EXTRA_NOTIFICATION_EVENT_ID = "event_id"
        const val EXTRA_NOTIFICATION_PERSON_ID = "person_id"
        const val EXTRA_NOTIFICATION_APP_SCRIPT = "app_script"
        const val ACTION_EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
        const val EXTRA_TARGET = "target"
        const val ACTION_TEARDOWN_EVENT = "SyncActivationUseCase.INTENT_TEARDOWN_EVENT"
        const val EXTRA_TEARDOWN_TO_LANDING = "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING"

        /**
         * The actions of the connection-state and sync-toast broadcasts. Their senders name them
         * in hidden strings, so these are the receivers' own names.
         */
        const val ACTION_CONNECTION_STATE = "ConnectionStateReceiver.INTENT_CONNECTION_STATE"
        const val ACTION_SYNC_TOAST = "SyncToastReceiver.INTENT_SYNC_TOAST"

        /**
         * The in-app notification broadcast, named by its senders in hidden strings too, and its
         * extras: the content, style and action (serializable) and the duration in seconds.
         */
        const val ACTION_IN_APP_NOTIFICATION = "InAppNotificationReceiver.INTENT_IN_APP_NOTIFICATION"
        const val EXTRA_IN_APP_CONTENT = "in_app_notification_content"
        const val EXTRA_IN_APP_STYLE = "in_app_notification_style"
        const val EXTRA_IN_APP_ACTION = "in_app_notification_action"
        const val EXTRA_IN_APP_DURATION = "in_app_notification_duration"
    }
}
