/*
 * Maps navigation strings to fragment destinations and runs a reflective integrity check before
 * each lookup. fromNavString first decides whether a cached snapshot is stale by reading a stored
 * long and comparing it with a Long returned by a reflected static method. If the snapshot is
 * fresh, it is read from a holder field. If it is stale, a new one is built through a reflected
 * factory, and both the snapshot and a new stored long are written back. When the snapshot's first
 * two int arrays disagree, two reflected report calls run. Only after this does the scan over
 * values() pick the constant. The private decode helpers turn the companion's tables, keys and
 * seeds into the class, field, method and type names the reflection uses. The companion counters
 * are shared by all of these methods.
 */
package com.prirero.android

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.holcim19.R
import shared.ClassResolver
import shared.HomeFeedConfig
import shared.TeaDecodeState
import shared.XorDecodeState

/**
 * Each constant carries the string matched by fromNavString, a navigation action id, the fragment
 * class to show, and fragmentName.
 */
enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName: String) {
    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * Shares its navString with BetterBlocksNav. The scan returns the first match in declaration
     * order, so a direct match always yields BetterBlocksNav. This constant is reached only
     * through the compose substitution in fromNavString.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    PaginatedListNav("paginated_list_nav", R.id.to_fragment_paginated_list, PaginatedListNavFrg::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    OfflineHome("offline_home", R.id.to_fragment_offline_home, OfflineHomeFragment::class.java),

    // default, directs to a blank fragment
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java)
    ;

    /**
     * Every constant above passes three arguments, so each one gets its fragmentName here, as the
     * fully qualified name of its fragment class.
     */
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<*>) :
            this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    companion object {
        // All four round keys start as the zero char and are overwritten by initRoundKeys from the
        // first init block. decodeTeaString reads them, so it depends on that block having run.
        private var roundKeyA = '\u0000'
        private var roundKeyB = '\u0000'
        private var roundKeyC = '\u0000'
        private var roundKeyD = '\u0000'

        @JvmField
        val methodNameTable = byteArrayOf()
        const val METHOD_NAME_KEY = 126
        // decodeTeaString writes this as (cipherCallSeed + constant) % 128. cipherCallSeed never
        // changes, and neither value feeds into any decoded output.
        private var cipherCallState = 0
        private var cipherCallSeed = 1

        @JvmField
        val classNameTable = byteArrayOf()
        const val CLASS_NAME_KEY = 186

        @JvmField
        val fieldNameTable = byteArrayOf()
        const val FIELD_NAME_KEY = 79
        // These two counters are updated in alternation as (other + constant) % 128, so each stays
        // in 0..127. Their parity selects branches in fromNavString.
        private var opaqueState = 0
        private var opaqueCounter = 1

        // Companion initializers run in textual order, so this block runs after the fields above
        // are set and before typeNameTable and xorKey exist.
        init {
            initRoundKeys()
        }

        // decodeTypeName reads this table from position 4 onward.
        private var typeNameTable = byteArrayOf()
        const val TYPE_NAME_KEY = 195
        // decodeXorString XORs this value with a fixed mask to form the constant part of every
        // output char.
        private var xorKey = 3735082071639247957L

        // opaqueState is still 0 when this block runs, so opaqueCounter becomes (0 + 55) % 128 =
        // 55.
        init {
            val step = opaqueState + 55
            opaqueCounter = step % 128
        }

        // Returns the first constant whose navString equals navString, or UNKNOWN if none does. A
        // null navString never matches, because every navString is non-null. The integrity work
        // runs before the scan on every call, so reflection failures surface here instead of
        // yielding a result.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromNavString(navId: String?, navString: String?): NavDirectionsType {
            // The snapshot stays null only on the stale path when no Context is obtained, and then
            // the comparison below is skipped.
            var snapshot: Array<Any?>? = null

            // The integrity snapshot is rebuilt when its stored timestamp is missing or expired
            val stale: Boolean = try {
                val timestampHolder = ClassResolver.resolveClass(TextUtils.indexOf("", '0', 0, 0) + 19,
                        (19742 - AndroidCharacter.getMirror('0').code).toChar(),
                        93 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                val timestampSeed = fieldNameTable[31]
                // Reads a static long from the resolved holder class. The value -1 is treated as
                // stale on its own.
                val timestamp = timestampHolder.getField(decodeFieldName(timestampSeed.toInt(), timestampSeed, fieldNameTable[6])).getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeXorString(21313 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), charArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeXorString(6570 - uptimeMillis.compareTo(0L), charArrayOf(), clockMethodName)
                    // The snapshot is stale only when the stored value plus 1998 is strictly less
                    // than the returned Long. For example, with 10000 stored, a return of 12000 is
                    // stale (11998 < 12000), but a return of 11998 is not.
                    timestamp + 1998L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any failure in the check is rethrown as a RuntimeException with no message or
                // cause.
                throw RuntimeException()
            }

            if (!stale) {
                // For example, if opaqueCounter is still 55 from the second init block, step is
                // 56, which is even, so the snapshot is read and opaqueState becomes 56. An odd
                // step reads the same field and then throws an ArithmeticException.
                val step = opaqueCounter + 1
                opaqueState = step % 128
                if (step % 2 == 0) {
                    val cacheHolder = ClassResolver.resolveClass(18 - View.MeasureSpec.getSize(0),
                            (19693 - Process.getGidForName("")).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 93) as Class<*>
                    snapshot = cacheHolder.getField(decodeFieldName(fieldNameTable[6].toInt(), fieldNameTable[6], fieldNameTable[31])).get(null) as Array<Any?>
                } else {
                    val cacheHolder = ClassResolver.resolveClass(TextUtils.indexOf("", '0', 0, 0) + 19,
                            (19694 - View.combineMeasuredStates(0, 0)).toChar(),
                            93 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
                    snapshot = cacheHolder.getField(decodeFieldName(fieldNameTable[6].toInt(), fieldNameTable[6], fieldNameTable[31])).get(null) as Array<Any?>
                    throw ArithmeticException("/ by zero")
                }
            } else {
                // On the stale path, a Context comes from a reflected no-argument static method
                // and is replaced by its application context. If either is null, nothing is
                // rebuilt.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeXorString(1741 - View.MeasureSpec.getSize(0), charArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeXorString(42101 - KeyEvent.getDeadChar(0, 0), charArrayOf(), contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context != null) {
                    val step = opaqueCounter + 55
                    opaqueState = step % 128
                    // A null navId contributes length 0. The factory gets the context, this length
                    // and 4.
                    val idLength = if (navId != null) navId.length else 0
                    val created = try {
                        val args = arrayOf<Any?>(context, idLength, 4)
                        val factoryClass = Class.forName(decodeClassName(1, 0, 1))
                        val factoryMethodName = decodeClassName(0, 1, 0)
                        val parameterTypeName = arrayOfNulls<Any>(1)
                        decodeTypeName(parameterTypeName)
                        // The factory's first parameter type is the name built by decodeTypeName,
                        // followed by two primitive ints. The result must be an Array<Any?> to
                        // match the cast.
                        factoryClass.getMethod(factoryMethodName, Class.forName(parameterTypeName[0] as String),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        // Rethrows the exception wrapped by reflection, or the exception itself
                        // when it has no cause.
                        throw e.cause ?: e
                    }
                    snapshot = created

                    val cacheHolder = ClassResolver.resolveClass((Process.myPid() shr 22) + 18,
                            (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 19693).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 93) as Class<*>
                    // The new snapshot is stored before the timestamp below. As a result, a later
                    // call that finds a fresh timestamp always reads a snapshot that was already
                    // written.
                    cacheHolder.getField(decodeFieldName(fieldNameTable[6].toInt(), fieldNameTable[6], fieldNameTable[31])).set(null, created)

                    val now: Long = try {
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeXorString(ExpandableListView.getPackedPositionType(0L) + 21313, charArrayOf(), clockClassName)
                        val clockClass = Class.forName(clockClassName[0] as String)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeXorString(View.MeasureSpec.getMode(0) + 6569, charArrayOf(), clockMethodName)
                        clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestampHolder = ClassResolver.resolveClass(TextUtils.indexOf("", "", 0, 0) + 18,
                            (19693 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            93 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>
                    // The current reflected Long becomes the stored value. Later calls measure
                    // staleness against it, through the comparison at the top.
                    timestampHolder.getField(decodeFieldName(fieldNameTable[31].toInt(), fieldNameTable[31], fieldNameTable[6])).set(null, now)
                }
            }

            if (snapshot != null) {
                // Index 1 holds the expected value and index 0 the actual one. Only the first
                // element of each IntArray is compared, so both arrays must be non-empty.
                val expected = (snapshot[1] as IntArray)[0]
                val actual = (snapshot[0] as IntArray)[0]
                if (actual != expected) {
                    val reports = ArrayList<Any?>()
                    // Two reflected static methods are called in order, each with the whole
                    // snapshot as their single argument. A throw from the first prevents the
                    // second.
                    val firstReport = try {
                        val args = arrayOf<Any?>(snapshot)
                        val maxVolume = AudioTrack.getMaxVolume()
                        (ClassResolver.resolveClass((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33,
                                (TextUtils.indexOf("", "", 0) + 11457).toChar(),
                                1134 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                                .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reports.add(firstReport)
                    val secondReport = try {
                        val args = arrayOf<Any?>(snapshot)
                        (ClassResolver.resolveClass(Color.green(0) + 34, (Color.red(0) + 11457).toChar(),
                                1134 - View.getDefaultSize(0, 0)) as Class<*>)
                                .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reports.add(secondReport)
                    Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
                }
            }

            // Linear scan in declaration order, so the first constant with an equal navString
            // wins.
            val types = NavDirectionsType.values()
            var index = 0
            while (index < types.size) {
                // Each pass sets opaqueCounter from opaqueState + 9. With opaqueState at 56, as in
                // the fresh-path example above, step is 65, which is odd, so the scan goes on. An
                // even step throws NullPointerException before matching.
                val step = opaqueState + 9
                opaqueCounter = step % 128
                val type = types[index]
                val matches = type.navString == navString
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                if (matches) {
                    val firstName = arrayOfNulls<Any>(1)
                    decodeTeaString(Color.blue(0) + 13, charArrayOf(), firstName)
                    val first = (firstName[0] as String).intern()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val secondName = arrayOfNulls<Any>(1)
                    decodeTeaString((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 7, charArrayOf(), secondName)
                    val second = (secondName[0] as String).intern()
                    val thirdName = arrayOfNulls<Any>(1)
                    decodeTeaString(Process.getGidForName("") + 9, charArrayOf(), thirdName)
                    val third = (thirdName[0] as String).intern()

                    // The three decoded strings are non-null, so a null navId never triggers the
                    // substitution. The matched type is then returned unchanged.
                    if (listOf(first, second, third).contains(navId)) {
                        val flagStep = opaqueState + 31
                        opaqueCounter = flagStep % 128
                        val composeEnabled = HomeFeedConfig.provider.value.isComposeEnabled()
                        if (flagStep % 2 == 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        // When navId is one of the three names, the compose flag alone decides the
                        // result. If it is enabled, ComposeBlocksNav replaces whatever constant
                        // matched.
                        return if (composeEnabled) ComposeBlocksNav else type
                    }
                    return type
                }
                index++
            }
            // Reached when no constant's navString matches, including every call with a null
            // navString.
            return UNKNOWN
        }

        // Decodes a string by XOR-ing each char with its index times the key and a fixed mask
        private fun decodeXorString(key: Int, encoded: CharArray, out: Array<Any?>) {
            val state = XorDecodeState()
            state.key = key
            val length = encoded.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                val step = opaqueState + 5
                opaqueCounter = step % 128
                // Each output char is the encoded code XOR (index × key) XOR the masked xorKey. At
                // index 0 only the mask applies. At index 2 with key 3, the extra XOR term is 6.
                mixed[state.index] = encoded[state.index].code.toLong() xor (state.index.toLong() * state.key) xor
                        (xorKey xor 0xdf4d3fdcf609898auL.toLong())
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            val step = opaqueCounter + 81
            opaqueState = step % 128
            while (state.index < encoded.size) {
                // toInt().toChar() keeps only the low 16 bits of the mixed long, so the higher
                // bits of the mask have no effect.
                decoded[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            // The result is passed back through out[0]. Its length always equals encoded.size.
            out[0] = String(decoded)
        }

        // Decodes a string two chars at a time in 16 Feistel-style rounds
        private fun decodeTeaString(length: Int, encoded: CharArray, out: Array<Any?>) {
            val state = TeaDecodeState()
            val decoded = CharArray(encoded.size)
            state.index = 0
            val block = CharArray(2)
            val step = cipherCallSeed + 107
            cipherCallState = step % 128
            while (state.index < encoded.size) {
                block[0] = encoded[state.index]
                // Chars are read in pairs at index and index + 1, so an odd-length input throws at
                // its last char.
                block[1] = encoded[state.index + 1]
                // sum starts at 58224 and drops by 40503 each round without 16-bit wrapping. After
                // 16 rounds it is 58224 - 648048 = -589824.
                var sum = 58224
                var round = 0
                while (true) {
                    if (round >= 16) {
                        decoded[state.index] = block[0]
                        decoded[state.index + 1] = block[1]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val stepper = ClassResolver.resolveClass(TextUtils.getTrimmedLength("") + 31,
                                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                    TextUtils.indexOf("", "") + 803) as Class<*>
                            // state.index changes only inside this reflected call, so the outer
                            // loop ends only if that call advances it past the pair just written.
                            stepper.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        break
                    }
                    val roundStep = cipherCallSeed + 23
                    cipherCallState = roundStep % 128
                    val right = block[1]
                    // The new right half is computed from the current left half, sum and
                    // roundKeyA. Only the low 16 bits of the key XOR the mask are used.
                    val mixed = (block[0].code + sum) xor
                            ((block[0].code shl 4) + (roundKeyA.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code)
                    val shifted = block[0].code ushr 5
                    val keyB = roundKeyB
                    val newRight: Char = try {
                        val args = arrayOf<Any?>(right.code, mixed, shifted, keyB.code)
                        val mixer = ClassResolver.resolveClass(16 - (KeyEvent.getMaxKeyCode() shr 16),
                                (11524 - Color.blue(0)).toChar(),
                                77 - (Process.myTid() shr 22)) as Class<*>
                        mixer.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The right half is replaced first, and the left half is then mixed from that
                    // new right value with roundKeyC and roundKeyD. Swapping these steps would
                    // change every output pair.
                    block[1] = newRight
                    val left = block[0]
                    val mixed2 = (block[1].code + sum) xor
                            ((block[1].code shl 4) + (roundKeyC.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code)
                    val shifted2 = block[1].code ushr 5
                    val keyD = roundKeyD
                    val newLeft: Char = try {
                        val args = arrayOf<Any?>(left.code, mixed2, shifted2, keyD.code)
                        val classLength = TextUtils.lastIndexOf("", '0') + 17
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        (ClassResolver.resolveClass(classLength,
                                ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11524).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 77) as Class<*>)
                                .getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
            }
            // Only the first length chars are kept. A length greater than encoded.size throws.
            out[0] = String(decoded, 0, length)
        }

        // The output length is 31 - lengthSeed × 27, the first byte is 114 - valueSeed × 49, and
        // the start position is 6 - offsetSeed × 3. Each later byte adds table[position] + 2 to
        // the previous one.
        private fun decodeFieldName(lengthSeed: Int, offsetSeed: Byte, valueSeed: Byte): String {
            val length = 31 - lengthSeed * 27
            var value = 114 - valueSeed * 49
            val table = fieldNameTable
            var position = 6 - offsetSeed * 3
            val out = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                value = last + value + 2
            }
            while (true) {
                out[index] = value.toByte()
                // position advances before each read, so deltas come from start + 1 onward. With
                // lengthSeed 1 and offsetSeed 1, the result has 4 bytes, and the deltas are read
                // from positions 4, 5 and 6.
                position++
                if (index == last) {
                    // ISO-8859-1 maps each byte to one char, so the string length equals the byte
                    // count.
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = value + table[position] + 2
            }
        }

        private fun decodeClassName(lengthSeed: Short, valueSeed: Short, offsetSeed: Byte): String {
            // For the call (1, 0, 1), the length is 25, the first byte is 111 and the start
            // position is 3, so the deltas are read from 4 through 27. For (0, 1, 0), the length
            // is 20, the first byte is 73 and the deltas are read from 28 through 46.
            val length = lengthSeed * 5 + 20
            val table = classNameTable
            var value = 111 - valueSeed * 38
            var position = 27 - offsetSeed * 24
            val out = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                value = value + last - 12
            }
            while (true) {
                position++
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = table[position]
                index = next
                // Each next byte is the previous one plus the table delta minus 12, truncated to a
                // byte when stored.
                value = value + delta - 12
            }
        }

        // Unlike the other two table decoders, this one reads the delta at position before
        // advancing. The length is 1 - lengthSeed × 4, so the calls shown, all with lengthSeed 0,
        // return a single char of code 105 - valueSeed and never read the table.
        private fun decodeMethodName(lengthSeed: Byte, valueSeed: Short, offsetSeed: Int): String {
            var value = 105 - valueSeed
            var position = offsetSeed * 3 + 4
            val table = methodNameTable
            val length = 1 - lengthSeed * 4
            val out = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                val previous = position
                position++
                value += previous
            }
            while (true) {
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = table[position]
                position++
                value += delta
                index = next
            }
        }

        // Sets all four keys that decodeTeaString mixes in each round. It is internal, so calling
        // it again only restores the same values.
        internal fun initRoundKeys() {
            roundKeyD = '\u2b2b'
            roundKeyB = '\u4522'
            roundKeyC = '\ub97a'
            roundKeyA = '\ue503'
        }

        // Always produces 23 bytes, starting from 97. Each later byte subtracts table[position] +
        // 8 from the previous one, with 22 deltas taken from positions 4 through 25. The counter
        // updates here do not affect the result.
        private fun decodeTypeName(out: Array<Any?>) {
            val step = opaqueState + 121
            opaqueCounter = step % 128
            val table = typeNameTable
            var index = -1
            var position = 4
            val bytes = ByteArray(23)
            var value = 97
            if (table == null) {
                val nullStep = opaqueState + 125
                opaqueCounter = nullStep % 128
                value = value - 22 - 8
                position++
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                // index is pre-incremented from -1, so reaching 22 means all 23 bytes are filled
                // and the string is written to out[0].
                if (index == 22) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[position]
                val loopStep = opaqueState + 69
                opaqueCounter = loopStep % 128
                value = value - delta - 8
                position++
            }
        }
    }
}
