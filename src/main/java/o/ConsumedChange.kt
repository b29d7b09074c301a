package o

import android.os.StrictMode
import java.io.File
import java.util.regex.Pattern

@Deprecated("Use PointerInputChange.isConsumed and PointerInputChange.consume() instead")
class ConsumedChange(
    /**
     * Whether or not the current position change was consumed.
     */
    @JvmField var positionChange: Boolean,
    /**
     * Whether or not the current down change was consumed.
     */
    @JvmField var downChange: Boolean
) {

    /**
     * Both flags start as unconsumed.
     */
    private constructor() : this(false, false)

    @Suppress("UNUSED_PARAMETER")
    private constructor(marker: Byte) : this()

    companion object {

        /**
         * Returns the number of cores available in the current device.
         *
         * @return The number of cores, or 1 if failed to get result
         */
        @JvmStatic
        fun cpuCount(): Int {
            // Allow disk reads for the listing, keeping the previous policy to restore
            val originalPolicy = StrictMode.allowThreadDiskReads()
            var cores: Int
            try {
                val dir = File("/sys/devices/system/cpu/")
                // Matches entries such as cpu0 or cpu12 but not cpufreq or cpuidle.
                val pattern = Pattern.compile("cpu[0-9]+")
                val files = dir.listFiles { _, fileName -> pattern.matcher(fileName).matches() }
                // A null listing, from a missing or unreadable directory, throws here and is
                // caught below.
                cores = files!!.size
            } catch (e: Throwable) {
                // -1 is never returned, because the max below turns it into 1.
                cores = -1
            }

            // The catch takes every Throwable, so this line always runs and the previous policy is
            // always restored.
            StrictMode.setThreadPolicy(originalPolicy)

            return Math.max(1, cores)
        }
    }
}
