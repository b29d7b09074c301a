/*
 * Builds and holds the app's shared dependencies as one singleton, mostly lazy properties that
 * form a chain: okHttpClient feeds the Retrofit instances, which create the API services, which
 * feed repositories and managers. initInjection must run first, because it assigns the encrypted
 * Room database and the lateinit managers and broadcaster. Properties that read prireRoDb,
 * localBroadcastSender or provideDatabase throw on first access before that. Because Kotlin's lazy
 * keeps no value when its initializer throws, a failed access is retried on the next one. All
 * coroutine-based components share the single scope below.
 */
package o

import o.LogFacade
import core.EventRepository
import app.ConnectivityObserver
import o.FeatureFlagProvider
import o.FeatureFlags.Config as DefaultDeviceProvider
import app.InfoApi
import app.RenewSessionApi
import app.SessionRenewalUseCase
import app.SessionRenewer
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.contentupdates.ContentUpdateManagerImpl
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import androidx.room.Room
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Holds the application-wide dependencies. [initInjection] has to run before the
 * database-backed components are accessed.
 */
object Injection {

    /**
     * Used twice: as the name of the encrypted preferences file and as the boolean key inside it.
     * That key records that the one-time cleanup of external files has succeeded.
     */
    private const val dbCleanedKeyName: String = "db_cleaned_key"

    private const val DATABASE_NAME = "prirero.db"

    /**
     * Assigned only in initInjection. provideDatabase guards reads, but trackingStore and
     * contentUpdateManager read it directly, so they throw UninitializedPropertyAccessException if
     * first touched before initInjection.
     */
    private lateinit var prireRoDb: PrireRoDB

    /**
     * Assigned in initInjection; the private setter keeps other code from replacing it.
     */
    @JvmStatic
    lateinit var legalDocumentsStoreManager: CachedLegalDocumentsStoreManager
        private set

    @JvmStatic
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set

    /**
     * Assigned as the last step of initInjection, so lazy properties that pass it on
     * (executorManager, connectivityMapper, contentUpdateManager) must not be first touched before
     * that call finishes.
     */
    @JvmStatic
    lateinit var localBroadcastSender: LocalBroadcastManager
        private set

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     * Exceptions left uncaught by launched coroutines go to LogFacade.report instead of the
     * default handler.
     */
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            LogFacade.report(exception)
        }
    )

    /**
     * The same jar instance is installed in okHttpClient and therefore in every client derived
     * from it.
     */
    @JvmStatic
    val cookieJar: WebViewCookieJar by lazy { WebViewCookieJar() }

    @JvmStatic
    val httpCache: Cache by lazy {
        val file = File(MainApplication.instance.cacheDir, "http_cache")
        // 100 * 1024 * 1024 = 104,857,600 bytes. The product still fits in Int before it is
        // widened to Long.
        val size = (100 * 1024 * 1024).toLong()
        Cache(file, size)
    }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        // The RUM interceptor is an application interceptor and runs once per call. The tracing
        // interceptor is a network interceptor and runs for each network request, including
        // redirects and retries.
        val builder = OkHttpClient.Builder()
            .addInterceptor(RumInterceptor())
            .addNetworkInterceptor(TracingInterceptor())
            .eventListenerFactory(DatadogEventListener.Factory())
        // Application interceptors run in the order added: RUM, then SetCookiesInterceptor, then
        // HeaderInterceptor. RetryAuthenticator is asked for a new request on 401 responses.
        // Same-scheme redirects are followed, while HTTPS-to-HTTP or HTTP-to-HTTPS redirects are
        // not.
        builder.cookieJar(
            cookieJar
        ).addInterceptor(
            SetCookiesInterceptor()
        ).addInterceptor(
            HeaderInterceptor()
        ).authenticator(
            RetryAuthenticator()
        ).followSslRedirects(false).followRedirects(true).cache(httpCache)
            .build()
    }

    /**
     * newBuilder shares the connection pool, cache, cookie jar, interceptors and authenticator
     * with okHttpClient; only redirect following is turned off.
     */
    @JvmStatic
    val noRedirectOkHttpClient: OkHttpClient by lazy { okHttpClient.newBuilder().followRedirects(false).build() }

    @JvmStatic
    val noRedirectRetrofit: Retrofit by lazy {
        // Keeps retrofit's base URL, converter and call adapter, and only swaps the HTTP client.
        retrofit.newBuilder().client(noRedirectOkHttpClient).build()
    }

    @JvmStatic
    val retrofit: Retrofit by lazy {
        // Every service created from this instance uses the server base URL, the converter factory
        // supplied by EventRepository, and the NetworkResultCallAdapterFactory call adapter.
        Retrofit.Builder().baseUrl(common.ServerConfig.baseUrl())
            .client(okHttpClient)
            .addConverterFactory(EventRepository.createConverterFactory())
            .addCallAdapterFactory(NetworkResultCallAdapterFactory)
            .build()
    }

    /** Same as [retrofit], but without an authenticator on its HTTP client. */
    @JvmStatic
    val authlessRetrofit: Retrofit by lazy {
        // Authenticator.NONE returns no retry request, so 401 responses reach the caller directly.
        // executorManager builds RenewSessionApi on this instance.
        retrofit.newBuilder()
            .client(okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
            .build()
    }

    @JvmStatic
    val eventRepository: EventRepository by lazy {
        // provideDatabase throws IllegalStateException before initInjection. In that case this
        // property stays uninitialized and is attempted again on the next access.
        EventRepository(retrofit.create(UserInfoService::class.java), provideDatabase())
    }

    @JvmStatic
    val safeExecutor: SafeExecutor by lazy { MethodBehaviorsProvider() }

    @JvmStatic
    val userInfoDeserializer: UserInfoDeserializer by lazy {
        // Built on noRedirectRetrofit, so redirect responses reach UserInfoService callers as they
        // are instead of being followed.
        UserInfoDeserializer(noRedirectRetrofit.create(UserInfoService::class.java))
    }

    @JvmStatic
    val executorManager: SessionRenewalUseCase by lazy {
        // Needs localBroadcastSender, which is lateinit. Touching this before initInjection
        // completes throws.
        SessionRenewer(
            eventRepository,
            authlessRetrofit.create(RenewSessionApi::class.java),
            localBroadcastSender
        )
    }

    @JvmStatic
    val bundleRepository: BundleRepository by lazy { BundleRepository(eventRepository) }

    @JvmStatic
    val eventMapper: EventMapper by lazy { DefaultEventMapper() }

    @JvmStatic
    val connectivityMapper: ConnectivityObserver by lazy {
        // getSystemService is nullable. The !! turns a missing service into a
        // NullPointerException.
        val manager = MainApplication.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager
        ConnectivityObserver(
            manager,
            eventRepository,
            connectivityApi,
            localBroadcastSender,
            scope
        )
    }

    @JvmStatic
    val logClient: LogClient by lazy { DefaultLogClient() }

    @JvmStatic
    val actionHandler: ActionHandler by lazy { DefaultActionHandler() }

    @JvmStatic
    val contrastModeHelper: ContrastModeHelper by lazy { ContrastModeHelper() }

    @JvmStatic
    val jsonConverter: JsonConverter by lazy { JsonConverter(eventRepository) }

    @JvmStatic
    val appScriptsExecutor: AppScriptsExecutor by lazy {
        // Resolves localAppScriptsExecutor, and through it deviceProvider, on first access. Lazy
        // evaluation makes declaration order irrelevant here.
        AppScriptsExecutor(localAppScriptsExecutor = localAppScriptsExecutor)
    }

    @JvmStatic
    val localAppScriptsExecutor: LocalAppScriptsExecutor by lazy {
        LocalAppScriptsExecutor(deviceProvider)
    }

    @JvmStatic
    val liveStreamFlags: LiveStreamFlags by lazy { LiveStreamFlags() }

    @JvmStatic
    val scrollableViewTracker: ScrollableViewTracker by lazy { ScrollableViewTracker() }

    @JvmStatic
    val reconnectJob: ReconnectJob by lazy { ReconnectJob(scope) }

    @JvmStatic
    val sessionUpdater: SessionUpdater by lazy { SessionUpdater() }

    @JvmStatic
    val batteryStatusProvider: SystemInfoProvider by lazy { SystemInfoProvider() }

    @JvmStatic
    val timeProvider: TimeProvider by lazy { TimeProvider() }

    @JvmStatic
    val componentManager: ComponentManager by lazy { ComponentManager() }

    @JvmStatic
    val userInfoProvider: UserInfoProvider by lazy { retrofit.create(UserInfoProvider::class.java) }

    /**
     * ReflectiveContextFactory is itself a () -> CommonApi, so its invoke runs once, on first
     * access, and its result is cached. If it throws, the next access runs it again.
     */
    @JvmStatic
    val commonApi: CommonApi by lazy(ReflectiveContextFactory)

    @JvmStatic
    val connectivityApi: InfoApi by lazy { retrofit.create(InfoApi::class.java) }

    @JvmStatic
    val contentChangeService: ContentChangeService by lazy { retrofit.create(ContentChangeService::class.java) }

    @JvmStatic
    val trackingManager: TrackingManager by lazy { TrackingManager() }

    /**
     * Reads prireRoDb without the provideDatabase guard.
     */
    @JvmStatic
    val trackingStore: TrackingStore by lazy { DatabaseTrackingStore(prireRoDb) }

    @JvmStatic
    val loggerProvider: LoggerProvider by lazy { LoggerProvider() }

    /**
     * Starts as DefaultViewGroupHandler; only this object can reassign it.
     */
    @JvmStatic
    var viewGroupHandler: ViewGroupHandler = DefaultViewGroupHandler
        private set

    /**
     * Created eagerly when Injection is first loaded; initInjection calls initialize on it before
     * anything else.
     */
    private val metadataConfigsStorage: MetadataConfigsStorage = DefaultMetadataConfigsStorageDelegate()

    /**
     * DefaultDeviceProvider is the alias under which FeatureFlags.Config is imported.
     */
    val deviceProvider: FeatureFlagProvider by lazy { DefaultDeviceProvider() }

    @JvmStatic
    val imageLoader: ImageLoader by lazy {
        val builder = ImageLoader.Builder(MainApplication.instance)
        // The disk cache lives in its own image_cache folder under cacheDir, separate from the
        // OkHttp http_cache.
        builder.diskCache {
            DiskCache.Builder()
                .directory(MainApplication.instance.cacheDir.resolve("image_cache"))
                .build()
        }
        val componentsBuilder = ComponentRegistry.Builder()
        // On API 28 and later the platform ImageDecoder handles animated images; older versions
        // fall back to the GIF-only decoder.
        if (Build.VERSION.SDK_INT >= 28) {
            componentsBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }
        builder.components(componentsBuilder.build())
        // Image downloads go through okHttpClient, so they share its cookies, interceptors,
        // authenticator and HTTP cache.
        builder.callFactory(okHttpClient as Call.Factory)
        builder.build()
    }

    @JvmStatic
    val contentUpdateManager: ContentUpdateManager by lazy {
        // Needs both prireRoDb and localBroadcastSender, so first access must come after
        // initInjection.
        ContentUpdateManagerImpl(
            eventRepository,
            scrollableViewTracker,
            localBroadcastSender,
            scope,
            contentChangeService,
            prireRoDb,
            deviceProvider,
            logClient
        )
    }

    /** Copy of [imageLoader] that ignores the HTTP cache headers. */
    @JvmStatic
    val cacheHeadersIgnoringImageLoader: ImageLoader by lazy {
        imageLoader.newBuilder().respectCacheHeaders(false).build()
    }

    @JvmStatic
    fun initInjection(context: Context) {
        // Runs before any preferences or database work.
        metadataConfigsStorage.initialize()
        val settingsPrefs = getEncryptedPreferences(dbCleanedKeyName)
        // The flag is written only after FileCleaner.clean returns. A failure is reported and the
        // cleanup is tried again on the next start.
        if (!settingsPrefs.getBoolean(dbCleanedKeyName, false)) {
            // Null when external storage is unavailable. The flag then stays false, and cleanup is
            // attempted on a later start.
            val pathFile = context.getExternalFilesDir("")
            if (pathFile != null) {
                try {
                    FileCleaner.clean(pathFile)
                    val editor = settingsPrefs.edit()
                    editor.putBoolean(dbCleanedKeyName, true)
                    editor.apply()
                } catch (e: Exception) {
                    LogFacade.report(e)
                }
            }
        }

        val databasePreferences =
            PrireRoDB.getPasswordPreferences(context)
        // A missing value and a stored empty value both count as absent and lead to a newly
        // generated password.
        var dbPassword =
            databasePreferences.getString("db_password_prefs", "")

        if (dbPassword.isNullOrEmpty()) {
            val preferences =
                PrireRoDB.getPasswordPreferences(context)
            // apply writes asynchronously, but the generated value in dbPassword is used right
            // away for this run.
            dbPassword = PrireRoDB.generatePassword()

            val editor = preferences.edit()
            editor.putString("db_password_prefs", dbPassword)
            editor.apply()
        }
        // Room applies whichever of these migrations lie on the path from the file's stored
        // version to the current schema version.
        val databaseBuilder = Room.databaseBuilder(
            context,
            PrireRoDB::class.java, DATABASE_NAME
        )
            .addMigrations(
                PrireRoDB.firstMigration,
                PrireRoDB.secondMigration,
                PrireRoDB.thirdMigration,
                PrireRoDB.fourthMigration,
                PrireRoDB.fifthMigration,
                PrireRoDB.sixthMigration,
                PrireRoDB.seventhMigration,
                PrireRoDB.eighthMigration
            )

        // SQLCipher's factory opens the file with this password. The password read from, or first
        // written to, the password preferences is the one every later start uses.
        databaseBuilder.openHelperFactory(
            SupportFactory(
                SQLiteDatabase.getBytes(
                    dbPassword.toCharArray()
                )
            )
        )
        // building does not open the file; Room opens it on first use, which is when a wrong
        // password or missing migration would surface.
        prireRoDb = databaseBuilder.build()
        legalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
        legalRequirementsManager = LegalRequirementsManagerImpl(
            cachedStoreManager = legalDocumentsStoreManager
        )

        // Forces okHttpClient, and with it httpCache, to be created during initialization, before
        // HttpSessionManager receives it.
        val httpClient = okHttpClient

        HttpSessionManager.setInstance(
            HttpSessionManager(
                httpClient,
                scope,
                context
            )
        )
        // Assigned last, after every step above that might need it has already run without it.
        localBroadcastSender =
            LocalBroadcastManager.getInstance(
                context
            )
    }

    /**
     * The master key alias and the file name are both the given name. Keys are encrypted with
     * deterministic AES256-SIV so lookups by name still work, and values with AES256-GCM. The
     * application context is used rather than a caller-supplied one.
     */
    @JvmStatic
    fun getEncryptedPreferences(name: String): SharedPreferences {
        val context = MainApplication.instance
        val masterKey =
            MasterKey.Builder(context, name)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        return EncryptedSharedPreferences.create(context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    @JvmStatic
    fun newPerformanceMetric(): PerformanceTracker {
        // Each call wraps a fresh RumPerformanceMetric, so callers get independent trackers.
        return PerformanceTrackers.create(RumPerformanceMetric())
    }

    @JvmStatic
    fun provideDatabase(): PrireRoDB {
        // check throws IllegalStateException with this message when the database is not yet built.
        check(::prireRoDb.isInitialized) {
            "Injection#initInjection should be called before accessing components."
        }
        return prireRoDb
    }
}
