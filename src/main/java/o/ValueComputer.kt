/*
 * Wraps a fixed value for SpecificationComputer: compute returns it unchanged, and require returns
 * this same instance while each condition holds, switching to a FailedValueComputer carrying the
 * message, tag, logger and mode at the first failed check.
 */
package o

import androidx.window.core.SpecificationComputer

class ValueComputer<T : Any>(
    private val value: T,
    private val tag: String,
    private val verificationMode: SpecificationComputer.VerificationMode,
    private val failureHandler: FailureLogger
) : SpecificationComputer<T>() {

    override fun compute(): T {
        return value
    }

    override fun require(message: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return if (condition(value)) {
            this
        } else {
            FailedValueComputer(
                value = value,
                tag = tag,
                message = message,
                logger = failureHandler,
                verificationMode = verificationMode
            )
        }
    }

}
