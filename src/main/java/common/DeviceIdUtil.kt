package common

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import o.MainApplication
import java.util.UUID

/** The device identifier the app manifest sends (moved here from o.DeferrableSurfaceReleaser's companion, where R8 had merged it). */
object DeviceIdUtil {
    /**
     * Builds a device identifier from the Android ID, else the serial number,
     * else an installation id kept in shared preferences.
     */
    @JvmStatic
    fun getUdid(): String {
        // The A-, S- or I- prefix records which source produced the identifier.
        val context = MainApplication.instance
        val serial = Build.SERIAL
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return when {
            // Any Android ID other than this fixed value wins. A matching or missing one falls
            // through to the serial.
            id != null && !id.equals("9774d56d682e549c") -> "A-$id"
            serial != null -> "S-$serial"
            else -> {
                val installation = StringBuilder("I-")
                val boot = context.getSharedPreferences("boot", Context.MODE_PRIVATE)
                // A stored installation id is reused. A fresh random UUID is saved only when
                // none or an empty one exists, so later calls return the same value.
                var iid: String? = boot.getString("installation_id", null)
                if (TextUtils.isEmpty(iid)) {
                    iid = UUID.randomUUID().toString()
                    boot.edit().putString("installation_id", iid).apply()
                }
                installation.append(iid)
                installation.toString()
            }
        }
    }
}
