package o

import java.util.Locale

/**
 * Keys of the video call tiles, so one participant keeps one key across list updates.
 */
object ItemKeys {
    /** The user name, trimmed and lower-cased, so spelling case and stray spaces give the same key. */
    @JvmStatic
    fun fromUserName(userName: String): String = userName.trim().lowercase(Locale.ROOT)
}
