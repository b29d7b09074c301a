/*
 * Runs a reflective consistency check and then marks a SourceLoader consumed. invoke reads a
 * static timestamp through ClassResolver to decide whether a cached state array is still fresh. If
 * it is fresh, the array is read from a static field; otherwise it gets an application Context,
 * computes a token and a new state array by reflection, and stores both the array and a new
 * timestamp. The first ints of the state's two IntArrays are then compared, and a mismatch runs
 * two reflective calls on the state before the failure. Every class, method and field name comes
 * from the companion's private decoders, which rebuild strings from keys, offsets and byte tables.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.ds.SourceLoader

/** Marks the given [SourceLoader] as consumed. */
class MarkSourceConsumedAction(
  private val loader: SourceLoader,
) : suspend (Any?) -> Unit {

  /**
   * The value argument is ignored, and loader.markConsumed() runs only if the check block finishes
   * without throwing.
   */
  override suspend fun invoke(value: Any?) {
    // Reads a reflected pair of counters (refreshing the cached pair once its timestamp has
    // expired) and deliberately fails with a NullPointerException when the two counters differ.
    run check@{
      // Assigned once on each branch below, either read from the holder field or freshly computed,
      // so the comparison after the if always has a value.
      val state: Array<*>
      // True when the cached state must be rebuilt: the stored timestamp is -1, or the current
      // reading is past timestamp + 1994.
      val expired: Boolean = try {
        // Each of these platform values is reduced to its sign (-1, 0 or 1) below, so it moves a
        // ClassResolver argument by at most one.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val length = PointF.length(0.0f, 0.0f)
        val timestampHolder = ClassResolver.resolve(
          17 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
          (19695 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
          (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 93,
        ) as Class<*>
        // The same table byte is passed as all three decodeFieldName arguments; index 31 is also
        // used when writing the timestamp back, and index 6 is used for the state field.
        val fieldKey = fieldNameData[31]
        val timestamp = timestampHolder.getField(decodeFieldName(fieldKey.toInt(), fieldKey.toInt(), fieldKey.toInt()))
          .getLong(null)
        // A stored -1 always counts as expired, whatever the clock returns.
        if (timestamp == -1L) {
          true
        } else {
          // Example: a stored timestamp of 10000 gives a deadline of 11994, so a reading of 12000
          // is expired and 11000 is not.
          val deadline = timestamp + 1994L
          val timeClassRotation = ExpandableListView.getPackedPositionType(0L) + 19
          val timeClassLength = 22 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
          val timeClassOffset = 289 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
          val timeClassName = arrayOfNulls<Any>(1)
          // decodeChars returns its string through slot 0 of the one-element out array, which
          // Class.forName then loads.
          decodeChars(timeClassRotation, true, charArrayOf(), timeClassLength, timeClassOffset, timeClassName)
          val timeClass = Class.forName(timeClassName[0] as String)
          val maxVolume = AudioTrack.getMaxVolume()
          val timeMethodRotation = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
          val timeMethodLength = KeyEvent.keyCodeFromString("") + 15
          val timeMethodOffset = 293 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
          val timeMethodName = arrayOfNulls<Any>(1)
          decodeChars(timeMethodRotation, false, charArrayOf(), timeMethodLength, timeMethodOffset, timeMethodName)
          // The reflected no-argument static method must return a Long, or the cast throws and the
          // catch below turns that into a RuntimeException.
          deadline < timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
        }
      } catch (e: Exception) {
        // Any failure from the reflection above is rethrown as a RuntimeException with no message
        // or cause.
        throw RuntimeException()
      }

      // Fresh path: the state array already stored in the holder's static field is reused.
      if (!expired) {
        val holderIndex = Process.getGidForName("") + 19
        val holderMarker = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19694).toChar()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val stateHolder = ClassResolver.resolve(
          holderIndex,
          holderMarker,
          94 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
        ) as Class<*>
        val fieldKey = fieldNameData[6]
        // get(null) needs a static field, and the cast needs its value to be an array.
        state = stateHolder.getField(decodeFieldName(fieldKey.toInt(), fieldKey.toInt(), fieldKey.toInt()))
          .get(null) as Array<*>
      } else {
        // Expired path: a Context is obtained from a static no-argument method, then replaced by
        // its application context.
        val contextClassRotation = (ViewConfiguration.getFadingEdgeLength() shr 16) + 23
        val contextClassLength = Color.rgb(0, 0, 0) + 16777242
        val contextClassOffset = 289 - (KeyEvent.getMaxKeyCode() shr 16)
        val contextClassName = arrayOfNulls<Any>(1)
        decodeChars(contextClassRotation, true, charArrayOf(), contextClassLength, contextClassOffset, contextClassName)
        val contextClass = Class.forName(contextClassName[0] as String)
        val contextMethodRotation = View.MeasureSpec.getSize(0) + 17
        val contextMethodLength = (ViewConfiguration.getTouchSlop() shr 8) + 18
        val contextMethodOffset = 296 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeChars(contextMethodRotation, false, charArrayOf(), contextMethodLength, contextMethodOffset, contextMethodName)
        var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        // With no Context the refresh is abandoned: return@check leaves the run block, skips the
        // comparison, and loader.markConsumed() still runs.
        if (context == null) {
          return@check
        }

        val token = try {
          // The action itself is the only argument of the token method, which must return an Int.
          val tokenArgs = arrayOf<Any?>(this)
          val lengthKey = nameData[9]
          val indexKey = nameData[25]
          val valueKey = (-nameData[32]).toByte()
          val tokenClassName = arrayOfNulls<Any>(1)
          decodeName(lengthKey.toInt(), indexKey.toInt(), valueKey.toInt(), tokenClassName)
          val tokenClass = Class.forName(tokenClassName[0] as String)
          val methodLengthKey = nameData[9]
          val methodIndexKey = (-nameData[31]).toByte()
          val tokenMethodName = arrayOfNulls<Any>(1)
          // The method index key, masked with 0x38, is reused as the value key.
          decodeName(methodLengthKey.toInt(), methodIndexKey.toInt(), (methodIndexKey.toInt() and 0x38).toByte().toInt(), tokenMethodName)
          tokenClass.getMethod(tokenMethodName[0] as String, Any::class.java).invoke(null, *tokenArgs) as Int
        } catch (e: Throwable) {
          // Reflection wraps errors from the invoked method in InvocationTargetException, so
          // rethrowing its cause surfaces the original error; other throwables are rethrown
          // unchanged.
          throw e.cause ?: e
        }

        state = try {
          // These arguments match the parameter types built below: the decoded class for the
          // context, then two ints, the token and the constant 4.
          val stateArgs = arrayOf<Any?>(context, token, 4)
          val stateClass = Class.forName(decodeMemberName(1, 0, 1))
          val stateMethodName = decodeMemberName(0, 1, 0)
          val paramLengthKey = nameData[25]
          val paramValueKey = nameData[25]
          val paramClassName = arrayOfNulls<Any>(1)
          decodeName(paramLengthKey.toInt(), (paramLengthKey.toInt() or 0x25).toByte().toInt(), paramValueKey.toInt(), paramClassName)
          val parameterTypes = arrayOf<Class<*>?>(
            Class.forName(paramClassName[0] as String),
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
          )
          stateClass.getMethod(stateMethodName, *parameterTypes).invoke(null, *stateArgs) as Array<*>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }

        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The new state is written to the same holder field the fresh path reads, so calls within
        // the freshness window reuse it.
        val stateHolder = ClassResolver.resolve(
          19 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
          ((Process.getThreadPriority(0) + 20 shr 6) + 19694).toChar(),
          93 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
        ) as Class<*>
        val stateFieldKey = fieldNameData[6]
        stateHolder.getField(decodeFieldName(stateFieldKey.toInt(), stateFieldKey.toInt(), stateFieldKey.toInt()))
          .set(null, state)

        // A new reading from a reflected static Long method becomes the timestamp for the next
        // freshness check.
        val now: Long = try {
          val timeClassRotation = (ViewConfiguration.getScrollBarSize() shr 8) + 19
          val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
          val timeClassLength = 22 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
          val minVolume = AudioTrack.getMinVolume()
          val timeClassOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 289
          val timeClassName = arrayOfNulls<Any>(1)
          decodeChars(timeClassRotation, true, charArrayOf(), timeClassLength, timeClassOffset, timeClassName)
          val timeClass = Class.forName(timeClassName[0] as String)
          val timeMethodRotation = -MotionEvent.axisFromString("")
          val length = PointF.length(0.0f, 0.0f)
          val timeMethodLength = 15 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
          val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
          val timeMethodOffset =
            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 292
          val timeMethodName = arrayOfNulls<Any>(1)
          decodeChars(timeMethodRotation, false, charArrayOf(), timeMethodLength, timeMethodOffset, timeMethodName)
          timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val timestampHolder = ClassResolver.resolve(
          17 - TextUtils.indexOf("", '0', 0, 0),
          (Color.red(0) + 19694).toChar(),
          (ViewConfiguration.getFadingEdgeLength() shr 16) + 93,
        ) as Class<*>
        val timestampFieldKey = fieldNameData[31]
        // The timestamp is stored after the state, so if the time lookup fails the old timestamp
        // stays and the next call refreshes again.
        timestampHolder.getField(decodeFieldName(timestampFieldKey.toInt(), timestampFieldKey.toInt(), timestampFieldKey.toInt()))
          .set(null, now)
      }

      // The state must hold non-empty IntArrays at positions 0 and 1; otherwise the cast or the
      // [0] index throws before any comparison.
      val expected = (state[1] as IntArray)[0]
      val actual = (state[0] as IntArray)[0]
      if (actual != expected) {
        val results = ArrayList<Any?>()
        // Static methods named RemoteActionCompatParcelizer and write, on classes returned by
        // ClassResolver, each receive the whole state array before the failure below.
        val first = try {
          val firstArgs = arrayOf<Any?>(state)
          (ClassResolver.resolve(
            (ViewConfiguration.getLongPressTimeout() shr 16) + 34,
            (11457 - Drawable.resolveOpacity(0, 0)).toChar(),
            Process.getGidForName("") + 1135,
          ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *firstArgs)
        } catch (e: Throwable) {
          // Unwrapped in the same way as the token and state calls.
          throw e.cause ?: e
        }
        results.add(first)
        val second = try {
          val secondArgs = arrayOf<Any?>(state)
          val resolverIndex = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 34
          val elapsedRealtime = SystemClock.elapsedRealtime()
          (ClassResolver.resolve(
            resolverIndex,
            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 11456).toChar(),
            Color.argb(0, 0, 0, 0) + 1134,
          ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *secondArgs)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        results.add(second)
        val missing: Int? = null
        // missing!! throws while the arguments are evaluated, so the Toast is never created and
        // loader.markConsumed() is skipped.
        Toast.makeText(null, actual + missing!!, 1).show()
      }
    }

    // Reached on the fresh path, after a completed refresh, and after the early return@check when
    // no Context is found.
    loader.markConsumed()
  }

  companion object {
    @JvmField
    val memberNameData: ByteArray = byteArrayOf()

    @JvmField
    val memberNameSeed: Int = 44

    @JvmField
    val fieldNameData: ByteArray = byteArrayOf()

    @JvmField
    val fieldNameSeed: Int = 76

    /**
     * Read by decodeName and also indexed directly in invoke to derive its length, index and value
     * keys.
     */
    private var nameData: ByteArray = byteArrayOf()

    @JvmField
    val nameSeed: Int = 164

    /**
     * XORed with a 64-bit constant and truncated to Int to give the amount subtracted from every
     * decoded char.
     */
    private var charKey: Int = 1824209906

    /**
     * Each output char is input plus offset minus the key-derived amount. A positive rotation then
     * rotates left: with length 5 and rotation 2, "abcde" becomes "cdeab". The result is
     * optionally reversed and stored in out[0]. rotation must not exceed length, or arraycopy
     * throws.
     */
    private fun decodeChars(rotation: Int, reverse: Boolean, input: CharArray, length: Int, offset: Int, out: Array<Any?>) {
      val state = DecodeState()
      var output = CharArray(length)
      state.index = 0
      while (state.index < length) {
        state.current = input[state.index]
        output[state.index] = state.current + offset
        output[state.index] = output[state.index] - (charKey.toLong() xor 0xd0f40fe36cbb3b4cuL.toLong()).toInt()
        state.index++
      }
      if (rotation > 0) {
        state.shift = rotation
        val copy = CharArray(length)
        System.arraycopy(output, 0, copy, 0, length)
        System.arraycopy(copy, 0, output, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, output, 0, length - state.shift)
      }
      if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
          reversed[state.index] = output[length - state.index - 1]
          state.index++
        }
        output = reversed
      }
      out[0] = String(output)
    }

    /**
     * Builds a Latin-1 string of 31 - lengthKey * 27 bytes. The first byte is seed * 49 + 65
     * truncated to a byte, and each later byte adds the next fieldNameData entry plus 2, starting
     * at index 7 - indexKey * 3. For example, lengthKey 1 gives 4 bytes.
     */
    private fun decodeFieldName(seed: Int, lengthKey: Int, indexKey: Int): String {
      var index = 7 - indexKey * 3
      val length = 31 - lengthKey * 27
      var value = seed * 49 + 65
      val data = fieldNameData
      val bytes = ByteArray(length)
      var position = -1
      val last = length - 1
      if (data == null) {
        value = value + index++ + 2
      }
      while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == last) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        val next = data[index]
        index++
        value = value + next + 2
      }
    }

    /**
     * Builds a Latin-1 string of lengthKey * 5 + 20 bytes starting from 111 - valueKey * 38. Each
     * step adds the next memberNameData entry minus 12, and index is incremented before each read.
     * Example: (1, 0, 1) gives 25 bytes, a first byte of 111, and reads from index 4 on; (0, 1, 0)
     * gives 20 bytes, a first byte of 73, and reads from 28 on.
     */
    private fun decodeMemberName(lengthKey: Int, valueKey: Int, indexKey: Int): String {
      val data = memberNameData
      var index = 27 - indexKey * 24
      val length = lengthKey * 5 + 20
      var value = 111 - valueKey * 38
      val bytes = ByteArray(length)
      val last = length - 1
      var position = 0
      if (data == null) {
        value = last + value - 12
      }
      while (true) {
        bytes[position] = value.toByte()
        if (position == last) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        index++
        val next = data[index]
        position++
        value = value + next - 12
      }
    }

    /**
     * Writes a Latin-1 string of 23 - lengthKey * 7 bytes to out[0]. It starts from valueKey + 97,
     * and each step subtracts the nameData entry at index plus 4, with index starting at 41 -
     * indexKey. For example, lengthKey 2 yields 9 bytes.
     */
    private fun decodeName(lengthKey: Int, indexKey: Int, valueKey: Int, out: Array<Any?>) {
      var index = 41 - indexKey
      val length = 23 - lengthKey * 7
      val data = nameData
      var value = valueKey + 97
      val bytes = ByteArray(length)
      val last = length - 1
      var position = 0
      if (data == null) {
        index++
        value = value - last - 4
      }
      while (true) {
        bytes[position] = value.toByte()
        val nextPosition = position + 1
        if (position == last) {
          out[0] = String(bytes, Charsets.ISO_8859_1)
          return
        }
        val next = data[index]
        index++
        position = nextPosition
        value = value - next - 4
      }
    }
  }
}
