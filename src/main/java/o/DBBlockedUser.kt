/*
 * Holds a blocked-user record as two strings with value equality: instances match only when both
 * appEidPid and pid are equal.
 */
package o

class DBBlockedUser(
    @JvmField val appEidPid: String = "",
    @JvmField val pid: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBBlockedUser) return false
        if (this.appEidPid != other.appEidPid) return false
        return this.pid == other.pid
    }

    override fun hashCode(): Int {
        // Combines both field hashes with multiplier 31, matching the two-field check in equals.
        return appEidPid.hashCode() * 31 + pid.hashCode()
    }

    override fun toString(): String {
        val str = ", pid="
        return "DBBlockedUser(appEidPid=" + appEidPid + str + pid + ")"
    }
}
