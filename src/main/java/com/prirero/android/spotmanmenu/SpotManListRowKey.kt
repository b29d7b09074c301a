/*
 * Supplies each menu row's key after a reflective consistency check. A stored Long stamp is read
 * from a class found through ClassLookup. If the stamp is -1, or if stamp plus 1898 is below the
 * result of a reflected static method, a new signature array is fetched by calling a static method
 * with the row index and then stored with a fresh stamp. Otherwise the stored array is reused. The
 * first elements of its first two IntArrays must match before row.id is returned. Reflected names
 * are rebuilt at runtime by decryptChars and decodeString.
 */
package com.prirero.android.spotmanmenu

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.spotmanmenu.rows.Row
import o.CipherState
import o.ClassLookup

/**
 * Key for each menu row: the row id, returned after the stored signature has been checked.
 */
internal class SpotManListRowKey : (Int, Row) -> Any? {

  /**
   * The index is used only when a new signature has to be fetched.
   */
  override fun invoke(index: Int, row: Row) = checkedRowId(index, row)

  companion object {
    // The three static keys start at zero and are set once by setupKeys. decryptChars mixes all
    // three into every output char.
    @JvmStatic
    private var charKey: Char = '\u0000'

    @JvmStatic
    private var intKey: Int = 0

    @JvmStatic
    private var longKey: Long = 0L

    // Read by decodeString and by the fixed-index lookups that build its arguments.
    @JvmField
    val encodedBytes: ByteArray = byteArrayOf()

    const val keyOffset = 180

    private fun setupKeys() {
      charKey = '\u9a50'
      longKey = 9038095777468325326L
      intKey = 1173691854
    }

    // Runs when the companion is first loaded, before instance is created and before any key is
    // read.
    init {
      setupKeys()
    }

    @JvmStatic
    val instance: SpotManListRowKey = SpotManListRowKey()

    private fun checkedRowId(
      index: Int,
      row: Row,
    ): Any? {
      // The cached signature is reused until its time stamp runs out.
      var refresh = false
      // The stamp field's name is decoded from encodedBytes, and a stamp of -1 forces a refresh.
      try {
        val klass = ClassLookup.find(
          16 - (ViewConfiguration.getLongPressTimeout() shr 16),
          ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 11524).toChar(),
          (ViewConfiguration.getDoubleTapTimeout() shr 16) + 77,
        ) as Class<*>
        val nameLength = (encodedBytes[32] - 1).toByte()
        val stamp = klass
          .getField(decodeString(nameLength.toShort(), (nameLength.toInt() or 0x31).toByte().toShort(), (-encodedBytes[48]).toByte()))
          .getLong(null)
        if (stamp == -1L) {
          refresh = true
        } else {
          // Example: a stamp of 1000 gives a limit of 2898. A reading of 2899 forces a refresh,
          // while a reading of 2898 reuses the stored signature.
          val limit = stamp + 1898L
          val nameKey = ViewConfiguration.getScrollBarSize() shr 8
          val minVolume = AudioTrack.getMinVolume()
          val nameMask = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
          val className = arrayOfNulls<Any>(1)
          decryptChars(nameKey, charArrayOf(), charArrayOf(), nameMask, charArrayOf(), className)
          val timeClass = Class.forName(className[0] as String)
          val methodKey = -1950051394 - TextUtils.indexOf("", '0', 0, 0)
          val methodMask = (TextUtils.getCapsMode("", 0, 0) + 38611).toChar()
          val methodName = arrayOfNulls<Any>(1)
          decryptChars(methodKey, charArrayOf(), charArrayOf(), methodMask, charArrayOf(), methodName)
          if (limit < (timeClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
            refresh = true
          }
        }
      } catch (e: Exception) {
        // Any failure while reading the stamp surfaces as a bare RuntimeException with no message
        // and no cause.
        throw RuntimeException()
      }

      val signature: Array<Any?>
      if (!refresh) {
        // This path reads the stored signature array from a static field on another looked-up
        // class.
        val cachedClass = ClassLookup.find(
          AndroidCharacter.getMirror('0').code - 32,
          (11524 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
          (ViewConfiguration.getTapTimeout() shr 16) + 77,
        ) as Class<*>
        val bytes = encodedBytes
        signature = cachedClass
          .getField(decodeString((bytes[37] - 1).toByte().toShort(), (bytes[32] - 1).toByte().toShort(), (-bytes[13]).toByte()))
          .get(null) as Array<Any?>
      } else {
        signature =
          try {
            val arguments: Array<Any?> = arrayOf(index)
            val refClass = ClassLookup.find(
              (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
              (11524 - KeyEvent.normalizeMetaState(0)).toChar(),
              77 - ExpandableListView.getPackedPositionType(0L),
            ) as Class<*>
            val nameLength = encodedBytes[8]
            refClass
              .getMethod(decodeString(nameLength.toShort(), (nameLength.toInt() shl 1).toByte().toShort(), (encodedBytes[32] - 1).toByte()), Int::class.java)
              .invoke(null, *arguments) as Array<Any?>
          } catch (e: Throwable) {
            // Reflection wraps the callee's exception in InvocationTargetException, so rethrowing
            // its cause surfaces the original error. Other throwables are rethrown as they are.
            throw e.cause ?: e
          }

        val storeClass = ClassLookup.find(
          16 - ExpandableListView.getPackedPositionGroup(0L),
          ((ViewConfiguration.getJumpTapTimeout() shr 16) + 11524).toChar(),
          View.MeasureSpec.getMode(0) + 77,
        ) as Class<*>
        val bytes = encodedBytes
        // The new signature goes into the same field that the reuse path reads, so later calls can
        // pick it up.
        storeClass
          .getField(decodeString((bytes[37] - 1).toByte().toShort(), (bytes[32] - 1).toByte().toShort(), (-bytes[13]).toByte()))
          .set(null, signature)

        val now: Long =
          try {
            val nameKey = -1 - TextUtils.lastIndexOf("", '0')
            val maxVolume = AudioTrack.getMaxVolume()
            val nameMask = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val className = arrayOfNulls<Any>(1)
            decryptChars(nameKey, charArrayOf(), charArrayOf(), nameMask, charArrayOf(), className)
            val timeClass = Class.forName(className[0] as String)
            val methodKey = (Process.myPid() shr 22) - 1950051393
            val length = PointF.length(0.0f, 0.0f)
            val methodMask = ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 38611).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decryptChars(methodKey, charArrayOf(), charArrayOf(), methodMask, charArrayOf(), methodName)
            timeClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
          } catch (e: Exception) {
            throw RuntimeException()
          }

        val stampClass = ClassLookup.find(
          16 - (ViewConfiguration.getEdgeSlop() shr 16),
          (11524 - TextUtils.getCapsMode("", 0, 0)).toChar(),
          (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 77,
        ) as Class<*>
        val stampBytes = encodedBytes
        val stampLength = (stampBytes[32] - 1).toByte()
        // The field name is decoded from the same encodedBytes entries as the stamp read at the
        // start, so this write restarts the 1898 window.
        stampClass
          .getField(decodeString(stampLength.toShort(), (stampLength.toInt() or 0x31).toByte().toShort(), (-stampBytes[48]).toByte()))
          .set(null, now)
      }

      // Both entries must be IntArrays, and only their first elements are compared.
      val expected = (signature[1] as IntArray)[0]
      val actual = (signature[0] as IntArray)[0]
      if (actual != expected) {
        arrayListOf<String>().add(signature[2] as String)
        // On a mismatch the exception carries the actual value as its message, and the row id is
        // not returned.
        throw RuntimeException(actual.toString())
      }
      return row.id
    }

    // Builds the string one cipher char at a time. A four-slot state of key and base chars is
    // advanced by multiplying by 32718 and reducing modulo 65535, and each new state char is XORed
    // with the cipher char and with values derived from the three static keys. The result lands in
    // out[0].
    private fun decryptChars(
      seed: Int,
      base: CharArray,
      cipher: CharArray,
      mask: Char,
      key: CharArray,
      out: Array<Any?>,
    ) {
      val state = CipherState()
      val decodedKey = key.clone()
      val baseIndex = base.clone()
      decodedKey[0] = (mask.code xor decodedKey[0].code).toChar()
      baseIndex[2] = (baseIndex[2].code + seed.toChar().code).toChar()
      val length = cipher.size
      val value = CharArray(length)
      state.index = 0
      while (state.index < length) {
        // Example: at index 0, next is 2 and slot is 3, and at index 1, next is 3 and slot is 0.
        // The slots rotate every four chars.
        val next = (state.index + 2) % 4
        val slot = (state.index + 3) % 4
        state.current = ((decodedKey[state.index % 4].code * 32718 + baseIndex[next].code) % 65535).toChar()
        baseIndex[slot] = ((decodedKey[slot].code * 32718 + baseIndex[next].code) / 65535).toChar()
        decodedKey[slot] = state.current
        val position = state.index
        val encoded = cipher[state.index]
        value[position] = (
          (decodedKey[slot].code xor encoded.code).toLong()
            xor (longKey xor 0x7d6dc43945f51dceL)
            xor (intKey.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong()
            xor (charKey.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()
          ).toInt().toChar()
        state.index++
      }
      out[0] = String(value)
    }

    // Produces len + 5 chars. The first byte is type * 2 + 73, and each later byte is the previous
    // one minus the next encodedBytes entry, starting at loc + 4, minus 16. Example: with type 1
    // the first byte is 75, and an entry of 3 makes the next byte 56.
    private fun decodeString(
      len: Short,
      loc: Short,
      type: Byte,
    ): String {
      val size = len + 5
      val message: ByteArray? = encodedBytes
      var offset = loc + 4
      val start = type * 2 + 73
      val out = ByteArray(size)
      var current = size - 1
      run decode@{
        var delta: Int
        var pos: Int
        val last: Int
        if (message == null) {
          delta = offset
          pos = 0
          last = current
        } else {
          pos = 0
          out[pos] = start.toByte()
          if (pos == current) return@decode
          pos++
          delta = message[offset].toInt()
          last = current
          current = start
        }
        while (true) {
          offset++
          current = current - delta - 16
          out[pos] = current.toByte()
          if (pos == last) break
          pos++
          delta = message!![offset].toInt()
        }
      }
      // Each byte becomes one char with a zero high byte.
      return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
    }
  }
}
