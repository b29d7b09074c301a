package o

import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ConnectivityObserver
import app.EventManager
import app.SessionRenewalUseCase
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import common.AnalyticsTracker
import common.EspressoIdlingResource
import common.ViewUtils.Localizer
import core.EventLogger
import core.EventRepository
import core.ForegroundTracker
import core.SessionProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's one service locator: each member hands on a singleton that [Injection] builds, so the
 * same instance reaches every caller. The callers name its members in several forms (for example
 * `scope`, `appScope` and `applicationScope()`); each form is kept here as a one-line alias.
 */
object ServiceLocator {

    /** The application-wide coroutine scope (main dispatcher, supervisor job, errors reported). */
    @JvmStatic
    val applicationScope: CoroutineScope
        get() = Injection.scope

    @JvmStatic
    fun applicationScope(): CoroutineScope = applicationScope

    @JvmStatic
    val appScope: CoroutineScope
        get() = applicationScope

    @JvmStatic
    val scope: CoroutineScope
        get() = applicationScope

    @JvmStatic
    val defaultScope: CoroutineScope
        get() = applicationScope

    @JvmStatic
    val coroutineScope: CoroutineScope
        get() = applicationScope

    /** The encrypted preferences file [name] ([Injection.getEncryptedPreferences]). */
    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences = Injection.getEncryptedPreferences(name)

    private val activationSettings by lazy {
        app.ActivationSettings(sharedPreferences(app.ActivationSettings.PREFERENCES_NAME))
    }

    /** The activation's stored settings (the brand the user set, …). */
    @JvmStatic
    fun activationSettings(): app.ActivationSettings = activationSettings

    /** The brand store of the set-branding dialog, over the activation settings. */
    @JvmStatic
    fun rebrandingRepository(): RebrandingRepository = RebrandingRepository(activationSettings)

    private val activationRepository by lazy { com.prirero.android.activation.data.ActivationNetworkDataSource() }

    /** Asks the public app's address for its event (the activation data model's repository). */
    @JvmStatic
    fun activationRepository(): common.ActivationRepository = activationRepository

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences = sharedPreferences(name)

    @JvmStatic
    fun getSharedPreferences(name: String): SharedPreferences = sharedPreferences(name)

    /** The app lock's data source; it keeps the lock's properties once loaded (one instance). */
    @JvmStatic
    val lockPropertiesLoader: LockStateProvider by lazy { LockStateProvider(LocalLockDataSource()) }

    @JvmStatic
    fun prefs(name: String): SharedPreferences = sharedPreferences(name)

    @JvmStatic
    fun securePreferences(name: String): SharedPreferences = sharedPreferences(name)

    @JvmStatic
    fun okHttpClient(): OkHttpClient = Injection.okHttpClient

    @JvmStatic
    fun httpClient(): OkHttpClient = okHttpClient()

    @JvmStatic
    fun retrofit(): Retrofit = Injection.retrofit

    /** The live-stream REST calls (data.LiveStreamRepository). */
    val streamService: app.LiveStreamApi by lazy { Injection.retrofit.create(app.LiveStreamApi::class.java) }

    @JvmStatic
    fun database(): PrireRoDB = Injection.provideDatabase()

    @JvmStatic
    fun localBroadcastSender(): LocalBroadcastManager = Injection.localBroadcastSender

    @JvmStatic
    fun localBroadcasts(): LocalBroadcastManager = localBroadcastSender()

    @JvmStatic
    fun broadcastManager(): LocalBroadcastManager = localBroadcastSender()

    @JvmStatic
    fun broadcaster(): LocalBroadcastManager = localBroadcastSender()

    @JvmStatic
    fun localBroadcaster(): LocalBroadcastManager = localBroadcastSender()

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = Injection.contrastModeHelper

    /** Told by the screens when they are shown. */
    @JvmStatic
    fun viewTracker(): ScrollableViewTracker = Injection.scrollableViewTracker

    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = contrastModeHelper()

    @JvmStatic
    fun getContrastHelper(): ContrastModeHelper = contrastModeHelper()

    @JvmStatic
    fun createContrastModeHelper(): ContrastModeHelper = contrastModeHelper()

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = Injection.legalRequirementsManager

    @JvmStatic
    fun cachedLegalDocumentsStoreManager(): CachedLegalDocumentsStoreManager =
        Injection.legalDocumentsStoreManager

    @JvmStatic
    fun contentUpdateManager(): ContentUpdateManager = Injection.contentUpdateManager

    @JvmStatic
    fun contentUpdates(): ContentUpdateManager = contentUpdateManager()

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = Injection.appScriptsExecutor

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = appScriptsExecutor()

    @JvmStatic
    fun scripts(): AppScriptsExecutor = appScriptsExecutor()

    @JvmStatic
    fun appScriptRunner(): AppScriptsExecutor = appScriptsExecutor()

    @JvmStatic
    fun getScriptExecutor(): AppScriptsExecutor = appScriptsExecutor()

    @JvmStatic
    fun executor(): AppScriptsExecutor = appScriptsExecutor()

    /**
     * The people the participants search script ("chats/participants_search") finds for [searchTerm].
     */
    suspend fun searchRecipients(searchTerm: String): List<com.prirero.android.models.Recipient> =
        RumFeature.Companion().also { it.searchParticipants(searchTerm) }.participants.orEmpty()
            .map { com.prirero.android.models.Recipient(it) }

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = Injection.localAppScriptsExecutor

    private val idlingResource by lazy { EspressoIdlingResource() }

    /** Counts the loads and app scripts under way (one for the whole app). */
    @JvmStatic
    fun espressoIdlingResource(): EspressoIdlingResource = idlingResource

    @JvmStatic
    fun userInfoProvider(): EventRepository = Injection.eventRepository

    /** The active event and the requests to its node (the same [userInfoProvider] under the callers' names). */
    @JvmStatic
    fun eventRepository(): EventRepository = userInfoProvider()

    @JvmStatic
    fun eventStore(): EventRepository = userInfoProvider()

    @JvmStatic
    fun eventProvider(): EventRepository = userInfoProvider()

    @JvmStatic
    fun currentEventProvider(): EventRepository = userInfoProvider()

    @JvmStatic
    fun eventManager(): EventRepository = userInfoProvider()

    @JvmStatic
    fun appState(): EventRepository = userInfoProvider()

    @JvmStatic
    fun userSession(): EventRepository = userInfoProvider()

    @JvmStatic
    fun current(): EventRepository = userInfoProvider()

    /** The first use of this object runs its initialisers, so calling this is enough to set it up. */
    @JvmStatic
    fun ensureInitialized() = Unit

    private val eventManager by lazy { EventManager(userInfoProvider()) }

    /** The listeners waiting for an event to become the active one. */
    @JvmStatic
    fun eventActivationListeners(): EventManager = eventManager

    /** The event's settings, such as whether avatars without a photo show the user's initials. */
    @JvmStatic
    fun getSettings(): EventRepository = userInfoProvider()

    @JvmStatic
    fun getThemeManager(): EventRepository = userInfoProvider()

    @JvmStatic
    fun dataProvider(): EventRepository = userInfoProvider()

    @JvmStatic
    fun eventHttpClient(): EventRepository = userInfoProvider()

    private val configOptionsRepository by lazy { ConfigOptionsRepository() }

    /** The remote filters' options and selections by data-source path: one store for a list and its filters screen. */
    @JvmStatic
    fun logStore(): ConfigOptionsRepository = configOptionsRepository

    @JvmStatic
    fun docRepository(): ConfigOptionsRepository = configOptionsRepository

    @JvmStatic
    fun eventHolder(): EventRepository = userInfoProvider()

    @JvmStatic
    fun repository(): EventRepository = userInfoProvider()

    /** The session's event holder, as the native-call function asks for it. */
    fun session(): EventRepository = userInfoProvider()

    /** Who this installation is as a client (its device id), for the native-call function. */
    fun clientInfo(): shared.DeviceInfo = shared.DeviceInfo

    @JvmStatic
    fun reconnectJob(): ReconnectJob = Injection.reconnectJob

    @JvmStatic
    fun offlineState(): ReconnectJob = reconnectJob()

    /** Renews the active event's server session when a request is refused ([Injection.executorManager]). */
    @JvmStatic
    fun authRefresher(): SessionRenewalUseCase = Injection.executorManager

    /** Whether the device and the event's server are reachable ([Injection.connectivityMapper]). */
    @JvmStatic
    fun connectivityObserver(): ConnectivityObserver = Injection.connectivityMapper

    @JvmStatic
    fun featureFlags(): FeatureFlags = FeatureFlags

    /** The app's analytics tracker. */
    @JvmStatic
    fun analytics(): AnalyticsTracker = AnalyticsTracker.getInstance()

    /** The flags of the app and manifest config ([Injection.deviceProvider]), under the callers' names. */
    @JvmStatic
    val appSettings: Lazy<FeatureFlagProvider> = lazy { Injection.deviceProvider }

    @JvmStatic
    fun configurationManager(): FeatureFlagProvider = Injection.deviceProvider

    /** The app's translations (one instance, whichever of these names a caller uses). */
    @JvmStatic
    fun translations(): Localizer = Localizer.getInstance()

    @JvmStatic
    fun getTranslations(): Localizer = translations()

    @JvmStatic
    fun translator(): Localizer = translations()

    @JvmStatic
    fun getTranslator(): Localizer = translations()

    @JvmStatic
    fun translationHelper(): Localizer = translations()
    /** Marks a step of a user action for tracing (the presenters call it around their clicks); nothing records it here. */
    fun trace() {}

    @JvmStatic
    fun translationManager(): Localizer = translations()

    @JvmStatic
    fun localization(): Localizer = translations()

    @JvmStatic
    fun localizer(): Localizer = translations()

    @JvmStatic
    fun strings(): Localizer = translations()

    @JvmStatic
    fun getStrings(): Localizer = translations()

    @JvmStatic
    fun getStringProvider(): Localizer = translations()

    @JvmStatic
    fun fontManager(): Localizer = translations()

    /** The screens' translation helper (their `trHelper`). */
    @JvmStatic
    fun getTrackingHelper(): Localizer = translations()

    @JvmStatic
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    private val sessionProvider by lazy { SessionProvider() }

    private val foregroundTracker by lazy { ForegroundTracker() }

    private val eventLogger by lazy { EventLogger() }

    @JvmStatic
    fun sessionProvider(): SessionProvider = sessionProvider

    @JvmStatic
    fun foregroundTracker(): ForegroundTracker = foregroundTracker

    @JvmStatic
    fun eventLogger(): EventLogger = eventLogger

    private val activationSession by lazy { core.ActivationSession() }

    private val navigationManager by lazy { core.NavigationManager() }

    /** The activation under way (reset by each new activation). */
    @JvmStatic
    fun activationSession(): core.ActivationSession = activationSession

    @JvmStatic
    fun navigationManager(): core.NavigationManager = navigationManager

    /** The active event and its loading ([userInfoProvider] under the activation's name). */
    @JvmStatic
    fun eventLoader(): EventRepository = userInfoProvider()

    /** The event's content sync ([syncManager] under the activation's name). */
    @JvmStatic
    fun syncScheduler(): app.SyncManager = syncManager

    private val activityTracker by lazy { com.prirero.android.di.ActivityTracker() }

    /** The picture-in-picture screens about to start (the conversation screen announces a video call). */
    @JvmStatic
    fun screencastActivityPicker(): com.prirero.android.di.ActivityTracker = activityTracker

    /** The video call in progress, the events repository of VideoSessionViewModel. */
    @JvmStatic
    fun streamingEventsRepository(): VideoCallSession = VideoCallModule.videoCallSession()

    /** This locator (for the callers that reach it through `instance`). */
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    @JvmStatic
    val mainScope: CoroutineScope
        get() = applicationScope

    private val syncManagerInstance by lazy { app.SyncManager(userInfoProvider(), applicationScope) }

    /** The sync of the current event's content and its state. */
    @JvmStatic
    val syncManager: app.SyncManager
        get() = syncManagerInstance

    @JvmStatic
    fun syncManager(): app.SyncManager = syncManager

    private val offlineFilter by lazy { CrossPlatformTransitAttributes() }

    /** Which menu rows and bottom-bar items work offline. */
    @JvmStatic
    fun rowFilter(): app.NavigationItemFilter = offlineFilter

    @JvmStatic
    fun offlineAvailability(): app.NavigationItemFilter = rowFilter()

    private val inAppNotifications by lazy { common.InAppNotificationBus() }

    /** The in-app notifications that app scripts post (postInAppNotification). */
    @JvmStatic
    fun inAppNotificationBus(): common.InAppNotificationBus = inAppNotifications

    private val webSocketManager by lazy { AppWebSocketManager() }

    /** The signals of the event's web socket and their listeners (the signal function). */
    @JvmStatic
    fun signalRegistry(): AppWebSocketManager = webSocketManager

    private val chatRepository by lazy { app.ChatRepository(eventActivationListeners()) }

    /** The in-app chat: whether a chat push may be handed to it (display-message push). */
    @JvmStatic
    fun chatRepository(): app.ChatRepository = chatRepository

    private val currentLiveStream by lazy { app.CurrentLiveStream() }

    /** The live stream the user is watching. */
    @JvmStatic
    fun liveStreamRepository(): app.CurrentLiveStream = currentLiveStream

    /** The REST posts of the app's own analytics (the same plain post the live stream sends). */
    @JvmStatic
    val analyticsApi: app.LiveStreamApi
        get() = streamService

    /** The analytics events kept while the device was offline ([Injection.trackingStore]). */
    @JvmStatic
    val sharedOfflineEventStore: TrackingStore
        get() = Injection.trackingStore
}
