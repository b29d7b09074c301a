package app

import android.content.SharedPreferences

/**
 * The activation pages' settings: the brand they work for when the user has entered another
 * brand (rebranding). Without such a brand the app's own branding applies.
 */
class ActivationSettings(private val preferences: SharedPreferences) {

    fun isBrandOverridden(): Boolean = brandOverride().isNotEmpty()

    fun brandOverride(): String = preferences.getString(KEY_BRAND, null).orEmpty()

    /** An empty brand removes the override. */
    fun setBrand(brand: String) {
        preferences.edit().putString(KEY_BRAND, brand).apply()
    }

    companion object {
        /** The preferences file the settings are kept in. */
        const val PREFERENCES_NAME = "ActivationSettings"

        private const val KEY_BRAND = "brand_override"
    }
}
