package o

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.models.AppManifest
import common.AppInfoProvider
import core.LocalRepository
import java.io.File
import util.DeepLinkConfig

/**
 * The application: builds the app-wide graph ([Injection]) before any component runs, creates the
 * notification channel that NotificationHelper posts to, and lets [Injection.componentManager]
 * follow the process lifecycle.
 */
class MainApplication : Application(), AppInfoProvider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        core.AppHolder.application = this
        Injection.initInjection(this)
        AppLockManager.getInstance().initProperties()
        LocalRepository.setup(this)
        PlaybackRepository.setup(this)
        createNotificationChannel()
        ProcessLifecycleOwner.get().lifecycle.addObserver(Injection.componentManager)
        common.AnalyticsTracker.getInstance().register(MixpanelAnalyticsService().apply { initialize(this@MainApplication) })
        common.AnalyticsTracker.getInstance().register(analytics.PrireRoTracker())
    }

    /** The channel every notification of the app is posted to (and grouped under). */
    fun getChannelId(): String = packageName

    fun getBrandingName(): String = BRANDING

    override fun getBranding(): String = BRANDING

    /** The scheme of the app's deep links. */
    override fun getScheme(): String = DeepLinkConfig.instance.scheme

    /** What the activation tells the server of this app. */
    fun appManifest(): AppManifest = AppManifest(this)

    /**
     * The data server the app talks to when the settings name none. Its address is not in the
     * sources (the login config address made from it is a hidden string), so there is none here.
     */
    fun getDefaultServerUrl(): String = ""

    /** Whether the screen shown hides the bottom bar (PrireRoActivity keeps it). */
    var bottomNavigationHidden = false

    fun isBottomNavigationHidden(): Boolean = bottomNavigationHidden

    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(getChannelId(), getChannelId(), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    companion object {
        /** The brand this build carries; the same container name the analytics tags use. */
        const val BRANDING = "examplecorp19"

        private val SU_PATHS = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su"
        )

        /** Set in [onCreate], before any activity, service or receiver of the app runs. */
        @get:JvmName("application")
        lateinit var instance: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance

        /** True on a rooted device: test-keys build or an su binary on the usual paths. */
        @JvmStatic
        fun isJailbroken(): Boolean =
            Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
    }
}
