package core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's local key-value state: values are kept in memory and written to disk by [save]. It has
 * to be set up with [setup] at start.
 */
class LocalRepository private constructor(private val preferences: SharedPreferences) {
    private val values = HashMap<String, String>()

    init {
        preferences.all.forEach { (key, value) -> if (value is String) values[key] = value }
    }

    @Synchronized
    fun get(key: String): String? = values[key]

    @Synchronized
    fun put(key: String, value: String) {
        values[key] = value
    }

    /** Writes the values to disk. */
    @Synchronized
    fun save() {
        preferences.edit().clear().apply { values.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    companion object {
        private const val FILE = "local_repository"

        @Volatile
        private var instance: LocalRepository? = null

        @JvmStatic
        fun setup(context: Context) {
            instance = LocalRepository(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun instanceOrNull(): LocalRepository? = instance
    }
}
