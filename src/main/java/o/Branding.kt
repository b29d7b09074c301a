/*
 * Supplies a branding map (String to Any) that UI code can observe through a LiveData cache. The
 * map can come from a bundled raw resource, a remote service, or a JSON copy kept in
 * SharedPreferences. refresh runs on a shared coroutine scope and chooses its source by time.
 * While the stored refresh deadline is in the future it reads the stored JSON; otherwise it
 * fetches from the service and saves a successful result with a deadline one week ahead. The
 * result is merged into the current cache off the main thread and posted, but reading the stored
 * copy first passes through a loader that runs a reflective state comparison before parsing the
 * JSON.
 */
package o

import o.LogFacade
import o.ServiceLocator
import app.BrandingService
import com.prirero.holcim19.R
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

/**
 * All state lives on this singleton, so every caller shares one cache, one service and one
 * preferences instance.
 */
internal object Branding {
    private const val BRANDING_KEY = "tr.tree.branding"
    /**
     * Holds an absolute epoch-millisecond deadline, not the time of the last refresh; the default
     * 0 is always in the past, so with no saved deadline refresh goes to the network.
     */
    private const val BRANDING_REFRESH_KEY = "tr.tree.branding.refresh"
    private const val BRANDING_REFRESH_INTERVAL = 604800000L      // one week

    /**
     * Starts with no value, which cachedMap reads as an empty map; refresh updates it through
     * postValue, so observers receive new maps on the main thread.
     */
    val cache = MutableLiveData<Map<String, Any>>()

    /**
     * Both lateinit fields must be assigned before refresh, save or load runs; earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var src: BrandingService
    lateinit var p: SharedPreferences

    fun cachedMap(): Map<String, Any> = cache.value ?: emptyMap()

    /**
     * Parses the bundled raw JSON into a map; any Throwable (missing resource, malformed JSON) is
     * reported and turned into an empty map, so callers get no exception. refresh does not call
     * this, so seeding the cache with it is up to the caller.
     */
    fun loadRaw(r: Resources): Map<String, Any> {
        return try {
            val s = r.openRawResource(R.raw.branding)
            // The TypeReference subclass carries the generic Map<String, Any> type through to
            // Jackson, which a plain class literal would lose.
            ObjectMapperFactory.get().readValue(s, MapTypeReference())
        } catch (t: Throwable) {
            LogFacade.report(t)
            emptyMap()
        }
    }

    fun refresh() {
        ServiceLocator.scope.launch {
            // Example: a save at time T stores T + 604800000, so a refresh one day later reads the
            // local copy and one eight days later goes to the network.
            val network = if (System.currentTimeMillis() < p.getLong(BRANDING_REFRESH_KEY, 0L)) {
                // This path has no try block of its own, so an exception thrown by the loader's
                // reflective check escapes this coroutine instead of becoming an empty map.
                Branding.load()
            } else {
                val api = src
                // The fetch runs on the service's own dispatcher, and its result is then matched
                // by subtype.
                when (val result: NetworkResult<*> = withContext(api.ioDispatcher) { api.fetchBranding() }) {
                    is NetworkResult.Success -> {
                        // The payload is cast without a check; save finishes before the map is
                        // returned, so the deadline moves forward only after a successful fetch.
                        @Suppress("UNCHECKED_CAST")
                        (result.data as Map<String, Any>).also { Branding.save(it) }
                    }
                    is NetworkResult.Error -> {
                        // An error yields an empty network map, so the merge below is given
                        // nothing new and the current cache is the base.
                        LogFacade.report(result.exception)
                        emptyMap()
                    }
                    else -> emptyMap()
                }
            }
            // cachedMap is read only after the fetch or load has resumed, so the merge uses
            // whatever the cache holds at that moment.
            cache.postValue(Branding.merge(cachedMap(), network))
        }
    }

    /**
     * Runs BrandingMerger on the IO dispatcher; if it throws, the failure is reported and the
     * unchanged current map is returned, so a bad payload cannot empty the cache.
     */
    suspend fun merge(current: Map<String, Any>, network: Map<String, Any>): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            try {
                BrandingMerger.merge(current, network)
            } catch (t: Throwable) {
                LogFacade.report(t)
                current
            }
        }
    }

    /**
     * Both keys go into one editor and one apply, so the JSON and its deadline are written
     * together; if serialization throws, neither key changes and the old deadline stays.
     */
    suspend fun save(network: Map<String, Any>) {
        return withContext(Dispatchers.IO) {
            try {
                val json = ObjectMapperFactory.get().writeValueAsString(network)
                p
                    .edit()
                    .putString(BRANDING_KEY, json)
                    .putLong(BRANDING_REFRESH_KEY, System.currentTimeMillis() + BRANDING_REFRESH_INTERVAL)
                    .apply()
            } catch (t: Throwable) {
                LogFacade.report(t)
            }
        }
    }

    /**
     * The loader instance is itself the suspend block passed to withContext, so its invoke runs on
     * the IO dispatcher.
     */
    suspend fun load(): Map<String, Any> {
        return withContext(Dispatchers.IO, CachedBrandingLoader())
    }

    /**
     * Any read or parse failure is reported and yields an empty map, matching loadRaw.
     */
    private fun readCachedBranding(): Map<String, Any> {
        return try {
            val map = p.getString(BRANDING_KEY, "") ?: ""
            ObjectMapperFactory.get().readValue(map, MapTypeReference())
        } catch (t: Throwable) {
            LogFacade.report(t)
            emptyMap()
        }
    }

    private class MapTypeReference : TypeReference<Map<String, Any>>()

    // Runs the stored-state comparison before reading the cached branding JSON.
    private class CachedBrandingLoader : suspend (CoroutineScope) -> Map<String, Any> {

        /**
         * Runs in four steps. First it decides whether a previously stored result is still
         * current. Then it either reuses that result or computes a new one and stores it with a
         * fresh timestamp. Next it compares two ints in the result. Finally it parses the cached
         * branding JSON. Class, field and method names are decoded at run time by the companion
         * decoders and resolved through reflection.
         */
        override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
            // Any Exception while locating the class, field or clock method is replaced by a bare
            // RuntimeException, and the original cause is dropped.
            val useStoredState = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holder = HiddenClasses.find(
                    18 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    (TextUtils.indexOf("", '0', 0) + 19695).toChar(),
                    View.MeasureSpec.getMode(0) + 93
                ) as Class<*>
                val marker = fieldNameData[31]
                val stamp = holder.getField(
                    decodeFieldName(marker.toShort(), marker, (-fieldNameData[6]).toByte().toShort())
                ).getLong(null)
                // A stamp of -1 marks that no result has been stored yet, so the computing path
                // runs.
                if (stamp == -1L) {
                    false
                } else {
                    // A stored result counts as current for 1949 ms after its stamp; with a stamp
                    // of 10000 the expiry is 11949, so a clock reading of 11949 reuses it and
                    // 11950 recomputes.
                    val expiry = stamp + 1949L
                    val group = ExpandableListView.getPackedPositionForGroup(0)
                    val elapsed = SystemClock.elapsedRealtime()
                    // decodeKeyed returns nothing and writes the decoded string into slot 0 of
                    // this one-element array.
                    val clockName = arrayOfNulls<Any>(1)
                    decodeKeyed(
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toByte(),
                        -163802924 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (if (group < 0L) -1 else if (group == 0L) 0 else 1) - 2121004776,
                        ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 19).toShort(),
                        -52 - Color.blue(0),
                        clockName
                    )
                    val clock = Class.forName(clockName[0] as String)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val nowName = arrayOfNulls<Any>(1)
                    decodeKeyed(
                        ExpandableListView.getPackedPositionType(0L).toByte(),
                        -163802920 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        -2121004755 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (View.MeasureSpec.makeMeasureSpec(0, 0) - 68).toShort(),
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 60,
                        nowName
                    )
                    // The decoded method is called statically with no arguments and must return a
                    // Long, which is compared against the expiry.
                    expiry >= clock.getDeclaredMethod(nowName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // Both branches assign this array, and the comparison after the branch reads elements
            // 0 and 1 from it.
            val checkState: Array<*>
            // The reused array is read from a static field whose name decoder arguments mirror the
            // store made later on the computing path.
            if (useStoredState) {
                val holder = HiddenClasses.find(
                    18 - (Process.myPid() shr 22),
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 19694).toChar(),
                    93 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>
                val data = fieldNameData
                val marker = (-data[6]).toByte()
                checkState = holder.getField(decodeFieldName(marker.toShort(), marker, data[31].toShort()))
                    .get(null) as Array<*>
            } else {
                val providerName = arrayOfNulls<Any>(1)
                decodeKeyed(
                    KeyEvent.getDeadChar(0, 0).toByte(),
                    Process.getGidForName("") - 163802923,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) - 2121004741,
                    (ExpandableListView.getPackedPositionType(0L) - 56).toShort(),
                    ((Process.getThreadPriority(0) + 20) shr 6) - 48,
                    providerName
                )
                val provider = Class.forName(providerName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeKeyed(
                    View.MeasureSpec.getMode(0).toByte(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 163802922,
                    -2121004716 - KeyEvent.getDeadChar(0, 0),
                    (TextUtils.indexOf("", '0', 0, 0) - 84).toShort(),
                    -56 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    getterName
                )
                // If the reflective getter returns null, the check stops here and only the cached
                // branding is read, with neither the array nor the stamp updated.
                val context = (provider.getMethod(getterName[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                    ?: return readCachedBranding()

                // The token comes from a static method that receives this loader as its single
                // argument; rethrowing the cause unwraps InvocationTargetException, so the
                // callee's own exception surfaces.
                val token = try {
                    val args = arrayOf<Any?>(this)
                    val ownerSeed = classNameData!![7]
                    val ownerKey = classNameData!![32]
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeClassName(ownerSeed.toInt(), 36, ownerKey, ownerName)
                    val owner = Class.forName(ownerName[0] as String)
                    val methodSeed = classNameData!![7]
                    val methodKey = (classNameData!![32] - 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodSeed.toInt(), (methodSeed.toInt() or 0x14).toByte().toInt(), methodKey, methodName)
                    owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The arguments are passed in the order context, token, 4, to match parameter
                // types of a decoded class, int and int; the call must return an array.
                checkState = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = token
                    args[0] = context
                    val target = Class.forName(decodeReflectName(1, 1, 0))
                    val methodName = decodeReflectName(0, 0, 1)
                    val types = arrayOfNulls<Class<*>>(3)
                    val typeSeed = classNameData!![25]
                    val typeOffset = classNameData!![9]
                    val typeKey = classNameData!![25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeClassName(typeSeed.toInt(), typeOffset.toInt(), typeKey, typeName)
                    types[0] = Class.forName(typeName[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    target.getMethod(methodName, *types).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val length = PointF.length(0.0f, 0.0f)
                val store = HiddenClasses.find(
                    Process.getGidForName("") + 19,
                    (19694 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 93
                ) as Class<*>
                val data = fieldNameData
                val marker = (-data[6]).toByte()
                // Stores the new array statically so that a later call inside the 1949 ms window
                // can reuse it instead of recomputing.
                store.getField(decodeFieldName(marker.toShort(), marker, data[31].toShort())).set(null, checkState)

                // Reads the clock the same way the first step does, so the stamp and the expiry
                // comparison use the same time source.
                val now = try {
                    val flingShift = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
                    val size = View.MeasureSpec.getSize(0) - 163802924
                    val priority = ((Process.getThreadPriority(0) + 20) shr 6) - 2121004776
                    val uptime = SystemClock.uptimeMillis()
                    val clockName = arrayOfNulls<Any>(1)
                    decodeKeyed(
                        flingShift,
                        size,
                        priority,
                        ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 19).toShort(),
                        View.combineMeasuredStates(0, 0) - 52,
                        clockName
                    )
                    val clock = Class.forName(clockName[0] as String)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val nowName = arrayOfNulls<Any>(1)
                    decodeKeyed(
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toByte(),
                        -163802920 - Color.alpha(0),
                        -2121004755 - KeyEvent.getDeadChar(0, 0),
                        (-69 - KeyEvent.getModifierMetaStateMask().toByte()).toShort(),
                        -59 - Color.blue(0),
                        nowName
                    )
                    clock.getDeclaredMethod(nowName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = HiddenClasses.find(
                    18 - (ViewConfiguration.getTapTimeout() shr 16),
                    (19694 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 94
                ) as Class<*>
                val stampData = fieldNameData
                val stampMarker = stampData[31]
                // The field name uses the same decoder argument pattern as the stamp read in the
                // first step, and this write happens after the array store above.
                stampHolder.getField(
                    decodeFieldName(stampMarker.toShort(), stampMarker, (-stampData[6]).toByte().toShort())
                ).set(null, now)
            }

            // Elements 1 and 0 must both be IntArrays; any other type throws ClassCastException
            // here and the branding read never happens.
            val expected = (checkState[1] as IntArray)[0]
            val actual = (checkState[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                // On a mismatch the whole array is passed to two static methods located through
                // HiddenClasses, and each call's target exception is unwrapped and rethrown.
                val first = try {
                    (HiddenClasses.find(
                        34 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (11457 - View.resolveSize(0, 0)).toChar(),
                        TextUtils.indexOf("", '0', 0) + 1135
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(checkState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    (HiddenClasses.find(
                        KeyEvent.normalizeMetaState(0) + 34,
                        (View.getDefaultSize(0, 0) + 11457).toChar(),
                        1133 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>)
                        .getMethod("write", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(checkState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
            // If nothing above threw, the returned branding depends only on the stored JSON, not
            // on the outcome of the check.
            return readCachedBranding()
        }

        companion object {
            /**
             * None of the int keys below is used directly; each use xors it with this constant and
             * truncates the result to an Int.
             */
            private const val XOR_KEY = 0x4dfda0a2122671a9L

            /**
             * Read only when encodedData is null; otherwise the byte table is used.
             */
            private var encodedShorts: ShortArray? = null
            val reflectNameData = byteArrayOf()
            const val REFLECT_NAME_KEY = 250
            val fieldNameData = byteArrayOf()
            const val FIELD_NAME_KEY = 68
            private var classNameData: ByteArray? = byteArrayOf()
            const val CLASS_NAME_KEY = 150
            private var offsetKey = 1817020225
            private var charKey = 468000292
            private var encodedData: ByteArray? = byteArrayOf()
            private var lengthKey = 304509411

            // Decodes a name from the keyed tables into out[0].
            private fun decodeKeyed(mask: Byte, charSeed: Int, offset: Int, shift: Short, lengthSeed: Int, out: Array<Any?>) {
                val state = DecoderState()
                val builder = StringBuilder()
                // A computed length of -1 means the real length is stored in the table at the
                // given offset rather than passed in.
                var length = lengthSeed + (lengthKey.toLong() xor XOR_KEY).toInt()
                val fromTable = if (length == -1) 1 else 0
                if (fromTable != 0) {
                    var data = encodedData
                    if (data != null) {
                        val size = data.size
                        val decoded = ByteArray(size)
                        for (k in 0 until size) {
                            decoded[k] = (data[k].toLong() xor XOR_KEY).toInt().toByte()
                        }
                        data = decoded
                    }
                    length = if (data != null) {
                        ((encodedData!![offset + (offsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toByte() +
                            (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    } else {
                        ((encodedShorts!![offset + (offsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() +
                            (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                    }
                }
                // A length of zero or less leaves the builder empty, so out[0] receives an empty
                // string.
                if (length > 0) {
                    // The table is read backwards: the index starts at the last entry for this
                    // name and is decremented on each read.
                    state.index = offset + length - 2 + (offsetKey.toLong() xor XOR_KEY).toInt() + fromTable
                    state.current = (charSeed + (charKey.toLong() xor XOR_KEY).toInt()).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    var data = encodedData
                    if (data != null) {
                        val size = data.size
                        val decoded = ByteArray(size)
                        for (k in 0 until size) {
                            decoded[k] = (data[k].toLong() xor XOR_KEY).toInt().toByte()
                        }
                        data = decoded
                    }
                    val useBytes = if (data != null) 1 else 0
                    state.count = 1
                    // The first character comes from charSeed, so the loop adds length - 1 more
                    // characters.
                    while (state.count < length) {
                        if (useBytes != 0) {
                            val value = (encodedData!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                            // Each character is the previous character's code plus ((entry +
                            // shift) truncated xor mask); for example, previous 'a' (97) with
                            // entry + shift = 3 and mask 0 gives 'd' (100).
                            state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                            state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                out[0] = builder.toString()
            }

            /**
             * Builds lengthSeed * 27 + 4 bytes, so lengthSeed 1 gives 31. Each byte equals the
             * previous one minus a table entry plus 2, and reading starts at index 7 - 3 *
             * offsetSeed because the index is incremented before each read.
             */
            private fun decodeFieldName(offsetSeed: Short, valueSeed: Byte, lengthSeed: Short): String {
                var index = 6 - offsetSeed * 3
                val length = lengthSeed * 27 + 4
                var value = valueSeed * 49 + 65
                val data: ByteArray? = fieldNameData
                val out = ByteArray(length)
                var pos = 0
                if (data == null) {
                    value = length + -index + 2
                }
                while (true) {
                    index++
                    val next = pos + 1
                    out[pos] = value.toByte()
                    // Returns once exactly length bytes have been written; ISO-8859-1 maps each
                    // byte to one character, and a length of 0 or less would throw when the array
                    // is created or first written.
                    if (next == length) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    val step = data!![index]
                    pos = next
                    value = value + -step + 2
                }
            }

            /**
             * Builds lengthSeed * 5 + 20 bytes, so lengthSeed 1 gives 25. Each byte equals the
             * previous one minus the entry at the current index minus 12, and reading starts at
             * offsetSeed * 24 + 4.
             */
            private fun decodeReflectName(lengthSeed: Int, valueSeed: Short, offsetSeed: Byte): String {
                var index = offsetSeed * 24 + 4
                val length = lengthSeed * 5 + 20
                val data: ByteArray? = reflectNameData
                var value = valueSeed * 38 + 73
                val out = ByteArray(length)
                val last = length - 1
                var pos = 0
                if (data == null) {
                    value = value + -index - 12
                    index++
                }
                while (true) {
                    out[pos] = value.toByte()
                    if (pos == last) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    pos++
                    value = value + -data!![index] - 12
                    index++
                }
            }

            /**
             * Builds 23 - 7 * lengthSeed bytes, so lengthSeed 3 gives 2. It starts at valueSeed +
             * 97 and adds each table entry minus 4. The index is incremented before the first
             * read, which lands at offset + 5, and the string is written to out[0] instead of
             * being returned.
             */
            private fun decodeClassName(lengthSeed: Int, offset: Int, valueSeed: Byte, out: Array<Any?>) {
                var value = valueSeed + 97
                val data: ByteArray? = classNameData
                val length = 23 - lengthSeed * 7
                var index = offset + 4
                val bytes = ByteArray(length)
                val last = length - 1
                var pos = 0
                if (data == null) {
                    value = index + last - 4
                }
                while (true) {
                    index++
                    bytes[pos] = value.toByte()
                    val next = pos + 1
                    if (pos == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    value = value + data!![index] - 4
                    pos = next
                }
            }
        }
    }
}
