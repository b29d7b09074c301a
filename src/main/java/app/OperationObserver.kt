package app

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

public interface OperationObserver : Operation.Listener {
  public interface Factory {
    public fun create(operation: Operation): OperationObserver

    public class Node public constructor(
      @JvmField public val key: Int,
      @JvmField public val objectKey: Any?,
      @JvmField public val location: Int,
      @JvmField public val nodes: Int,
      private val index: Int,
    )

    public companion object {
      @JvmField
      public val instance: Factory = DefaultObserverFactory()
    }
  }

  public class Slot public constructor(@JvmField public val block: SlotBlock,
      @JvmField public val count: Int, @JvmField public var waiter: SlotWaiter<Any?>?)

  override fun onFinish()

  override fun onCancel(operation: Operation)

  override fun onStart(operation: Operation)

  public fun execute()

  public object Default : OperationObserver {
    public const val baseSize: Int = 16

    private val keyBytes: ByteArray? = ByteArray(0)

    private val keyMask: Int = 304509393

    @JvmField
    public val cipherBytes: ByteArray = ByteArray(0)

    private val offsetA: Int = 1363673117

    private val offsetB: Int = -1655412395

    public const val cipherSeed: Int = 91

    private val shortData: ShortArray? = null

    private val itemBytes: ByteArray? = ByteArray(0)

    // Decodes a string from [itemBytes] into result[0].
    private fun decodeItem(length: Short, bias: Byte, seed: Short, result: Array<Any?>) {
      val data = itemBytes
      var src = seed * 2 + 16
      var key = length + 105
      var mod = bias * 15 + 4
      val buf = ByteArray(src)
      var i = -1
      src--
      if (data == null) {
        key = key - src + 2
        mod++
        i = -1
      }
      do {
        buf[i + 1] = key.toByte()
        if (i + 1 == src) break
        key = key - data!![mod] + 2
        mod++
        i++
      } while (true)
      result[0] = java.lang.String(buf, 0) as String
    }

    // Decodes a string from [keyBytes], or [shortData] when there is no byte table, into result[0].
    private fun decodeInto(seed: Byte, key: Int, offset: Int, seedAdjust: Short, bound: Int,
        result: Array<Any?>) {
      val inst = DecoderState()
      val builder = StringBuilder()
      var workLen = (keyMask.toLong() xor 0x4dfda0a2122671a9L).toInt() + bound
      val flag = if (workLen == -1) 1 else 0
      if (flag == 1) {
        val tableRaw: ByteArray? = keyBytes
        var key: ByteArray? = null
        if (tableRaw != null) {
          val size = tableRaw.size
          val buf = ByteArray(size)
          for (i in 0 until size) {
            buf[i] = (tableRaw[i].toLong() xor 0x4dfda0a2122671a9L).toByte()
          }
          key = buf
        }
        workLen = if (key != null) {
          val keyByte = ((keyBytes!![offset + (offsetA.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong()
              xor 0x4dfda0a2122671a9L).toByte() +
              (keyMask.toLong() xor 0x4dfda0a2122671a9L).toInt()).toByte()
          keyByte.toInt()
        } else {
          val keyShort = ((shortData!![offset + (offsetA.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong()
              xor 0x4dfda0a2122671a9L).toShort() +
              (keyMask.toLong() xor 0x4dfda0a2122671a9L).toInt()).toShort()
          keyShort.toInt()
        }
      }
      if (workLen > 0) {
        inst.index = offset + workLen - 2 +
            (offsetA.toLong() xor 0x4dfda0a2122671a9L).toInt() + flag
        inst.current = (key + (offsetB.toLong() xor 0x4dfda0a2122671a9L).toInt()).toChar()
        builder.append(inst.current)
        inst.previous = inst.current
        val tableRaw: ByteArray? = keyBytes
        var table: ByteArray? = null
        if (tableRaw != null) {
          val size = tableRaw.size
          val buf = ByteArray(size)
          for (i in 0 until size) {
            buf[i] = (tableRaw[i].toLong() xor 0x4dfda0a2122671a9L).toByte()
          }
          table = buf
        }
        val perThread = table != null
        inst.count = 1
        while (inst.count < workLen) {
          if (perThread) {
            val raw = (keyBytes!![inst.index--].toLong() xor
                0x4dfda0a2122671a9L).toByte()
            inst.current = (inst.previous.code +
                ((raw + seedAdjust).toByte().toInt() xor seed.toInt())).toChar()
          } else {
            val raw = (shortData!![inst.index--].toLong() xor
                0x4dfda0a2122671a9L).toShort()
            inst.current = (inst.previous.code +
                ((raw + seedAdjust).toShort().toInt() xor seed.toInt())).toChar()
          }
          builder.append(inst.current)
          inst.previous = inst.current
          inst.count++
        }
      }
      result[0] = builder.toString()
    }

    // Decodes a string from [cipherBytes].
    private fun decodeName(seed: Int, shift: Short, length: Int): String {
      val cipher: ByteArray? = cipherBytes
      var pos = 53 - shift
      val len = 31 - length
      var inv = seed * 2 + 73
      val buf = ByteArray(len)
      var i = 0
      if (cipher == null) {
        val b = inv
        inv = b - len - 16
        pos++
      }
      do {
        buf[i] = inv.toByte()
        if (++i == len) break
        val b = inv
        inv = b - cipher!![pos] - 16
        pos++
      } while (true)
      return java.lang.String(buf, 0) as String
    }

    override fun onCancel(operation: Operation) {
    }

    override fun onFinish() {
    }

    override fun onStart(operation: Operation) {
    }

    // Uses the stored check values while their stamp is still current, otherwise recomputes and
    // stores both; throws when the computed value differs from the expected one.
    override fun execute() {
      val isCacheValid = try {
        val holder = ClassResolver.resolve(16 - TextUtils.indexOf("", ""),
            (11524 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
            77 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
        val seed = (-cipherBytes[48]).toByte()
        val shift = (cipherBytes[32] - 1).toByte()
        val stamp = holder.getField(decodeName(seed.toInt(), shift.toShort(),
            (shift.toInt() or 0x1a).toByte().toInt())).getLong(null)
        if (stamp == -1L) {
          false
        } else {
          val limit = stamp + 2043L
          val stampClassName = arrayOfNulls<Any>(1)
          decodeInto((android.os.Process.myTid() shr 22).toByte(),
              (ViewConfiguration.getJumpTapTimeout() shr 16) + 1888348005,
              -1131311540 - (ViewConfiguration.getFadingEdgeLength() shr 16),
              KeyEvent.keyCodeFromString("").toShort(),
              -98 - TextUtils.getOffsetBefore("", 0), stampClassName)
          val stampClass = Class.forName(stampClassName[0] as String)
          val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
          val stampMethodName = arrayOfNulls<Any>(1)
          decodeInto((TextUtils.lastIndexOf("", '0', 0) + 1).toByte(),
              Color.rgb(0, 0, 0) + 1905125225,
              Color.green(0) - 1131311519,
              Color.green(0).toShort(),
              -104 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
              stampMethodName)
          limit >= (stampClass.getDeclaredMethod(stampMethodName[0] as String).invoke(null) as Long)
        }
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val values: Array<Any?> = if (isCacheValid) {
        val holder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 17,
            ((ViewConfiguration.getTouchSlop() shr 8) + 11524).toChar(),
            77 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
        val bytes = cipherBytes
        holder.getField(decodeName((-bytes[13]).toByte().toInt(), bytes[2].toShort(),
            (bytes[32] - 1).toByte().toInt())).get(null) as Array<Any?>
      } else {
        val checkValue: Int = try {
          val args = arrayOf<Any?>(this)
          val classKey = itemBytes!![5]
          val checkerClassName = arrayOfNulls<Any>(1)
          decodeItem(classKey.toShort(), classKey, (classKey - 1).toByte().toShort(), checkerClassName)
          val checkerClass = Class.forName(checkerClassName[0] as String)
          val methodKey = (itemBytes!![5] - 1).toByte()
          val checkerMethodName = arrayOfNulls<Any>(1)
          decodeItem(methodKey.toShort(), methodKey, methodKey.toShort(), checkerMethodName)
          checkerClass.getMethod(checkerMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        val freshValues: Array<Any?> = try {
          val args = arrayOf<Any?>(checkValue)
          val maxVolume = AudioTrack.getMaxVolume()
          (ClassResolver.resolve((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 15,
              (11524 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
              (ViewConfiguration.getScrollDefaultDelay() shr 16) + 77) as Class<*>)
              .getMethod(decodeName((cipherBytes[32] - 1).toByte().toInt(),
                  (-cipherBytes[18]).toByte().toShort(), cipherBytes[26].toInt()),
                  Int::class.javaPrimitiveType)
              .invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val valuesHolder = ClassResolver.resolve(
            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 17,
            (11524 - (if (convertQuartSecToDecDegrees > 0.0) 1
            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
            android.os.Process.getGidForName("") + 78) as Class<*>
        val bytes = cipherBytes
        valuesHolder.getField(decodeName((-bytes[13]).toByte().toInt(), bytes[2].toShort(),
            (bytes[32] - 1).toByte().toInt())).set(null, freshValues)
        val currentStamp: Long = try {
          val stampClassName = arrayOfNulls<Any>(1)
          decodeInto(KeyEvent.keyCodeFromString("").toByte(),
              ExpandableListView.getPackedPositionType(0L) + 1888348005,
              -1131311540 - (ViewConfiguration.getTouchSlop() shr 8),
              (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
              -98 - View.MeasureSpec.getMode(0), stampClassName)
          val stampClass = Class.forName(stampClassName[0] as String)
          val stampMethodName = arrayOfNulls<Any>(1)
          decodeInto(Color.argb(0, 0, 0, 0).toByte(),
              1888348008 - android.os.Process.getGidForName(""),
              -1131311519 - Gravity.getAbsoluteGravity(0, 0),
              (-1 - MotionEvent.axisFromString("")).toShort(),
              ExpandableListView.getPackedPositionGroup(0L) - 105, stampMethodName)
          stampClass.getDeclaredMethod(stampMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampHolder = ClassResolver.resolve(16 - TextUtils.indexOf("", "", 0),
            (TextUtils.getTrimmedLength("") + 11524).toChar(), MotionEvent.axisFromString("") + 78) as Class<*>
        val stampBytes = cipherBytes
        val seed = (-stampBytes[48]).toByte()
        val shift = (stampBytes[32] - 1).toByte()
        stampHolder.getField(decodeName(seed.toInt(), shift.toShort(),
            (shift.toInt() or 0x1a).toByte().toInt())).set(null, currentStamp)
        freshValues
      }
      val expected = (values[1] as IntArray)[0]
      val actual = (values[0] as IntArray)[0]
      if (actual != expected) {
        ArrayList<String>().add(values[2] as String)
        throw RuntimeException(actual.toString())
      }
    }
  }

  public companion object {
    @JvmField
    public val instance: OperationObserver = Default
  }
}
