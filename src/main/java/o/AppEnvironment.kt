package o

import android.content.Context
import android.content.res.Configuration
import common.DeviceIdUtil

/** What [com.prirero.android.utils.RenderValues] tells the templates about the app and the device. */
class AppEnvironment private constructor() {

    fun getApplicationContext(): Context = MainApplication.instance

    fun isTablet(): Boolean = MainApplication.instance.isTablet()

    fun deviceId(): String = DeviceIdUtil.getUdid()

    /** The branding and the deep-link scheme that the app's requests name. */
    fun branding(): String = MainApplication.BRANDING

    fun scheme(): String = MainApplication.instance.scheme

    // This build records no build date or branch.
    fun buildDate(): String = ""

    fun branch(): String = ""

    /** The app's manifest and theme are its branding's. */
    fun manifest(): String = MainApplication.BRANDING

    fun theme(): String = MainApplication.BRANDING

    /** The screen's size class: "small", "normal", "large", "xlarge" or "undefined". */
    fun screenSize(): String =
        when (getApplicationContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "normal"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
            else -> "undefined"
        }

    /** "long" for a screen notably taller or wider than normal, else "notlong". */
    fun screenAspectType(): String =
        if (getApplicationContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK ==
            Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong"

    companion object {
        @JvmField
        val INSTANCE = AppEnvironment()

        @JvmStatic
        fun current(): AppEnvironment = INSTANCE

        @JvmStatic
        fun getInstance(): AppEnvironment = INSTANCE
    }
}
