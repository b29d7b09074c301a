/*
 * Wraps System.currentTimeMillis as a shared () -> Long. Constructing the single instance also
 * loads a class by name with Class.forName, the name being built from the encoded table by decode;
 * if that fails, companion initialization fails.
 */
package o

internal class CurrentTimeFunction private constructor() : () -> Long {

    private val owner: Class<*> = Class.forName(ownerClassName())
    private val name = "currentTimeMillis"
    private val signature = "currentTimeMillis()J"

    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        private val encoded = byteArrayOf(
            20,
            -74,
            -21,
            52,
            -11,
            19,
            -23,
            -53,
            60,
            -13,
            11,
            -9,
            -59,
            35,
            36,
            -8,
            -1,
            -17,
            6
        )
        const val marker = 115

        // Must stay declared after encoded, since companion properties initialize in order and
        // this constructor reads encoded.
        val instance = CurrentTimeFunction()

        private fun ownerClassName(): kotlin.String {
            // One table byte supplies offset, length and skew alike.
            val first = (encoded[16] + 1).toByte()
            val second = first
            val output = arrayOfNulls<kotlin.Any>(1)
            decode(first.toInt(), second.toInt(), second.toShort(), output)
            return output[0] as kotlin.String
        }

        private fun decode(
            offset: Int,
            len: Int,
            skew: Short,
            output: Array<kotlin.Any?>
        ) {
            // Output is len * 4 + 16 bytes; k starts one index before the first table byte read.
            val size = len * 4 + 16
            var j = 106 - offset * 2
            var k = 3 - skew * 4
            val buffer = encoded
            val bytes = ByteArray(size)
            val bytesLimit = size - 1
            var i = 0
            if (buffer == null) {
                j = j + k + 2
            }
            while (true) {
                k++
                bytes[i] = j.toByte()
                val next = i + 1
                if (i == bytesLimit) {
                    // The hibyte-0 String constructor turns each byte into a char with a zero high
                    // byte.
                    output[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each character is a running sum: the previous value plus the next table byte
                // plus 2.
                j = j + buffer[k] + 2
                i = next
            }
        }
    }
}
