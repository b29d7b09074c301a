/*
 * Keeps two atomic flags that setFlags sets together; each consume call returns its flag and
 * clears it, so a true value is reported once.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object NoOpFlags : FlagConsumer {
    private val primaryFlag = AtomicBoolean(false)
    private val secondaryFlag = AtomicBoolean(false)

    @JvmStatic
    fun setFlags(value: Boolean) {
        this.primaryFlag.set(value)
        this.secondaryFlag.set(value)
    }

    @JvmStatic
    fun consumeSecondaryFlag(): Boolean {
        return this.secondaryFlag.getAndSet(false)
    }

    override fun consumeFlag(): Boolean {
        return this.primaryFlag.getAndSet(false)
    }
}
