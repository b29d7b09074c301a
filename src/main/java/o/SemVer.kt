package o

import o.LogFacade

data class SemVer(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<SemVer> {
    companion object {
        val ZERO = SemVer(0, 0, 0)

        /**
         * A null or empty input, or anything that is not three dot-separated integers after the
         * stripping, yields ZERO. For example, ">=1.2.3" parses as 1.2.3.
         */
        fun parse(input: String?): SemVer {
            if (input.isNullOrEmpty()) {
                return ZERO
            }
            val parsedInput = input
                .replace("=", "")
                .replace(">", "")
                .replace("<", "")
            return try {
                val tokens = parsedInput.split(".")
                if (tokens.size != 3) {
                    throw IllegalArgumentException("Version should have major, minor and patch")
                }
                return SemVer(
                    major = tokens[0].toInt(),
                    minor = tokens[1].toInt(),
                    patch = tokens[2].toInt(),
                )
            } catch (e: Exception) {
                LogFacade.error(e, "Impossible to parse $input")
                ZERO
            }
        }
    }

    override fun compareTo(other: SemVer): Int {
        if (major != other.major) {
            return major - other.major
        }
        if (minor != other.minor) {
            return minor - other.minor
        }
        return patch - other.patch
    }
}
