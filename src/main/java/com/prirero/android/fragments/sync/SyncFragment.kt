/*
 * Drives the screen shown while an event loads. It observes sync events from a SyncViewModel built
 * from the fragment arguments and reacts to each one: it shows loading text, rotates sponsor
 * images, shows an error dialog, or rebuilds navigation destinations and opens the home screen
 * once loading completes or the app is offline. Before opening home after a completed load, it
 * runs the notification-permission flow and stores the continuation in onPermissionChecked so the
 * launcher callback from onCreate can resume it. The activation storyboard runs through
 * safelyExecuteBeforeStartNav, which waits for an event lock to be set when locking is enabled.
 * Receivers live from onCreate to onDestroy, while the loading screen lives from onCreateView to
 * onDestroyView.
 */
package com.prirero.android.fragments.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.AppConfigStore
import o.LogFacade
import com.google.android.material.snackbar.Snackbar
import androidx.core.os.bundleOf
import common.ClassVault
import common.DecodeState
import androidx.navigation.NavDirections
import o.ErrorDialogHelper
import o.EventLockManager
import core.EventRepository
import o.HomeNavigation
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import common.NavGraphHelper
import androidx.navigation.NavOptions
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import o.ActionBuilder
import o.ServiceLocator
import o.SponsorImageLayout
import common.SpotManMenuState
import common.SpotManViewModel
import o.CoreLoadingScreen
import common.SyncViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import common.isNotificationPermissionRequired
import o.checkRegistration
import o.retryPendingRegistrations
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The repository supplies the current event for the watermark and activation-storyboard checks and
 * defaults to the one from ServiceLocator; openHomeFragment reads the event from ServiceLocator
 * directly instead.
 */
class SyncFragment(
    private val repository: EventRepository = ServiceLocator.eventRepository()
) : CoreFragment() {

    private val spotManViewModel: SpotManViewModel by activityViewModels()

    /**
     * Assigned in onCreate and cleared in onDestroy; the non-null getter below throws if used
     * outside that window.
     */
    private var _permissionRequest: ActivityResultLauncher<String>? = null
    private val permissionRequest: ActivityResultLauncher<String> get() = _permissionRequest!!
    /**
     * Continuation to run once the permission step ends; it is set by askNotificationPermissions
     * and cleared in onDestroyView, so a permission result that arrives after the view is gone
     * runs nothing.
     */
    private var onPermissionChecked: (() -> Unit)? = null
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Valid only between onCreateView and onDestroyView; navView throws outside that span, which
     * is why the theme receiver uses _navView instead.
     */
    private var _navView: CoreLoadingScreen? = null
    private val navView: CoreLoadingScreen get() = _navView!!
    private var snackbar: Snackbar? = null
    /**
     * Reruns the before-start step whenever the "before_start_executed" local broadcast arrives;
     * it is registered in onCreate and unregistered in onDestroy.
     */
    private val beforeStartExecutedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = safelyExecuteBeforeStartNav()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the loading screen from the default theme with an empty Themer cache rather than
        // from whatever theme was current.
        val themeHelper = ThemeHelper.getInstance()
        themeHelper.currentTheme = themeHelper.defaultTheme
        Themer.clearCache()
        hasToolbar = false
        ServiceLocator.localBroadcasts().registerReceiver(beforeStartExecutedReceiver, IntentFilter("before_start_executed"))
        // Refreshes the loading screen on theme updates; the safe call skips the refresh when no
        // view exists.
        themeUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                _navView?.refresh()
            }
        }
        ServiceLocator.localBroadcasts().registerReceiver(
            themeUpdateReceiver,
            IntentFilter(decodeString(true, 240, 29, 60, charArrayOf()).intern())
        )
        // Registration happens in onCreate because the activity-result API requires launchers to
        // be registered before the fragment is started. On a grant it repeats the registration and
        // scheduling steps that askNotificationPermissions runs when no permission is needed; on a
        // refusal it only logs to RUM, and the stored continuation runs in both cases.
        _permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                GlobalRum.get().addError("Pax notification permission refused.", RumErrorSource.LOGGER, null, emptyMap())
            } else {
                checkRegistration()
                retryPendingRegistrations()
                app.NotificationScheduler.instance().fetchAndSchedule()
            }
            onPermissionChecked?.invoke()
        }
    }
    private lateinit var themeUpdateReceiver: BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateThemedView(container, inflater, R.layout.fragment_sync, android.R.style.Theme_Black_NoTitleBar, false)
        // Scoped to this fragment; the factory receives the bundle built by syncArguments.
        syncViewModel = ViewModelProvider(this, SyncViewModel.Factory(arguments)).get(SyncViewModel::class.java)
        // getContentIfNotHandled marks the event consumed, so each event is handled once even when
        // LiveData redelivers it to a recreated view; the wrapper itself, not its content, is then
        // passed on.
        syncViewModel.syncEvents().observe(viewLifecycleOwner) { syncEvent ->
            if (syncEvent.getContentIfNotHandled() != null) {
                manageSyncAction(syncEvent)
            }
        }
        _navView = CoreLoadingScreen(this, view)
        return navView.rootView()
    }

    /**
     * The casts below rely on each event type arriving in its matching subclass; a mismatch throws
     * ClassCastException.
     */
    private fun manageSyncAction(syncEvent: SyncEvent) {
        when (syncEvent.type) {
            SyncEventType.START_ACTIVATION -> {
                navView.setLoadingText(trHelper.translate("instantiation.activating"))
                navView.show()
            }
            SyncEventType.EVENT_LOADING -> {
                // Loading hides the bottom bar and may trigger the storyboard action before any
                // home navigation happens.
                removeBottomBar()
                safelyExecuteBeforeStartNav()
                // show the sponsors of the theme, if any
                val sponsors = ThemeHelper.getInstance().themeDocument().default.get("sponsors")
                if (sponsors != null) {
                    val navView = navView
                    // Starts immediately and repeats every 2 seconds on the loading screen's
                    // executor, which onDestroyView shuts down to stop the rotation.
                    navView.executor!!.scheduleAtFixedRate(SponsorImageLayout(navView, sponsors), 0L, 2L, TimeUnit.SECONDS)
                }
            }
            SyncEventType.EVENT_LOADING_COMPLETE -> {
                updateStatusBarTheme()
                val (navDoc) = syncEvent as LoadingCompleteSync
                preloadSpotmanMenu()
                hideConnectivitySnackbar()
                // Home navigation waits until the permission flow finishes, whether the permission
                // is granted, refused or not needed.
                askNotificationPermissions(onPermissionChecked = { openHomeFragment(navDoc, false) })
            }
            SyncEventType.ERROR -> {
                val (uiErrorCode, i18nKey, hasAccount) = syncEvent as ErrorSync
                // hasAccount decides what dismissing the dialog does; see showErrorDialog.
                showErrorDialog(uiErrorCode, i18nKey, hasAccount)
            }
            // The offline path opens the offline home at once and skips the status-bar update,
            // menu preload, snackbar dismissal and permission flow.
            SyncEventType.OFFLINE -> (syncEvent as OfflineSync).navDocHome.let { navDoc -> openHomeFragment(navDoc, true) }
            else -> {}
        }
    }

    private fun updateStatusBarTheme() {
        view?.let { theView ->
            ViewCompat.getWindowInsetsController(theView)?.let { controller ->
                val isLight = ContrastModeHelper.Appearance.Light == ServiceLocator.contrastModeHelper().appearance
                controller.isAppearanceLightStatusBars = isLight
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.hide()
        }
    }

    override fun onDestroyView() {
        // Watermark and lock handling run before the view is torn down, while
        // parentFragmentManager and the activity are still reachable.
        showOrHideWatermark()
        showEventLockEventually()

        onPermissionChecked = null
        // Stops the sponsor rotation scheduled during loading; the executor may be null, hence the
        // safe call.
        navView.executor?.shutdown()
        _navView = null
        super.onDestroyView()
    }

    private fun showOrHideWatermark() {
        // Without an event, the watermark view is left as it is; watermark states other than
        // VISIBLE and GONE also leave it unchanged.
        if (!repository.hasEvent()) return
        val watermarkState = WatermarkViewModel(repository.event).watermarkState()
        val rootView: View? = activity?.findViewById(R.id.watermark)
        when (watermarkState) {
            WatermarkViewModel.WatermarkState.VISIBLE -> rootView?.setVisibility(View.VISIBLE)
            WatermarkViewModel.WatermarkState.GONE -> rootView?.setVisibility(View.GONE)
            else -> { }
        }
    }

    private fun showEventLockEventually() {
        EventLockManager.showLock(parentFragmentManager)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(beforeStartExecutedReceiver)
        _permissionRequest = null
        super.onDestroy()
    }

    /**
     * The menu is preloaded at most once: it is skipped when the config document is missing or
     * SpotManMenuState reports it loaded. A mapping failure is logged and ignored so home
     * navigation still proceeds.
     */
    private fun preloadSpotmanMenu() {
        val navDocData: Map<String, Any>? = AppConfigStore.getInstance().configDocuments()[decodeString(false, 258, 6, 11, charArrayOf()).intern()]

        if (navDocData != null && !SpotManMenuState.isLoaded()) {
            try {
                val navDoc = ObjectMapperFactory.objectMapper().convertValue(navDocData, EnumNavDoc::class.java)
                SpotManViewModel.preloadMenu(spotManViewModel, navDoc)
            } catch (e: Exception) {
                LogFacade.log("Exception mapping new navdoc")
            }
        }
    }

    private fun hideConnectivitySnackbar() {
        snackbar?.dismiss()
    }

    /**
     * Rebuilds navigation before leaving. The offline-home destination is removed and added again,
     * an animated action to it is registered, and the nav document's destinations are added; the
     * graph then holds them whichever branch navigates.
     */
    private fun openHomeFragment(navDoc: NavDoc, isOffline: Boolean) {
        val navController = NavHostFragment.findNavController(this)
        val navigatorProvider = navController.navigatorProvider
        val graph = navController.graph

        val offlineHome = graph.findNode(R.id.fragment_offline_home)
        if (offlineHome != null) graph.remove(offlineHome)
        NavGraphHelper.addDestination(navigatorProvider, graph, NavDirectionsType.OfflineHome, R.id.fragment_offline_home)
        val options = NavOptions.Builder()
            .run {
                setEnterAnim(R.anim.nav_anim_enter)
                setExitAnim(R.anim.nav_anim_exit)
                setPopEnterAnim(R.anim.nav_anim_enter)
                setPopExitAnim(R.anim.nav_anim_exit)
                build()
            }

        graph.putAction(R.id.to_fragment_offline_home,
            NavAction(R.id.fragment_offline_home, options, Bundle(0)))
        NavGraphHelper.addNavDocDestinations(navController.navigatorProvider, navController.graph, navDoc)

        if (isOffline) {
            val navDirections = HomeNavigation.ToOfflineHomeAction()
            val navOptions = NavGraphHelper.defaultNavOptions()
            navController.navigate(navDirections, navOptions)
        } else {
            val navDirections = HomeNavigation.ToHomeAction(navDoc)
            val navOptions = NavOptions.Builder()
                .run {
                    // Popping up to nav_graph inclusively clears the back stack, so Back from home
                    // does not return to this sync screen.
                    setPopUpTo(R.id.nav_graph, true, false)
                    build()
                }
            navController.navigate(navDirections, navOptions)
        }
        // Runs again after navigation; the storyboard flag in executeBeforeStartNav keeps the
        // action from repeating for the same event.
        safelyExecuteBeforeStartNav()

        val activationListeners = ServiceLocator.eventActivationListeners()
        val event = ServiceLocator.eventRepository().event
        // Listeners for the event are removed as they are fired, so each registered listener runs
        // once per activation; a key mapped to null is skipped.
        if (activationListeners.listeners.containsKey(event) && activationListeners.listeners[event] != null) {
            val listeners = activationListeners.listeners.remove(event) ?: emptyList()
            for (listener in listeners) {
                listener.onEventActive(event)
            }
        }
        // The event's live updates (signals, in-app notifications) come over its web socket.
        ServiceLocator.signalRegistry().connect()
    }

    private fun askNotificationPermissions(onPermissionChecked: () -> Unit) {
        // Stored before launching, because the permission callback registered in onCreate reads
        // this field rather than the parameter.
        this.onPermissionChecked = onPermissionChecked
        // When no runtime permission is needed, the grant branch runs directly and the
        // continuation is called synchronously.
        if (!isNotificationPermissionRequired()) {
            checkRegistration()
            retryPendingRegistrations()
            app.NotificationScheduler.instance().fetchAndSchedule()
            onPermissionChecked()
        } else {
            permissionRequest.launch("android.permission.POST_NOTIFICATIONS", null)
        }
    }

    private fun showErrorDialog(uiErrorCode: Int, i18nKey: String, hasAccount: Boolean) {
        // Dismissing the dialog pops back to the previous screen when the user has an account, and
        // otherwise finishes the activity.
        ErrorDialogHelper.showErrorDialog(parentFragmentManager, uiErrorCode, i18nKey, null) {
            if (hasAccount) {
                parentFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
    }

    private fun removeBottomBar() {
        val activity = activity
        if (activity is PrireRoActivity) {
            activity.hideBottomBar()
        }
    }

    /**
     * Entered from loading, from home navigation and from the broadcast receiver. When locking is
     * enabled but no lock is set yet, it shows the set-lock command and defers the action until
     * doOnLockSet fires.
     */
    private fun safelyExecuteBeforeStartNav() {
        if (EventLockManager.isEnabled()) {
            if (EventLockManager.isLockSet()) {
                executeBeforeStartNav()
            } else {
                EventLockManager.showLockCommand(LockCommand.SHOW_SET_LOCK, parentFragmentManager)
                EventLockManager.doOnLockSet { executeBeforeStartNav() }
            }
        } else {
            executeBeforeStartNav()
        }
    }

    /** Runs the activation storyboard action configured for the event, if it has not been checked yet. */
    private fun executeBeforeStartNav() {
        if (!repository.hasEvent()) return
        val event = repository.event

        // The action runs only once per event: the flag below is set even when neither branch
        // runs, so the config is read only until the first check.
        if (!event.isActivationStoryboardChecked && AppConfigStore.getInstance().configDocuments().containsKey(ACTIVATION_STORYBOARD_CONFIG_KEY)) {
            // Throws if the config entry is not a map.
            val actStoryboardConfig = AppConfigStore.getInstance().configDocuments()[ACTIVATION_STORYBOARD_CONFIG_KEY] as Map<*, *>
            val document = actStoryboardConfig["document"]
            // The as? cast yields null for a missing or non-Boolean value, so only a literal true
            // enables the edit-profile branch.
            val editProfile = actStoryboardConfig[EDIT_PROFILE_KEY] as? Boolean
            // A document wins over edit_profile; when both are set, only the document is opened.
            if (document != null) {
                val config = mapOf<String, Any?>(
                    "method" to OPEN_DOC_KEY,
                    "params" to document
                )

                val command = ActionBuilder.fromMap(config)
                val runner = command.build()
                runner.execute(this)
            } else if (editProfile == true) {
                val config = mapOf<String, Any?>(
                    "method" to RUN_SCRIPT_KEY,
                    "params" to mapOf("path" to ACTION_EDIT_PROFILE_KEY)
                )
                val command = ActionBuilder.fromMap(config)
                val runner = command.build()
                runner.execute(this)
            }
            event.isActivationStoryboardChecked = true
            // Saved on the application scope so the write can finish after this fragment is gone.
            ServiceLocator.applicationScope.launch {
                repository.saveEvent(event)
            }
        }
    }

    override fun getViewName(): String = "sync"

    companion object {

        const val ACTION_EDIT_PROFILE_KEY = "actions/edit-profile"
        const val ACTIVATION_PLUS_KEY = "activation_plus"
        const val ACTIVATION_STORYBOARD_CONFIG_KEY = "actstoryboard_config"
        const val DOC_KEY = "document"
        const val EDIT_PROFILE_KEY = "edit_profile"
        const val IS_INVITATION = "is_invitation"
        const val LOAD_OFFLINE_DATA = "load_offline_data"
        const val NAV_NAME = "instantiation_nav"
        const val OPEN_DOC_KEY = "openDocument"
        const val OPEN_FROM_LOGIN_SCREEN_ARG = "open_from_login_screen"
        const val PATH_KEY = "path"
        const val RUN_SCRIPT_KEY = "runscript"

        private const val STRING_KEY = 1824209882
        private val methodNameData = byteArrayOf()

        /**
         * The arguments bundle is built once, when the directions object is created.
         */
        @JvmStatic
        fun syncFragmentDirections(
            nodeUri: String?,
            syncParams: SyncParams?,
            activationPlus: NodeInfo.ActivationPlus?
        ): NavDirections = object : NavDirections {
            override val arguments: Bundle = syncArguments(nodeUri, syncParams, activationPlus)

            override val actionId: Int
                get() = R.id.to_fragment_sync
        }

        fun syncArguments(nodeUri: String?, syncParams: SyncParams?, activationPlus: NodeInfo.ActivationPlus?): Bundle {
            // && binds tighter than ||, so this is true when activationPlus exists or when
            // syncParams exists and was opened from the event list; with both null it is false.
            // With syncParams null, offline loading defaults to true.
            val isInvitation = activationPlus != null || syncParams != null && syncParams.isOpenedFromTheEventList()
            return bundleOf(
                PATH_KEY to nodeUri,
                IS_INVITATION to isInvitation,
                LOAD_OFFLINE_DATA to (syncParams?.shouldLoadOfflineData() ?: true),
                ACTIVATION_PLUS_KEY to activationPlus
            )
        }

        // Decodes a string that was encoded at build time.
        private fun decodeString(reverse: Boolean, offset: Int, shift: Int, length: Int, encoded: CharArray): String {
            // The loop has no increment of its own: state.index moves only through the second
            // hidden call, which receives state. Each character gets offset added and is then
            // transformed by the first hidden call together with STRING_KEY.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val encodedChar = chars[position]
                chars[position] = invokeHidden(
                    3, 12136.toChar(), 334, decodeMethodName(0, 0, 0),
                    arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                    encodedChar.code, STRING_KEY
                ) as Char
                invokeHidden(
                    3, 25246.toChar(), 314, decodeMethodName(0, 0, 1),
                    arrayOf(Any::class.java, Any::class.java),
                    state, state
                )
            }
            // Rotates left by shift: the characters from index shift onward move to the front and
            // the first shift characters move to the end. For example, "abcde" with shift 2
            // becomes "cdeab".
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Optionally reverses the rotated result, again advancing state.index through the
            // hidden call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    invokeHidden(
                        3, 25246.toChar(), 314, decodeMethodName(0, 0, 1),
                        arrayOf(Any::class.java, Any::class.java),
                        state, state
                    )
                }
                chars = reversed
            }
            return String(chars)
        }

        // Calls a static method of a class kept hidden by the build; rethrows the cause of a failed call.
        private fun invokeHidden(
            classIndex: Int,
            classKey: Char,
            classOffset: Int,
            methodName: String,
            parameterTypes: Array<Class<*>?>,
            vararg args: Any?
        ): Any? {
            try {
                // The method is static, so it is invoked with a null receiver.
                val hiddenClass = ClassVault.load(classIndex, classKey, classOffset) as Class<*>
                return hiddenClass.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps reflection wrappers such as
                // InvocationTargetException, so callers see the exception the invoked method
                // threw.
                throw e.cause ?: e
            }
        }

        /**
         * Builds an ISO-8859-1 string of first*2+1 bytes. The first byte is third*2+110, and each
         * following byte adds the next data value to the previous byte, starting at index
         * second*4+4. For example, first=1 writes three bytes: v, v+data[i] and
         * v+data[i]+data[i+1].
         */
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            val length = first * 2 + 1
            val data: ByteArray? = methodNameData
            var index = second * 4 + 4
            var value = third * 2 + 110
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            // With no data, reading starts one entry later and the start value grows by last.
            if (data == null) {
                index++
                value = last + value
            }
            while (true) {
                position++
                out[position] = value.toByte()
                // The break comes before any data read, so a one-byte result never touches data.
                if (position == last) {
                    break
                }
                val next = data!![index]
                index++
                value += next
            }
            // each byte becomes the char with the same unsigned value
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
