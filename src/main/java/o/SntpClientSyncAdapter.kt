/*
 * Connects a ClockSource to SntpClient.write values. snapshot reads the stored request, response
 * and elapsed times, restore writes them back, and clear resets them. A response time of zero
 * means nothing is stored, so snapshot returns null.
 */
package o

import com.lyft.kronos.internal.ntp.SntpClient

class SntpClientSyncAdapter(
    private val clock: ClockSource,
    private val cache: ResponseCache
) : SyncCallback {

    override fun snapshot() = with(clock) {
        val requestTime = requestTime()
        val responseTime = responseTime()
        val elapsedTime = elapsedTime()
        when {
            responseTime == 0L -> null
            else -> SntpClient.write(requestTime, responseTime, elapsedTime, cache)
        }
    }

    /**
     * restore and clear lock on this adapter, but snapshot reads without locking.
     */
    override fun restore(response: SntpClient.write) = synchronized(this) {
        with(clock) {
            setRequestTime(response.AudioAttributesCompatParcelizer)
            setResponseTime(response.IconCompatParcelizer)
            setElapsedTime(response.read)
        }
    }

    override fun clear() = synchronized(this) {
        with(clock) {
            reset()
        }
    }
}
