/*
 * Represents a specification that has already failed. Calls to require add no checks, and compute
 * reacts according to the verification mode. STRICT throws an exception that was built when this
 * object was constructed. LOG passes the tag and a built message to the logger and returns null.
 * QUIET returns null without any other effect.
 */
package shared

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException

internal class RejectedSpecification<T : Any> internal constructor(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: MessageLogger,
    private val verificationMode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {
    /**
     * The exception is created once, with its message, while this object is being constructed. Its
     * stack trace is therefore captured here, not at the point where compute throws it.
     */
    private val strictModeException: WindowStrictModeException = WindowStrictModeException(
        createMessage(value, message)
    ).apply {
        // Dropping STACK_TRACE_OFFSET (2) frames removes the two innermost frames of the captured
        // trace before it is stored back on the exception.
        val frames: Collection<StackTraceElement> = stackTrace.drop(STACK_TRACE_OFFSET)
        // Rebuilds the array element type's class name from the encoded bytes.
        val seed = encodedClassName[16]
        var index = 3 - seed * 3
        var next = seed * 2 + 106
        val length = 27 - seed * 4
        val decoded = ByteArray(length)
        var position = 0
        while (true) {
            decoded[position] = next.toByte()
            position++
            index++
            if (position == length) {
                break
            }
            next = next + encodedClassName[index] + 2
        }
        val elementType = Class.forName(String(decoded, Charsets.ISO_8859_1))
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val typedFrames = (frames as java.util.Collection<StackTraceElement>)
            .toArray(java.lang.reflect.Array.newInstance(elementType, 0) as Array<StackTraceElement>)
        stackTrace = typedFrames
    }

    /**
     * The value is already rejected, so the function is never run and the same instance is
     * returned for further chaining.
     */
    override fun require(message: String, function: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }

    override fun compute(): T? {
        return when (verificationMode) {
            // Because the exception is prebuilt, every STRICT call throws the same instance with
            // the same trimmed trace.
            SpecificationComputer.VerificationMode.STRICT -> throw strictModeException
            // The message is rebuilt on each LOG call, not taken from the exception.
            SpecificationComputer.VerificationMode.LOG -> {
                logger.log(
                    tag, createMessage(
                        value,
                        message
                    )
                )
                null
            }
            SpecificationComputer.VerificationMode.QUIET -> null
        }
    }

    companion object {
        private const val STACK_TRACE_OFFSET = 2

        const val MARKER = 15

        private val encodedClassName = byteArrayOf(86, -96, 31, 14, -11, 19, -23, -53, 60, -13, 11, -9, -59,
            35, 31, -21, 0, 6, -25, 28, -19, 0, 0, -34, 37, -9, 6, -10, 7, 4)
    }
}
