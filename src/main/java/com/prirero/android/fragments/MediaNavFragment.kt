/*
 * Shows one media item from its nav doc and drives the shared player from StreamingPlayerProvider:
 * it themes the background and title, shows a play icon unless autoplay is on, and turns the doc's
 * media URL into a playable one in getMediaUrl. Before normal creation, onCreate runs five
 * integrity checks. Each reads or rebuilds a cached two-slot state through reflection, with a time
 * stamp deciding whether the cache is still fresh. The binding lives from onViewCreated to
 * onDestroyView, and playerListener is attached in startPlayer and detached in onDestroyView
 * before the binding is cleared. onResume and onStop release the player unless the same media is
 * still playing or the activity is only changing configuration.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.R
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.AnalyticsTracker
import o.ServiceLocator
import core.CharDecoder
import core.ClassLocator
import core.ClassResolver
import core.IntegrityViolation
import o.PlayerEventListener
import core.StreamingPlayerProvider
import o.SubtitleTrackInfo
import core.Utils
import core.hide
import core.showIf

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {

    /**
     * Holds the byte and char tables and the key that onCreate uses to build class, field and
     * method names at run time. The companion init calls initKeys, so decodeKey is set before any
     * decode call can run.
     */
    companion object{
        const val seedA = 5
        val tableA = byteArrayOf()
        val tableC = byteArrayOf()
        const val seedB = 196
        private var tableB = byteArrayOf()
        const val readSeed = 125
        private var decodeKey = 0L

        init {
            initKeys()
        }

        /**
         * Sets the key that decodeString XORs into both its decode call and its per-char mask, so
         * it has to run before the first decodeString.
         */
        internal fun initKeys() {
            decodeKey = -4903679168701693870L
        }

        // Decodes an obfuscated char table into a string, skipping its four key chars
        private fun decodeString(offset: Int, chars: CharArray, out: Array<Any?>) {
            // The decoder object only serves as a loop counter here: index walks the decoded chars
            // and offset is derived from it on each pass.
            val decoder = CharDecoder()
            val decoded = CharDecoder.decode(decodeKey xor 0xa89bea183916a0c0uL.toLong(), chars, offset)
            // Starts at 4 because the first four decoded chars act as a repeating mask, picked by
            // index % 4, and are dropped from the result.
            decoder.index = 4
            while (decoder.index < decoded.size) {
                // offset counts from zero for the first output char, so position 4 gets offset 0
                // and position 5 gets offset 1; it scales the key term in the XOR below.
                decoder.offset = decoder.index - 4
                decoded[decoder.index] = (decoded[decoder.index].code.toLong() xor
                    decoded[decoder.index % 4].code.toLong() xor
                    decoder.offset * (decodeKey xor 0xa89bea183916a0c0uL.toLong())).toInt().toChar()
                decoder.index++
            }
            // The result goes out through out[0] rather than a return value; every caller passes a
            // one-element array and casts that slot to String.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes a name from tableC
        private fun decodeMember(length: Byte, start: Int, seed: Int): String {
            // Produces length + 4 bytes. Each byte after the first is the previous value minus the
            // next table byte minus 14, reading the table from start + 4 onward. For example, a
            // value of 100 followed by a table byte of 6 gives 100 - 6 - 14 = 80 as the next byte.
            val table: ByteArray? = tableC
            val size = length + 4
            var index = start + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            var value: Int
            if (table == null) {
                value = index + -last - 14
                index++
            } else {
                // With a table present, the first byte comes from the seed alone, as 119 - seed.
                value = 119 - seed
            }
            while (true) {
                bytes[position] = value.toByte()
                // The check runs after each byte is written, so the loop stops once exactly size
                // bytes are filled and reads size - 1 table bytes.
                if (position == last) {
                    return asciiString(bytes)
                }
                position++
                val step = table!![index]
                index++
                value = value + -step - 14
            }
        }

        // Decodes a name from tableA
        private fun decodeSymbol(length: Short, start: Byte, seed: Byte): String {
            // Produces length * 13 + 28 bytes, so a length of 1 gives 41. The first byte is seed *
            // 29 + 82, and each later byte subtracts the next table byte and adds 2.
            val table: ByteArray? = tableA
            var value = seed * 29 + 82
            var index = start + 4
            val size = length * 13 + 28
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                value = value + -index + 2
            }
            while (true) {
                // index is raised before the table read, so the first table byte used sits at
                // start + 5, not start + 4.
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    return asciiString(bytes)
                }
                val step = table!![index]
                position = next
                value = value + -step + 2
            }
        }

        // Decodes a name from tableB into out[0]
        private fun decodeIdentifier(lengthSeed: Int, offset: Byte, valueSeed: Short, out: Array<Any?>) {
            // The output length shrinks by 7 for each step of lengthSeed: lengthSeed 0 gives 23
            // bytes and lengthSeed 2 gives 9. The first byte is valueSeed + 97, and reading starts
            // at table index 41 - offset.
            val length = 23 - lengthSeed * 7
            var value = valueSeed + 97
            var index = 41 - offset
            val table: ByteArray? = tableB
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = value - index - 4
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = asciiString(bytes)
                    return
                }
                val step = table!![index]
                index++
                position++
                value = value - step - 4
            }
        }

        // Each byte becomes one char with a zero high byte
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * NaN fails both comparisons, so it yields -1, the same as a negative value.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
    }

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentMediaNavBinding? = null

    /**
     * Throws if used outside the view's lifetime, which is why onDestroyView removes
     * playerListener before clearing _binding.
     */
    private val binding get() = _binding!!

    /**
     * A null URL or one that is neither absolute nor exactly two path segments gives the empty
     * string. URLs with the five listed schemes are returned untouched.
     */
    private fun getMediaUrl(): String {
        val mediaUrl = navDoc.mediaUrl

        return when {
            mediaUrl != null && (mediaUrl.startsWith("http://") ||
                mediaUrl.startsWith("https://") || mediaUrl.startsWith("content://") ||
                    mediaUrl.startsWith("file://") || mediaUrl.startsWith("asset://")) -> {
                        mediaUrl
            }
            else -> {
                // Sample contents: /node/baseUrl
                mediaUrl?.split("/")?.filter { it.isNotEmpty() }?.let {
                    // For example, "/a/b/c" splits into three non-empty segments and returns "";
                    // "/node/x" gives the pair (node, x).
                    if (it.size != 2) {
                        return ""
                    }
                    val (mediaServerPath, name) = it
                    // The !! throws if the event store holds no current event at this point.
                    val prireRoEvent = ServiceLocator.eventStore().prireRoEvent!!
                    // A name of index.m3u8 goes to a three-argument static "read" that gets no
                    // name. Any other name goes to a four-argument method that also receives it.
                    if (name == "index.m3u8") {
                        val nodeUrl = prireRoEvent.nodeUrl
                        val eid = prireRoEvent.eid
                        try {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (ClassResolver.resolve(
                                (globalActionKeyTimeout.compareTo(0L) - 1).toChar(),
                                32 - Color.blue(0),
                                ViewConfiguration.getTouchSlop() shr 8
                            ) as Class<*>)
                                .getMethod("read", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, mediaServerPath) as String
                        } catch (e: Throwable) {
                            // Method.invoke wraps errors raised by the target in
                            // InvocationTargetException. Rethrowing the cause surfaces the
                            // original error to the caller, and the same pattern recurs in
                            // onCreate.
                            throw e.cause ?: e
                        }
                    } else {
                        val nodeUrl = prireRoEvent.nodeUrl
                        val eid = prireRoEvent.eid
                        try {
                            (ClassResolver.resolve(
                                Color.alpha(0).toChar(),
                                32 - TextUtils.getOffsetAfter("", 0),
                                Color.argb(0, 0, 0, 0)
                            ) as Class<*>)
                                .getMethod(
                                    "AudioAttributesCompatParcelizer",
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java
                                )
                                .invoke(null, nodeUrl, eid, mediaServerPath, name) as String
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                } ?: ""
            }
        }
    }

    /**
     * Keeps the loading spinner and play icon in step with playback and forwards player statistics
     * to analytics. The remaining callbacks are deliberately empty.
     */
    private val playerListener = object : PlayerEventListener {
            // The first rendered frame means playback is visible, so both overlays are hidden even
            // if loading never reported false.
            override fun onRenderedFirstFrame() {
                binding.apply {
                    loadingProgressBar.hide()
                    iconPlay.hide()
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                binding.loadingProgressBar.showIf(isLoading)
            }

            override fun onMetaData(metaData: Map<String, Any>?) {}

            override fun onMutedStateChanged(isMuted: Boolean) {}

            override fun onSubtitlesTracksInfoChanged(subtitleTrackInfo: List<SubtitleTrackInfo>?) {}

            override fun sendStatistics(
                sessionId: String,
                manifestUri: String?,
                streamingUri: String?,
                streamingStream: String?,
                lastConnectionUri: String?,
                currentBitrate: String,
                currentBitrateInBytes: Int,
                bufferDurationInSeconds: Int,
                loadConnectionCount: Int,
                timeOffset: Long,
                userAgent: String
            ) {
                // Statistics are dropped when the nav doc has no videoId, because the event needs
                // it as its key.
                navDoc.videoId?.let { videoId ->
                    val networkInfo = LiveStreamEvent.NetworkInfo(Utils.getNetworkType(), false)
                    val playerEvent = LiveStreamEvent.PlayerEvent(
                        LiveStreamEvent.PlayerEvent.Source(streamingUri, streamingStream),
                        bufferDurationInSeconds,
                        loadConnectionCount,
                        timeOffset
                    )
                    // The media type is fixed to "video", and the single user agent is wrapped in
                    // a one-element list.
                    val event = LiveStreamEvent(
                        videoId, "video", playerEvent, networkInfo,
                        sessionId, currentBitrateInBytes, lastConnectionUri, currentBitrate, listOf(userAgent)
                    )
                    val tracker = AnalyticsTracker.getInstance()
                    // The event is sent only when the tracker accepts it.
                    if (AnalyticsTracker.isTrackable(event)) {
                        tracker.track(event)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reads a cached state while its stamp is fresh, rebuilds it otherwise,
        // and fails when the two values of the state differ
        val missingValue: Int? = null
        // These two decoded names give the class and the no-argument static method that readStamp
        // calls. Every freshness test compares against that method's current value.
        val stampClassNameOut = arrayOfNulls<Any>(1)
        decodeString(ViewConfiguration.getScrollBarFadeDuration() shr 16, charArrayOf(), stampClassNameOut)
        val stampClassName = stampClassNameOut[0] as String
        val stampMethodNameOut = arrayOfNulls<Any>(1)
        decodeString(-1 - TextUtils.lastIndexOf("", '0', 0, 0), charArrayOf(), stampMethodNameOut)
        val stampMethodName = stampMethodNameOut[0] as String

        // Any reflection failure becomes a bare RuntimeException, and the original cause is
        // discarded.
        fun readStamp(): Long = try {
            Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // Looks up a class and a public no-argument static method by decoded names, then calls it
        // and narrows the result to its application context. A null result stays null, and the
        // checks that need a context then skip themselves through return@run null.
        fun resolveContext(classOffset: Int, methodOffset: Int): Context? {
            val classNameOut = arrayOfNulls<Any>(1)
            decodeString(classOffset, charArrayOf(), classNameOut)
            val holder = Class.forName(classNameOut[0] as String)
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeString(methodOffset, charArrayOf(), methodNameOut)
            var context = holder.getMethod(methodNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            return context
        }

        // Decodes a class name and a method name from tableB, then calls that static one-argument
        // method with this fragment. Its Int is the expected value for the state built by the
        // second to fifth checks.
        fun readSealValue(): Int = try {
            val classLength = tableB[9]
            val classOffset = tableB[25]
            val classStart = (-tableB[32]).toByte()
            val classNameOut = arrayOfNulls<Any>(1)
            decodeIdentifier(classLength.toInt(), classOffset, classStart.toShort(), classNameOut)
            val sealClass = Class.forName(classNameOut[0] as String)
            val methodLength = tableB[9]
            val methodOffset = (-tableB[31]).toByte()
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeIdentifier(
                methodLength.toInt(),
                methodOffset,
                (methodOffset.toInt() and 0x38).toByte().toShort(),
                methodNameOut
            )
            sealClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The name decoded from these two values is reused in three roles: the first check's stamp
        // field, and the third check's state field and builder method, each on whatever class
        // ClassLocator returns.
        val sealLength: Byte = 24
        val sealSeed: Byte = 37
        val firstStampIsFresh = try {
            val holder = ClassLocator.locate(
                Drawable.resolveOpacity(0, 0) + 3,
                TextUtils.indexOf("", "", 0).toChar(),
                65 - (Process.myPid() shr 22)
            ) as Class<*>
            val stamp = holder.getField(decodeMember(sealLength, tableC[62].toInt(), sealSeed.toInt())).getLong(null)
            // Fresh means the stamp has been set (it is not -1) and stamp + 1967 is at least
            // readStamp(). For example, a stamp of 1000 is fresh against a reading of 2900 (2967
            // >= 2900) and stale against 3000.
            stamp != -1L && stamp + 1967L >= readStamp()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // A fresh stamp reuses the cached array. A stale one builds a new state and stores it
        // together with a new stamp.
        val firstState: Array<*> = if (firstStampIsFresh) {
            val holder = ClassLocator.locate(
                3 - (ViewConfiguration.getTapTimeout() shr 16),
                View.MeasureSpec.getMode(0).toChar(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 65
            ) as Class<*>
            val nameLength = (-tableC[9]).toByte()
            holder.getField(decodeMember(nameLength, (nameLength.toInt() or 0x2c).toByte().toInt(), 46))
                .get(null) as Array<*>
        } else {
            // Creates a seal object through its no-argument constructor and hands it to a static
            // method. That method's Int becomes the expected value.
            val seal = try {
                (ClassLocator.locate(
                    26 - ExpandableListView.getPackedPositionGroup(0L),
                    (Process.myPid() shr 22).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 111
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val sealValue = try {
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassLocator.locate(
                    signOf(minVolume) + 3,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    65 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val nameLength = tableC[11]
                holder.getMethod(
                    decodeMember(nameLength, (nameLength.toInt() or 0x4e).toByte().toInt(), tableC[43].toInt()),
                    ClassLocator.locate(
                        TextUtils.lastIndexOf("", '0', 0) + 10,
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 68
                    ) as Class<*>
                ).invoke(null, seal) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Layout shared by every check: slot 0 holds the actual value and slot 1 the expected
            // one, each in a one-element IntArray. Here actual is fixed at 0, so this check passes
            // only when the seal value is 0.
            val state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = sealValue
            val maxVolume = AudioTrack.getMaxVolume()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val stateHolder = ClassLocator.locate(
                signOf(maxVolume) + 2,
                (1 - signOf(scrollFriction)).toChar(),
                View.MeasureSpec.getMode(0) + 65
            ) as Class<*>
            val stateName = (-tableC[9]).toByte()
            // The state is written before the stamp. If storing it fails, the old stamp remains
            // and the next creation rebuilds the state instead of trusting a half-written cache.
            stateHolder.getField(decodeMember(stateName, (stateName.toInt() or 0x2c).toByte().toInt(), 46))
                .set(null, state)
            val stamp = readStamp()
            (ClassLocator.locate(
                2 - MotionEvent.axisFromString(""),
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 65
            ) as Class<*>).getField(decodeMember(sealLength, tableC[62].toInt(), sealSeed.toInt())).set(null, stamp)
            state
        }
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // On a mismatch, the actual value, the expected value and a per-check code are passed
            // to IntegrityViolation.
            IntegrityViolation(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + missingValue!!, Toast.LENGTH_LONG).show()
        }

        val stampFieldSeed: Byte = 46
        // Runs inside run so that a missing context can end the block with null and skip this
        // check. This check's freshness window is 2043.
        val secondState: Array<*>? = run {
            val stampIsFresh = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holder = ClassLocator.locate(
                    signOf(complexToFraction) + 16,
                    (View.MeasureSpec.getSize(0) + 11524).toChar(),
                    Color.green(0) + 77
                ) as Class<*>
                val nameLength = (-tableC[9]).toByte()
                val stamp = holder.getField(
                    decodeMember(nameLength, (nameLength.toInt() or 0x2c).toByte().toInt(), stampFieldSeed.toInt())
                ).getLong(null)
                stamp != -1L && stamp + 2043L >= readStamp()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (stampIsFresh) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassLocator.locate(
                    16 - View.resolveSize(0, 0),
                    (Color.rgb(0, 0, 0) + 16788740).toChar(),
                    78 - elapsedRealtimeNanos.compareTo(0L)
                ) as Class<*>
                val nameLength = tableC[43]
                holder.getField(decodeMember(nameLength, nameLength.toInt(), (-tableC[84]).toByte().toInt()))
                    .get(null) as Array<*>
            } else {
                // On the stale path, the new state comes from a static method taking the
                // application context and the seal value.
                val context = resolveContext(Color.rgb(0, 0, 0) + 16777216, Process.myTid() shr 22)
                    ?: return@run null
                val sealValue = readSealValue()
                val state = try {
                    val holder = ClassLocator.locate(
                        Process.getGidForName("") + 17,
                        (11524 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        76 - Process.getGidForName("")
                    ) as Class<*>
                    val nameLength = tableC[11]
                    holder.getMethod(
                        decodeMember(nameLength, (nameLength.toInt() or 0x4e).toByte().toInt(), tableC[43].toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, sealValue) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ClassLocator.locate(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 16,
                    (Color.blue(0) + 11524).toChar(),
                    TextUtils.indexOf("", "", 0) + 77
                ) as Class<*>
                val stateName = tableC[43]
                stateHolder.getField(decodeMember(stateName, stateName.toInt(), (-tableC[84]).toByte().toInt()))
                    .set(null, state)
                val stamp = readStamp()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stampHolder = ClassLocator.locate(
                    ExpandableListView.getPackedPositionGroup(0L) + 16,
                    (11525 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    77 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val stampName = (-tableC[9]).toByte()
                stampHolder.getField(
                    decodeMember(stampName, (stampName.toInt() or 0x2c).toByte().toInt(), stampFieldSeed.toInt())
                ).set(null, stamp)
                state
            }
        }
        // A null state means no context was found, and nothing is compared. A mismatch throws with
        // the actual value as the message, which aborts onCreate.
        if (secondState != null) {
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        val stampStart: Byte = 83
        val stampSeed: Byte = 54
        // Has the same structure as the second check, with a freshness window of 1923 and a stamp
        // field named from stampStart and stampSeed.
        val thirdState: Array<*>? = run {
            val stampIsFresh = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassLocator.locate(
                    16 - Color.blue(0),
                    (11524 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    78 - elapsedRealtimeNanos.compareTo(0L)
                ) as Class<*>
                val stamp = holder.getField(decodeMember((-tableC[33]).toByte(), stampStart.toInt(), stampSeed.toInt()))
                    .getLong(null)
                stamp != -1L && stamp + 1923L >= readStamp()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (stampIsFresh) {
                (ClassLocator.locate(
                    Gravity.getAbsoluteGravity(0, 0) + 16,
                    (TextUtils.indexOf("", '0') + 11525).toChar(),
                    View.MeasureSpec.getMode(0) + 77
                ) as Class<*>).getField(decodeMember(sealLength, tableC[62].toInt(), sealSeed.toInt()))
                    .get(null) as Array<*>
            } else {
                // If no context is available, the block returns null and this check is skipped.
                val context = resolveContext(
                    ExpandableListView.getPackedPositionChild(0L) + 1,
                    View.combineMeasuredStates(0, 0)
                ) ?: return@run null
                val sealValue = readSealValue()
                val state = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassLocator.locate(
                        elapsedRealtimeNanos.compareTo(0L) + 15,
                        (elapsedRealtime.compareTo(0L) + 11523).toChar(),
                        77 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>).getMethod(
                        decodeMember(sealLength, tableC[62].toInt(), sealSeed.toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, sealValue) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassLocator.locate(
                    16 - (ViewConfiguration.getTouchSlop() shr 8),
                    (globalActionKeyTimeout.compareTo(0L) + 11523).toChar(),
                    78 - elapsedRealtimeNanos.compareTo(0L)
                ) as Class<*>).getField(decodeMember(sealLength, tableC[62].toInt(), sealSeed.toInt())).set(null, state)
                val stamp = readStamp()
                (ClassLocator.locate(
                    16 - (Process.myPid() shr 22),
                    (Color.rgb(0, 0, 0) + 16788740).toChar(),
                    Color.alpha(0) + 77
                ) as Class<*>).getField(decodeMember((-tableC[33]).toByte(), stampStart.toInt(), stampSeed.toInt()))
                    .set(null, stamp)
                state
            }
        }
        // This check is skipped when no context was available.
        if (thirdState != null) {
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Unlike the second, third and fifth checks, this one needs no context and always runs.
        // Its builder takes only the seal value, and its freshness window is 1956.
        val fourthStampIsFresh = try {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val holder = ClassLocator.locate(
                16 - (Process.myPid() shr 22),
                (signOf(complexToFraction) + 11524).toChar(),
                currentThreadTimeMillis.compareTo(-1L) + 76
            ) as Class<*>
            val nameLength = tableC[11]
            val stamp = holder.getField(
                decodeMember(nameLength, (nameLength.toInt() or 0x4e).toByte().toInt(), tableC[43].toInt())
            ).getLong(null)
            stamp != -1L && stamp + 1956L >= readStamp()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<*> = if (fourthStampIsFresh) {
            val holder = ClassLocator.locate(
                (ViewConfiguration.getScrollBarSize() shr 8) + 16,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 11525).toChar(),
                125 - AndroidCharacter.getMirror('0').code
            ) as Class<*>
            val nameLength = (-tableC[33]).toByte()
            holder.getField(decodeMember(nameLength, (nameLength + 3).toByte().toInt(), 42)).get(null) as Array<*>
        } else {
            val sealValue = readSealValue()
            val state = try {
                val holder = ClassLocator.locate(
                    TextUtils.getOffsetBefore("", 0) + 16,
                    (ExpandableListView.getPackedPositionChild(0L) + 11525).toChar(),
                    Drawable.resolveOpacity(0, 0) + 77
                ) as Class<*>
                val nameLength = (-tableC[9]).toByte()
                holder.getMethod(
                    decodeMember(nameLength, (nameLength.toInt() or 0x2c).toByte().toInt(), stampFieldSeed.toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, sealValue) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val minVolume = AudioTrack.getMinVolume()
            val uptimeMillis = SystemClock.uptimeMillis()
            val stateHolder = ClassLocator.locate(
                16 - signOf(minVolume),
                (uptimeMillis.compareTo(0L) + 11523).toChar(),
                76 - MotionEvent.axisFromString("")
            ) as Class<*>
            val stateName = (-tableC[33]).toByte()
            stateHolder.getField(decodeMember(stateName, (stateName + 3).toByte().toInt(), 42)).set(null, state)
            val stamp = readStamp()
            val stampHolder = ClassLocator.locate(
                View.getDefaultSize(0, 0) + 16,
                (TextUtils.indexOf("", "") + 11524).toChar(),
                TextUtils.indexOf("", "") + 77
            ) as Class<*>
            val stampName = tableC[11]
            stampHolder.getField(
                decodeMember(stampName, (stampName.toInt() or 0x4e).toByte().toInt(), tableC[43].toInt())
            ).set(null, stamp)
            state
        }
        // Besides actual and expected, the mismatch branch also reads slot 2 of this state as a
        // nullable String.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String?>().add(fourthState[2] as String?)
            Toast.makeText(null, fourthActual + missingValue!!, Toast.LENGTH_LONG).show()
        }

        // On the stale path, the builder's class and method names come from tableA through
        // decodeSymbol. Its first parameter type comes from tableB through decodeIdentifier, and
        // it is called with the context, the seal value and 4. The freshness window is 2031.
        val fifthState: Array<*>? = run {
            val stampIsFresh = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stamp = (ClassLocator.locate(
                    signOf(complexToFraction) + 18,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19694).toChar(),
                    92 - MotionEvent.axisFromString("")
                ) as Class<*>).getField(decodeMember((-tableC[33]).toByte(), stampStart.toInt(), stampSeed.toInt()))
                    .getLong(null)
                stamp != -1L && stamp + 2031L >= readStamp()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (stampIsFresh) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassLocator.locate(
                    17 - TextUtils.indexOf("", '0', 0),
                    (19694 - View.combineMeasuredStates(0, 0)).toChar(),
                    elapsedRealtimeNanos.compareTo(0L) + 92
                ) as Class<*>
                val nameLength = tableC[43]
                holder.getField(decodeMember(nameLength, nameLength.toInt(), (-tableC[84]).toByte().toInt()))
                    .get(null) as Array<*>
            } else {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = resolveContext(
                    elapsedRealtime.compareTo(0L) - 1,
                    ViewConfiguration.getScrollBarSize() shr 8
                ) ?: return@run null
                val sealValue = readSealValue()
                val state = try {
                    val classLength = (-tableA[10]).toByte()
                    val classStart = tableA[10]
                    val holder = Class.forName(decodeSymbol(classLength.toShort(), classStart, (-classStart).toByte()))
                    val methodLength = tableA[29]
                    val methodName = decodeSymbol(
                        methodLength.toShort(),
                        (methodLength.toInt() or 0x27).toByte(),
                        tableA[29]
                    )
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeLength = tableB[25]
                    val typeStart = tableB[25]
                    val typeNameOut = arrayOfNulls<Any>(1)
                    decodeIdentifier(
                        typeLength.toInt(),
                        (typeLength.toInt() or 0x25).toByte(),
                        typeStart.toShort(),
                        typeNameOut
                    )
                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    holder.getMethod(methodName, *parameterTypes).invoke(null, context, sealValue, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val stateHolder = ClassLocator.locate(
                    18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (19693 - packedPositionForChild.compareTo(0L)).toChar(),
                    Color.rgb(0, 0, 0) + 16777309
                ) as Class<*>
                val stateName = tableC[43]
                stateHolder.getField(decodeMember(stateName, stateName.toInt(), (-tableC[84]).toByte().toInt()))
                    .set(null, state)
                val stamp = readStamp()
                val length = PointF.length(0.0f, 0.0f)
                (ClassLocator.locate(
                    View.combineMeasuredStates(0, 0) + 18,
                    (19694 - signOf(length)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 94
                ) as Class<*>).getField(decodeMember((-tableC[33]).toByte(), stampStart.toInt(), stampSeed.toInt()))
                    .set(null, stamp)
                state
            }
        }
        if (fifthState != null) {
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // On a mismatch, the whole state array is passed to two static methods looked up
                // by name, and their results are collected in reports.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassLocator.locate(
                        33 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (11457 - View.MeasureSpec.getSize(0)).toChar(),
                        View.MeasureSpec.getMode(0) + 1134
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassLocator.locate(
                        34 - Color.green(0),
                        (11457 - packedPositionForGroup.compareTo(0L)).toChar(),
                        AndroidCharacter.getMirror('0').code + 1086
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                val values = IntArray(fifthActual)
                val lastIndex = fifthActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], Toast.LENGTH_LONG).show()
            }
        }

        // super.onCreate runs only after all five checks finish. An exception from any check ends
        // creation before the screen is tracked.
        super.onCreate(savedInstanceState)
        ServiceLocator.viewTracker().trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews, which reads it along with requireView().
        _binding = FragmentMediaNavBinding.bind(view)

        setupViews()
    }

    /**
     * Does nothing, so reload requests leave the current playback unchanged.
     */
    fun onReloadTriggered() {
        return
    }

    private fun setupViews() {
        // Theming runs first so that styles are in place before visibility and text are set.
        themeViews()

        binding.apply {
            // imageButton may be absent from the player view, so the safe call skips hiding it in
            // that case.
            playerView.imageButton?.visibility = View.GONE

//      If autoplay is enabled, the play icon is hidden
            iconPlay.showIf(!navDoc.isAutoPlay)

            // A tap starts playback even when autoplay is off; onRenderedFirstFrame hides the icon
            // again once video appears.
            iconPlay.setOnClickListener {
                startPlayer()
            }

            mediaTitle.text = navDoc.mediaTitle
        }
    }

    private fun themeViews() {
        navThemeDirectives.let {
            Themer.applyBackgroundView("view", requireView(), it, ContrastModeColor.Primary)
            Themer.applyTextView("title", binding.mediaTitle, it, ContrastModeColor.Primary)
        }
    }

    /**
     * With autoplay, playback starts on every resume. Otherwise the player keeps running only if
     * it is already on this media, and is released if not.
     */
    override fun onResume() {
        super.onResume()
//        If autoplay is enabled, start player
        if (navDoc.isAutoPlay) {
            startPlayer()
        } else {
            StreamingPlayerProvider.getPlayer().let { streamPlayer ->
                val currentMediaUrl = Uri.parse(getMediaUrl())

                val currentlyPlayingUri = streamPlayer.playingUrl?.let { Uri.parse(it) }

                val sameMediaIsPlaying = currentlyPlayingUri?.let { currentUri ->
                    (currentUri.scheme == currentMediaUrl.scheme &&
                        currentUri.authority == currentMediaUrl.authority &&
                        currentUri.pathSegments.size >= currentMediaUrl.pathSegments.size &&
                        (0 until currentMediaUrl.pathSegments.size).all { i ->
                            currentUri.pathSegments[i] == currentMediaUrl.pathSegments[i]
                        })
                } ?: false

//          If same media is playing, keep the context, otherwise clear it
                when {
                    sameMediaIsPlaying -> {
                        // Leaves the player and its playing context untouched so playback
                        // continues across the resume.
                        return
                    }
                    else -> {
                        // The URL and context are cleared before release, so later checks see
                        // nothing playing.
                        streamPlayer.playingUrl = null
                        streamPlayer.playingContext = null
                        streamPlayer.release()
                    }
                }
            }
        }
    }

    /**
     * Called from onResume under autoplay and from the play icon. The listener is attached before
     * play so that early loading and frame callbacks reach this fragment, and the controller is
     * bound afterwards.
     */
    fun startPlayer() {
        StreamingPlayerProvider.getPlayer().let { streamPlayer ->
            streamPlayer.listeners.add(playerListener)
            streamPlayer.play(getMediaUrl())
            binding.playerView.setController(streamPlayer)
        }
    }

    /**
     * Releases the player whenever the fragment stops for a reason other than a configuration
     * change. With no attached activity, the == false test fails and nothing is released.
     */
    override fun onStop() {
        super.onStop()

        val activity = this.activity

//      Clear context if user leaves activity
        if (activity?.isChangingConfigurations == false) {
            activity.let {
                StreamingPlayerProvider.getPlayer().let { streamPlayer ->
                    streamPlayer.playingUrl = null
                    streamPlayer.playingContext = null
                    streamPlayer.release()
                }
            }
        }
    }

    /**
     * The listener is removed and the controller detached while the binding is still valid, and
     * only then is _binding cleared. Reversing this order would make the binding access throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        StreamingPlayerProvider.getPlayer().let { streamPlayer ->
            streamPlayer.listeners.remove(playerListener)
            binding.playerView.setController(null)
        }
        _binding = null
    }

}
