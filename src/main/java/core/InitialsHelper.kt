package core

import java.util.Locale

/** Initials shown in place of a missing profile photo. */
object InitialsHelper {
    /**
     * The first letters of the first and the last word of [name], upper-cased ("Ann Lee" gives
     * "AL"); null when the name has no letters to take.
     */
    @JvmStatic
    fun initialsOf(name: String): String? {
        val parts = name.trim().split(" ").filter { it.isNotEmpty() }
        if (parts.isEmpty()) return null
        val builder = StringBuilder()
        builder.append(parts.first()[0])
        if (parts.size > 1) builder.append(parts.last()[0])
        return builder.toString().uppercase(Locale.ROOT)
    }
}
