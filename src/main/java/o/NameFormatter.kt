package o

import java.util.Locale

/**
 * Short forms of people's names.
 */
object NameFormatter {

    /**
     * The first letters of the first and the last word of [name], upper-cased: "ada king" gives
     * "AK", and an empty name gives "".
     */
    @JvmStatic
    fun initials(name: String): String {
        val parts = name.trim().split(" ").filter { it.isNotEmpty() }
        val builder = StringBuilder()
        parts.firstOrNull()?.let { builder.append(it[0]) }
        if (parts.size > 1) builder.append(parts.last()[0])
        return builder.toString().uppercase(Locale.ROOT)
    }
}
