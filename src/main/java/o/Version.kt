package o

import java.math.BigInteger

/**
 * A version made of a major, a minor and a patch number, with an optional description.
 */
class Version private constructor(val major: Int, val minor: Int, val patch: Int, private val description: String) : Comparable<Version> {

    /**
     * Compare a version with the current version.
     *
     * @param other the other version.
     * @return 0 if the current version is the same as 'other', a negative value if the current version is lower than 'other', a positive value otherwise.
     */
    override fun compareTo(other: Version): Int = compareWith(other)

    override fun toString(): String {
        // Gives for example 1.2.3, or 1.2.3-rc when description is not blank.
        var str = major.toString() + '.'.toString() + minor + '.'.toString() + patch
        if (description.isNotBlank()) {
            str += "-$description"
        }
        return str
    }

    /**
     * Orders by major, then minor, then patch; description is ignored, matching equals.
     */
    fun compareWith(other: Version): Int {
        return bigValue.compareTo(other.bigValue)
    }

    /** The major, minor and patch numbers packed into a single comparable value. */
    private val bigValue: BigInteger by lazy {
        // Major is shifted 64 bits and minor 32, so 1.2.3 becomes 2^64 + 2·2^32 + 3; non-negative
        // parts fit 32 bits, so a higher part outranks all lower ones.
        BigInteger.valueOf(major.toLong()).shiftLeft(32).or(BigInteger.valueOf(minor.toLong())).shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
    }

    /**
     * Description is not compared, so 1.0.0 and 1.0.0-beta are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Version) {
            return false
        }
        if (major != other.major) {
            return false
        }
        if (minor != other.minor) {
            return false
        }
        return patch == other.patch
    }

    override fun hashCode(): Int {
        var result: Int = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    companion object {
        private val zero: Version = Version(0, 0, 0, "")

        val minorOne: Version = Version(0, 1, 0, "")

        private val correction: Version = Version(1, 0, 0, "")
    }
}
