/*
 * Provides Component instances through get(), which first runs a reflective check whose class,
 * field and method names are built at run time by decryptString, decodeChars and decodeBytes.
 * get() reads a long time stamp and an array from static fields of a class returned by
 * ClassResolver. It reuses the array while the stamp is fresh. Otherwise it recomputes the array
 * from the application Context and an int from another reflective call, then writes back the array
 * and then a new stamp. Whichever path is taken, the first ints of values[0] and values[1] are
 * compared, and a mismatch ends in an exception. ActionCallbackWrapper forwards ActionMode
 * callbacks to an ActionModeHandler.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

/**
 * On each normal path get() returns a new DefaultComponent, so the reflective work matters only
 * for what it stores and for the exceptions it raises.
 */
class ComponentProvider : Providers.Provider<Component> {
    // Reuses the stored values while the stored time stamp is fresh; otherwise computes and stores new ones.
    override fun get(): Component {
        // Any failure while reading the stamp or calling the comparison method becomes a bare
        // RuntimeException, and the original cause is dropped.
        val expired = try {
            val stampHolder = ClassResolver.resolve(
                ((Process.getThreadPriority(0) + 20) shr 6) + 16,
                (11524 - Drawable.resolveOpacity(0, 0)).toChar(),
                77 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            ) as Class<*>
            val stampKey = encodedData[6]
            val stamp = stampHolder.getField(
                decryptString(stampKey.toInt(), (stampKey.toInt() or 0x1a).toByte().toInt(), encodedData[6].toInt())
            ).getLong(null)
            // A stored value of -1 forces the recompute path, so this value serves as a "nothing
            // stored yet" marker.
            if (stamp == -1L) {
                true
            } else {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                // The shift is the sign of the elapsed CPU time, so it can only be -1, 0 or 1.
                val classShift = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1).toByte()
                val classLength = 22 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeChars(classShift, charArrayOf(), classLength, className)
                val clockClass = Class.forName(className[0] as String)
                val methodShift = (Color.argb(0, 0, 0, 0) + 116).toByte()
                val methodLength = View.MeasureSpec.getSize(0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodShift, charArrayOf(), methodLength, methodName)
                // Example: with a stored stamp of 1000, a call result of 3018 gives 3017 < 3018,
                // so the values are recomputed. A result of 3017 keeps the cached values.
                stamp + 2017L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val values: Array<Any?>
        // The cached array is read from the field named by decryptString. All three of its
        // arguments come from encodedData[18], the same key used later to write the field and to
        // name the compute method.
        if (!expired) {
            val cacheHolder = ClassResolver.resolve(
                ExpandableListView.getPackedPositionType(0L) + 16,
                (TextUtils.getOffsetAfter("", 0) + 11524).toChar(),
                TextUtils.getOffsetAfter("", 0) + 77
            ) as Class<*>
            val data = encodedData
            val cacheKey = data[18]
            values = cacheHolder.getField(
                decryptString(cacheKey.toInt(), (-cacheKey).toByte().toInt(), data[18].toInt())
            ).get(null) as Array<Any?>
        } else {
            val contextShift = (31 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte()
            val contextLength = 26 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(contextShift, charArrayOf(), contextLength, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val getterShift = (30 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toByte()
            val getterLength = TextUtils.indexOf("", '0', 0, 0) + 19
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterShift, charArrayOf(), getterLength, getterName)
            // The getter takes no arguments and is invoked with a null receiver, so it must be
            // static. Its result may be null.
            var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no Context, get() returns early and leaves the cache and stamp untouched, so
            // the next call tries the recompute again.
            if (context == null) {
                return DefaultComponent()
            }

            // This provider is passed as the only Object argument, and the result must be a boxed
            // Int or the cast fails.
            val instanceValue = try {
                val args = arrayOf<Any?>(this)
                val classSeed = (encodedBytes[5] + 1).toByte()
                val classOffset = classSeed
                val className = arrayOfNulls<Any>(1)
                decodeBytes(classSeed, classOffset.toInt(), classOffset, className)
                val targetClass = Class.forName(className[0] as String)
                val methodSeed = (encodedBytes[5] + 1).toByte()
                val methodOffset = (-encodedBytes[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodSeed, methodOffset.toInt(), methodOffset, methodName)
                targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause lets a reflective InvocationTargetException surface as the
                // exception the target threw. When there is no cause, the original exception is
                // rethrown.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            values = try {
                // The argument order matches the looked-up parameter list: Context first, then the
                // primitive int.
                val args = arrayOfNulls<Any>(2)
                args[1] = instanceValue
                args[0] = context
                val classSeed = MotionEvent.axisFromString("") + 17
                val classKey = (KeyEvent.normalizeMetaState(0) + 11524).toChar()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val computeHolder = ClassResolver.resolve(
                    classSeed,
                    classKey,
                    76 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                ) as Class<*>
                val computeKey = encodedData[18]
                computeHolder.getMethod(
                    decryptString(computeKey.toInt(), (-computeKey).toByte().toInt(), encodedData[18].toInt()),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val cacheHolder = ClassResolver.resolve(
                16 - TextUtils.indexOf("", ""),
                (11524 - Color.argb(0, 0, 0, 0)).toChar(),
                77 - View.MeasureSpec.getSize(0)
            ) as Class<*>
            val cacheData = encodedData
            val cacheKey = cacheData[18]
            // The array is stored before the stamp. If fetching the time below fails, the new
            // values stay in the field, but the stamp keeps its old value and the next call
            // recomputes again.
            cacheHolder.getField(
                decryptString(cacheKey.toInt(), (-cacheKey).toByte().toInt(), cacheData[18].toInt())
            ).set(null, values)

            val now = try {
                val classShift = (TextUtils.indexOf("", "") + 1).toByte()
                val classLength = 70 - AndroidCharacter.getMirror('0').code
                val className = arrayOfNulls<Any>(1)
                decodeChars(classShift, charArrayOf(), classLength, className)
                val clockClass = Class.forName(className[0] as String)
                val methodShift = (Color.green(0) + 116).toByte()
                val minVolume = AudioTrack.getMinVolume()
                // The method-name length is 15 plus the sign of the minimum volume, one of 14, 15
                // or 16.
                val methodLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodShift, charArrayOf(), methodLength, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val minVolume = AudioTrack.getMinVolume()
            val stampSeed = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 16
            val stampClassKey = (11524 - (Process.myTid() shr 22)).toChar()
            val length = PointF.length(0.0f, 0.0f)
            val stampHolder = ClassResolver.resolve(
                stampSeed,
                stampClassKey,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 77
            ) as Class<*>
            val stampData = encodedData
            val stampKey = stampData[6]
            // Storing the current value here makes later calls take the cache path until the value
            // returned by the comparison method exceeds this stamp plus 2017.
            stampHolder.getField(
                decryptString(stampKey.toInt(), (stampKey.toInt() or 0x1a).toByte().toInt(), stampData[6].toInt())
            ).set(null, now)
        }

        // values needs at least two elements, each a non-empty IntArray. Otherwise the cast or the
        // index throws.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // The report object is created and then discarded.
            MismatchReport(actual, expected, 4)
            // For actual 3, last is 2 and marks[2] is set. actual * last is a product of
            // consecutive integers, so it is even. A zero or negative actual instead fails at the
            // array size or at marks[last].
            val marks = IntArray(actual)
            val last = actual - 1
            marks[last] = 1
            // The index is always -1 here, so a mismatch ends in an exception.
            Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
        }
        return DefaultComponent()
    }

    /**
     * Adapts ActionModeHandler to the platform ActionMode.Callback and forwards each callback to
     * the matching handler member.
     */
    class ActionCallbackWrapper(private val handler: ActionModeHandler) : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return this.handler.onItemClicked(mode, item)
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return this.handler.onCreate(mode, menu)
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // onDestroy is an optional function and is called only when it is set.
            this.handler.onDestroy?.invoke()
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // A missing mode or menu reports false and never reaches the handler.
            if (mode == null || menu == null) return false
            this.handler.onPrepare(menu)
            return true
        }

        companion object {
            /**
             * A single shared provider is created when the wrapper's companion is initialised.
             */
            @JvmField
            val provider: ComponentProvider = ComponentProvider()
        }
    }

    companion object {
        /**
         * Byte table read by decryptString. Callers take their seeds from the bytes at indices 6
         * and 18.
         */
        @JvmField
        val encodedData: ByteArray = byteArrayOf()
        @JvmField
        val mask: Int = 123
        private var encodedBytes: ByteArray = byteArrayOf()
        /**
         * XORing this character with a 64-bit constant and keeping the low 16 bits gives the grid
         * side used by decodeChars.
         */
        private var key: Char = '\u6228'
        private var keyChars: CharArray = charArrayOf()
        @JvmField
        val shiftBase: Int = 90

        // Builds a string from the bytes of encodedBytes, starting at an offset derived from the seeds.
        @JvmStatic
        private fun decodeBytes(lengthSeed: Byte, offsetSeed: Int, valueSeed: Byte, out: Array<Any?>) {
            val source = encodedBytes
            // Example: a lengthSeed of 2 gives 22 bytes. The index is incremented before each
            // read, so the first byte read is at 19 - offsetSeed * 15.
            val length = lengthSeed * 3 + 16
            var index = 18 - offsetSeed * 15
            // The first output byte is 106 - valueSeed. Each later byte is the previous value plus
            // the next source byte plus 2, truncated to a byte.
            var value = 106 - valueSeed
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                position = -1
                value = value + index + 2
            }
            while (true) {
                position++
                index++
                result[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to one char from 0 to 255, so the string length
                    // equals the byte count.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value + source[index] + 2
            }
        }

        // Decodes pairs of characters through a square lookup table built from keyChars.
        @JvmStatic
        private fun decodeChars(
            shift: Byte,
            input: CharArray,
            length: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            // The lookup table is keyChars with each char XORed against a 64-bit constant and cut
            // back to 16 bits.
            var charset = keyChars
            if (charset != null) {
                val size = charset.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    decoded[index] = (charset[index].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                charset = decoded
            }
            val gridSize = (0x46e75d6573ae622dL xor key.code.toLong()).toInt().toChar().code
            val output = CharArray(length)
            val pairedLength: Int
            // With an odd length, the final unpaired char is only shifted down by the shift value.
            // It still receives the final XOR below.
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (input[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // A pair of identical chars skips the grid, and both are shifted down by the
                    // shift value.
                    if (state.first == state.second) {
                        output[state.index] = (state.first.code - shift).toChar()
                        output[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Each char code is placed in a gridSize-by-gridSize table. For example,
                        // with a side of 8, code 19 lies at row 2, column 3.
                        state.firstRow = state.first.code / gridSize
                        state.firstColumn = state.first.code % gridSize
                        state.secondRow = state.second.code / gridSize
                        state.secondColumn = state.second.code % gridSize
                        // When both chars share a column, each moves up one row, and row 0 wraps
                        // to row gridSize - 1.
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + gridSize - 1) % gridSize
                            state.secondRow = (state.secondRow + gridSize - 1) % gridSize
                            val firstIndex = state.firstRow * gridSize + state.firstColumn
                            val secondIndex = state.secondRow * gridSize + state.secondColumn
                            output[state.index] = charset[firstIndex]
                            output[state.index + 1] = charset[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // When both chars share a row, each moves left one column, and column
                            // 0 wraps to the last column.
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                            state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize
                            val firstIndex = state.firstRow * gridSize + state.firstColumn
                            val secondIndex = state.secondRow * gridSize + state.secondColumn
                            output[state.index] = charset[firstIndex]
                            output[state.index + 1] = charset[secondIndex]
                        } else {
                            // Otherwise the two chars swap columns and keep their rows, taking the
                            // opposite corners of their rectangle.
                            val firstIndex = state.firstRow * gridSize + state.secondColumn
                            val secondIndex = state.secondRow * gridSize + state.firstColumn
                            output[state.index] = charset[firstIndex]
                            output[state.index + 1] = charset[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            // Every output char, paired or not, is XORed with the same constant before the string
            // is built.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 13658).toChar()
            }
            out[0] = String(output)
        }

        // Builds a string from the bytes of encodedData, starting at an offset derived from the seeds.
        @JvmStatic
        private fun decryptString(lengthSeed: Int, offsetSeed: Int, valueSeed: Int): String {
            // Example: a lengthSeed of 5 gives 16 bytes. The index is incremented before each
            // read, so the first source byte read is at offsetSeed + 5.
            var index = offsetSeed + 4
            // The first output byte is valueSeed * 17 + 65, truncated to a byte. Later bytes add
            // the next source byte plus 2 to the running value.
            var value = valueSeed * 17 + 65
            val length = 31 - lengthSeed * 3
            val source = encodedData
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                position = 0
                value = index + last + 2
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                index++
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value + source[index] + 2
            }
        }
    }
}
