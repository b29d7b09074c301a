/*
 * Builds and holds a Flow of ConstrainAsModifier values from a helper callback, an optional key,
 * an optional RemoteMediator and a factory lambda. Every constructor path ends in the
 * four-argument constructor. It turns the factory into a suspend function and passes everything to
 * AnchorFunctionsVerticalAnchorFunctions2, whose read() result is stored once. The companion keeps
 * counters shared by all instances and a decoder that produces the parameter names used in the
 * null checks on the callback.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.paging.RemoteMediator
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow

public class ConstraintLayoutBaseScopeBottomBarrier<K : Any, V : Any> {
    /**
     * Assigned once in the four-argument constructor; writeFlow returns this same Flow object on
     * every call.
     */
    private val write: Flow<ConstrainAsModifier<V>>

    private constructor(
        o1: HelpersChangedCallback,
        o2: K?,
        o3: RemoteMediator<K, V>?,
        o4: () -> `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<K, V>,
    ) {
        // decodeInto writes its string into slot 0, which then serves as the parameter name that
        // checkNotNullParameter reports if o1 is null.
        val checkMessage = arrayOfNulls<Any>(1)
        decodeInto(TextUtils.getCapsMode("", 0, 0), charArrayOf(), checkMessage)
        Intrinsics.checkNotNullParameter(o1, (checkMessage[0] as String).intern())

        // A Helper factory is wrapped so that it runs on the helper's topRefs context. Any other
        // factory is called directly in the caller's coroutine.
        val createBottomBarrierRef: suspend () -> Any? = if (o4 is Helper) {
            CreateBottomBarrierRef(receiver = o4)
        } else {
            val lambda = CreateBottomBarrierLambda(variable = o4)
            slotA = (slotB + 35) % 128
            lambda
        }

        this.write = AnchorFunctionsVerticalAnchorFunctions2(
            createBottomBarrierRef,
            o2,
            o1,
            o3,
        ).read()
        slotB = (slotA + 51) % 128
    }

    /**
     * Supplies no key. The call chain reaches the four-argument constructor with a null key and a
     * null RemoteMediator.
     */
    public constructor(
        o1: HelpersChangedCallback,
        o2: () -> `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<K, V>,
    ) : this(o1, null, o2)

    private constructor(
        o1: HelpersChangedCallback,
        o2: K?,
        o3: () -> `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<K, V>,
    ) : this(o1, o2, null, o3) {
        // By the time this body runs, the four-argument constructor has already checked o1.
        val checkMessage = arrayOfNulls<Any>(1)
        decodeInto(KeyEvent.getMaxKeyCode() shr 16, charArrayOf(), checkMessage)
        Intrinsics.checkNotNullParameter(o1, (checkMessage[0] as String).intern())
    }

    public fun writeFlow(): Flow<ConstrainAsModifier<V>> {
        slotA = (slotB + 13) % 128
        val write = this.write
        slotA = (slotB + 57) % 128
        return write
    }

    private fun superHashCode(): Int = super.hashCode()

    public companion object {
        // Empty. decodeString reads it only when s1 is greater than zero.
        public val encodedBytes: ByteArray = byteArrayOf()

        public val magicKey: Int = 81

        private var readCursor: Int = 0

        private var writeCursor: Int = 1

        private var slotA: Int = 0

        private var slotB: Int = 1

        // XORed with a fixed constant at 100 to form the decode key, and passed unchanged to the
        // second resolved method.
        private var longKey: Long = -7421450357272436128L

        private fun decodeString(s1: Short, s2: Short, s3: Byte): String {
            // Output length is s1 * 4 + 1. With s1 = 0, as decodeInto passes, the array holds one
            // byte set from s2 alone, and the loop breaks before it reads encodedBytes.
            val decodedBytes = ByteArray(size = s1 * 4 + 1)
            var localMagic = 111 - s2 * 3
            var index = s3 + 4

            for (dstIndex in decodedBytes.indices) {
                ++index
                decodedBytes[dstIndex] = localMagic.toByte()
                // Breaking before the addition stops the last step from reading one entry past
                // those it uses.
                if (dstIndex == decodedBytes.lastIndex) break
                localMagic += encodedBytes[index]
            }

            // ISO_8859_1 maps each byte to the char with the same value, so every byte yields
            // exactly one char.
            return String(bytes = decodedBytes, charset = Charsets.ISO_8859_1)
        }

        private fun decodeInto(s: Int, cs: CharArray, os: Array<Any?>) {
            val decoderState = StopState()
            val decoded = StopState.decode(longKey xor -0x576415e7c6e95f40L, cs, s)

            // Positions 0 to 3 serve as a repeating mask and are not rewritten. They are also
            // dropped from the result at 160.
            decoderState.index = 4
            writeCursor = (readCursor + 1) % 128

            // Only the reflective calls receive decoderState, so the loop ends only through
            // changes they make to decoderState.index.
            while (decoderState.index < decoded.size) {
                readCursor = (writeCursor + 21) % 128

                val result = try {
                    (Stopper.resolve(
                        2 - TextUtils.indexOf("", '0', 0),
                        (TextUtils.getTrimmedLength("") + 51840).toChar(),
                        View.getDefaultSize(0, 0) + 834,
                    ) as Class<*>).getMethod(
                        decodeString(0, 0, -1),
                        Any::class.java,
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, decoderState, decoderState, decoded)
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the underlying cause is rethrown when
                    // there is one.
                    throw e.cause ?: e
                }
                val target = result as CharArray

                val position = decoderState.index
                // Each char from index 4 on is XORed with mask char index % 4. The second resolved
                // method then turns it into the output char.
                val mixed = (decoded[decoderState.index].code xor decoded[decoderState.index % 4].code).toLong()
                val state = decoderState.read
                val key = longKey
                val charValue = try {
                    (Stopper.resolve(
                        3 - (ViewConfiguration.getTapTimeout() shr 16),
                        (View.getDefaultSize(0, 0) + 31524).toChar(),
                        731 - Color.alpha(0),
                    ) as Class<*>).getMethod(
                        decodeString(0, 1, -1),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                    ).invoke(null, mixed, state, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writes into the array returned by the first call at the current position.
                target[position] = charValue

                try {
                    val length = PointF.length(0.0f, 0.0f)
                    (Stopper.resolve(
                        TextUtils.indexOf("", "", 0, 0) + 27,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        TextUtils.indexOf("", '0', 0) + 906,
                    ) as Class<*>).getMethod(
                        "",
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, decoderState, decoderState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The result leaves out the four mask chars.
            os[0] = String(decoded, 4, decoded.size - 4)

            // Parity check that throws a NullPointerException when it fails.
            val parity = readCursor + 65
            writeCursor = parity % 128
            if (parity % 2 == 0) {
                (null as ConstraintLayoutBaseScopeBottomBarrier<*, *>?)!!.superHashCode()
            }
        }
    }
}
