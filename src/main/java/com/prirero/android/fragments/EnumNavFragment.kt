/*
 * Builds a navigation screen from an EnumNavDoc and keeps it current. onCreateView wraps the
 * inflated layout in an EnumNavView and stores it in navView. Later refreshes come from the
 * DocumentListener returned by getAppReloadReceiver, and from onReloadTriggered, which the base
 * class calls for the triggers collected in getReloadTriggers. A document change either refreshes
 * that view or, when the id matches a string built by decodeGrid, reloads through ReadTask.
 * onReloadTriggered also keeps an array of values and a timestamp in static fields reached by
 * reflection, and recomputes both once the stored time has passed. The companion's decoders build
 * the class, method and field names those reflective calls use.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import shared.DocumentListener
import common.ClassLookup
import common.EnumNavView
import common.GridState
import common.RotationState
import o.BackgroundTask
import java.util.ArrayList
import java.util.HashMap

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The toolbar is requested only when this fragment is not a Spotman fragment.
        hasToolbar = !isSpotmanFragment

        val view = inflateFragmentView(inflater, container, R.layout.fragment_enum_nav)!!

        // The view is refreshed once before it is published in navView, so the returned content
        // view already shows the current document.
        val enumNavView = EnumNavView(this, navDoc, view as ViewGroup)
        enumNavView.refresh()
        navView = enumNavView
        return navView?.getContentView()
    }

    override fun getReloadTriggers(): ReloadTriggers {
        // Starts from the base class triggers and adds to that same collection, so none of the
        // inherited triggers are lost.
        val triggers = super.getReloadTriggers()

        if (navDoc == null) {
            return triggers
        }

        // Headers are added before elements. A row without a data source adds nothing, and a
        // document with no rows leaves only the inherited triggers.
        for (row in (navDoc as EnumNavDoc).headers) {
            val dataSource = row.dataSource
            if (dataSource == null) {
                continue
            }

            triggers.addAll(dataSource.reloadTriggers)
        }


        for (row in (navDoc as EnumNavDoc).elements) {
            val dataSource = row.dataSource
            if (dataSource == null) {
                continue
            }

            triggers.addAll(dataSource.reloadTriggers)
        }

        return triggers
    }

    protected val isEnumHomeFragment: Boolean
        get() {
            if (navDoc == null) {
                return false
            }

            // decodeGrid reports its result through this one-slot array instead of a return value.
            val out = arrayOfNulls<Any>(1)
            decodeGrid((34 - TextUtils.getOffsetAfter("", 0)).toByte(), 9 - TextUtils.getCapsMode("", 0, 0), charArrayOf(), out)
            // The document id is compared with the decoded string ignoring case, so the match does
            // not depend on letter case.
            return (out[0] as String).intern().equals((navDoc as EnumNavDoc).id, ignoreCase = true)
        }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        val fragment = this

        // Each callback is forwarded to this fragment. A notification with data is treated like a
        // plain notification, and its type and payload are not passed on.
        return object : DocumentListener() {

            override fun onNotify() {
                fragment.onNotify()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                fragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                // A single changed document is wrapped in a one-element list to fit the fragment's
                // list-based handler.
                fragment.onDocumentChanged(listOf(changedDoc))
            }
        }

    }

    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        // A matching home document is read again in the background. Any other document only
        // redraws the existing view.
        if (isEnumHomeFragment) {
            ReadTask().execute()
        } else {
            if (navView != null) {
                (navView as EnumNavView).refresh()
            }
        }
    }

    protected fun onNotify() {
        // With no view created yet, a notification has nothing to redraw and is ignored.
        if (navView != null) {
            (navView as EnumNavView).refresh()
        }
    }

    override fun onReloadTriggered() {
        val values: Array<*>
        // This stays false when the stored stamp is -1, so the values are rebuilt on every call
        // until a timestamp has been written.
        var cacheValid = false
        // A stored timestamp stays valid for 2007 units of the resolved time source
        try {
            // The class that holds the stored timestamp is found by ClassLookup. The field name
            // comes from decodeFieldName.
            val holder = ClassLookup.resolve(android.os.Process.getGidForName("") + 19,
                    (TextUtils.indexOf("", '0') + 19695).toChar(), 93 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
            val key = (-fieldNameTable!![6]).toByte()
            val stamp = holder.getField(decodeFieldName(key.toInt(), key.toInt(), fieldNameTable!![31].toShort())).getLong(null)
            // A stamp of -1 means no time has been stored yet.
            if (stamp != -1L) {
                val deadline = stamp + 2007L
                val sourceClassName = arrayOfNulls<Any>(1)
                decodeRotated(View.resolveSizeAndState(0, 0, 0) + 22, false, charArrayOf(),
                        22 - (ViewConfiguration.getFadingEdgeLength() shr 16), TextUtils.getTrimmedLength("") + 293, sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val sourceMethodName = arrayOfNulls<Any>(1)
                decodeRotated(TextUtils.indexOf("", '0') + 8, false, charArrayOf(),
                        15 - (android.os.Process.myTid() shr 22), 296 - TextUtils.lastIndexOf("", '0', 0, 0), sourceMethodName)
                // The cache is valid while the deadline is not earlier than the current reading
                // from the time source found by reflection. For example, a stamp of 1000 gives a
                // deadline of 3007, so readings up to 3007 keep the cached values.
                cacheValid = deadline >= sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or the time source becomes a bare
            // RuntimeException, and the original cause is dropped.
            throw RuntimeException()
        }

        if (cacheValid) {
            // On a cache hit, the array stored by the rebuild branch below is read back from the
            // same static field.
            val holder = ClassLookup.resolve(android.os.Process.getGidForName("") + 19,
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 19694).toChar(), TextUtils.lastIndexOf("", '0', 0, 0) + 94) as Class<*>
            val table = fieldNameTable!!
            val key = table[31]
            values = holder.getField(decodeFieldName(key.toInt(), key.toInt(), (-table[6]).toByte().toShort())).get(null) as Array<*>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            val minVolume = AudioTrack.getMinVolume()
            decodeRotated(View.MeasureSpec.makeMeasureSpec(0, 0) + 23, true, charArrayOf(), View.combineMeasuredStates(0, 0) + 26,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 293, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val elapsed = SystemClock.elapsedRealtime()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeRotated(elapsed.compareTo(0L) + 2, true, charArrayOf(), 18 - View.combineMeasuredStates(0, 0),
                    299 - ImageFormat.getBitsPerPixel(0), contextMethodName)
            // The Context comes from a no-argument static method found by reflection. Its
            // application context is used, so no fragment-scoped context is held.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context nothing is rebuilt, and the method returns before comparing any
            // values.
            if (context == null) {
                return
            }

            // The token is an Int returned by a static method that receives this fragment as its
            // only argument.
            val token = try {
                val table = reflectionNameTable!!
                val ownerName = arrayOfNulls<Any>(1)
                decodeReflectionName(table[25].toShort(), table[7].toInt(), table[32].toInt(), ownerName)
                val owner = Class.forName(ownerName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectionName(table[31].toShort(), table[7].toInt(), (reflectionSeed and 0x18).toByte().toInt(), methodName)
                owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target, so the cause is rethrown to
                // expose the target's own exception. The same pattern follows every reflective
                // call below.
                throw e.cause ?: e
            }

            values = try {
                // The argument order must match the parameter types built below: a class named by
                // decodeReflectionName, then two ints.
                val args = arrayOf<Any?>(context, token, 4)
                val memberTable = memberNameTable!!
                val first = (memberTable[5] - 1).toByte()
                val second = memberTable[5]
                val owner = Class.forName(decodeMemberName(first.toShort(), second.toShort(), (second - 1).toByte()))
                val nameKey = memberTable[5]
                val name = decodeMemberName(nameKey.toShort(), (nameKey - 1).toByte().toShort(), memberTable[5])
                val types = arrayOfNulls<Class<*>>(3)
                val typeKey = (reflectionSeed and 0x75).toByte()
                val typeSeed = reflectionNameTable!![25]
                val typeName = arrayOfNulls<Any>(1)
                decodeReflectionName(typeKey.toShort(), typeSeed.toInt(), typeSeed.toInt(), typeName)
                types[0] = Class.forName(typeName[0] as String)
                types[1] = Int::class.javaPrimitiveType
                types[2] = Int::class.javaPrimitiveType
                owner.getMethod(name, *types).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The fresh array is stored in the static field that the cache-hit branch reads.
            val valuesHolder = ClassLookup.resolve(18 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (19694 - ExpandableListView.getPackedPositionType(0L)).toChar(), Color.argb(0, 0, 0, 0) + 93) as Class<*>
            val table = fieldNameTable!!
            val key = table[31]
            valuesHolder.getField(decodeFieldName(key.toInt(), key.toInt(), (-table[6]).toByte().toShort())).set(null, values)

            // The time is read again after the rebuild, so the new stamp is the moment the values
            // were stored, not the moment the check began.
            val now = try {
                val sourceClassName = arrayOfNulls<Any>(1)
                decodeRotated(22 - View.MeasureSpec.makeMeasureSpec(0, 0), false, charArrayOf(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 22, (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 293,
                        sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val sourceMethodName = arrayOfNulls<Any>(1)
                decodeRotated(7 - Gravity.getAbsoluteGravity(0, 0), false, charArrayOf(), 15 - Color.blue(0),
                        View.MeasureSpec.getSize(0) + 297, sourceMethodName)
                sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLookup.resolve(18 - View.combineMeasuredStates(0, 0),
                    (Color.blue(0) + 19694).toChar(), 93 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
            val stampTable = fieldNameTable!!
            val stampKey = (-stampTable[6]).toByte()
            // The new stamp goes into the field checked at the top of this method. The next calls
            // therefore reuse the stored array until the time source passes the stamp plus 2007.
            stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampTable[31].toShort())).set(null, now)
        }

        // Each of the first two entries is expected to be an IntArray. Only index 0 of each is
        // compared.
        val second = (values[1] as IntArray)[0]
        val first = (values[0] as IntArray)[0]
        // When both leading ints are equal nothing more happens. Otherwise the whole values array
        // is handed to two static methods found by reflection.
        if (first != second) {
            val results = ArrayList<Any?>()
            // The array is wrapped in an Object array, so the target method receives it as one
            // argument and not as spread varargs.
            val firstResult = try {
                val args = arrayOf<Any?>(values)
                val classKey = Drawable.resolveOpacity(0, 0) + 34
                val classSeed = (11456 - TextUtils.indexOf("", '0')).toChar()
                val minVolume = AudioTrack.getMinVolume()
                (ClassLookup.resolve(classKey, classSeed, (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1134) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Results are collected in call order: the first method's result, then the result of
            // "write".
            results.add(firstResult)
            val secondResult = try {
                val args = arrayOf<Any?>(values)
                (ClassLookup.resolve(34 - Color.green(0), (TextUtils.indexOf("", '0') + 11458).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 1134) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(secondResult)
            Toast.makeText(null, first + (null as Int?)!!, 1).show()
        }
    }

    /**
     * Background reader started from onDocumentChanged for the home document. The base
     * BackgroundTask decides the threads, and onSuccess applies the result to the fragment.
     */
    inner class ReadTask : BackgroundTask() {

        /**
         * Holds the document that onSuccess passes to the fragment and to the view.
         */
        private var navDocHolder: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground() {
            (navDoc as EnumNavDoc).id
        }

        /**
         * The fragment's document is replaced first, then the view's, so both hold the same
         * instance before the redraw.
         */
        override fun onSuccess() {
            this@EnumNavFragment.setNavDoc(navDocHolder)

            // The view may not exist if the task finishes before onCreateView. In that case only
            // the fragment's document is updated.
            if (navView != null) {
                navView!!.navDoc = navDocHolder
                (navView as EnumNavView).refresh()
            }
        }
    }

    companion object {

        @JvmField
        val methodNameTable: ByteArray? = byteArrayOf()

        @JvmField
        val memberNameTable: ByteArray? = byteArrayOf()

        @JvmField
        val fieldNameTable: ByteArray? = byteArrayOf()

        /**
         * charGrid and gridKey feed decodeGrid. shiftKey feeds decodeRotated. All three are set
         * once in the init block.
         */
        private var charGrid: CharArray? = null
        private var gridKey: Char = '\u0000'
        private var shiftKey: Int = 0
        /**
         * Private delta table read by decodeReflectionName.
         */
        private var reflectionNameTable: ByteArray? = byteArrayOf()

        /**
         * Masked with 0x18 and 0x75 in onReloadTriggered to produce arguments for
         * decodeReflectionName.
         */
        @JvmField
        val reflectionSeed: Int = 175

        /**
         * Runs when the companion is first loaded, so the grid and shift key are set before any
         * decoder is called.
         */
        init {
            initGrid()
            initShiftKey()
        }

        private val TAG = "EnumNavFragment"

        fun getTAG(): String {
            return TAG
        }

        /**
         * The XOR key in decodeRotated is derived from this value.
         */
        private fun initShiftKey() {
            shiftKey = 1824209806
        }

        /**
         * charGrid starts as an empty array. decodeGrid maps whatever grid is present, one
         * character at a time.
         */
        private fun initGrid() {
            charGrid = charArrayOf()
            gridKey = '\u622e'
        }

        // Shifts each char by an offset and a key, then rotates and optionally reverses the result
        private fun decodeRotated(shift: Int, reverse: Boolean, source: CharArray, length: Int, offset: Int, out: Array<Any?>) {
            // RotationState carries the loop index, the current char and the shift, so they are
            // not kept in locals.
            val state = RotationState()
            // The output length is the length argument, not source.size, so the source must hold
            // at least that many chars.
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                // Each char first gets the offset added. The next step subtracts a key built by
                // XOR-ing shiftKey with a fixed 64-bit constant and keeping the low 32 bits.
                chars[state.index] = (state.current.code + offset).toChar()
                chars[state.index] = (chars[state.index].code
                        - (shiftKey.toLong() xor 0xd0f40fe36cbb3b4cUL.toLong()).toInt()).toChar()
                state.index++
            }
            // A positive shift rotates left. With "abcde" and shift 2, the chars from index 2
            // onward move to the front and the first two go to the end, giving "cdeab". The shift
            // must not exceed length, or arraycopy throws.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // The copy is needed because both arraycopy calls write into chars while reading
                // positions that would already be overwritten.
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Decodes char pairs by their positions in a grid of characters
        private fun decodeGrid(offset: Byte, length: Int, source: CharArray, out: Array<Any?>) {
            // GridState holds the pair being decoded together with its rows and columns. It is
            // also passed to the reflective helper calls below.
            val state = GridState()
            var grid = charGrid
            // When a grid is set, each of its chars is passed through a static char mapper found
            // by reflection. Decoding then uses the mapped copy, and charGrid itself stays
            // unchanged.
            if (grid != null) {
                val gridLength = grid.size
                val mapped = CharArray(gridLength)
                var index = 0
                while (index < gridLength) {
                    val c = grid[index]
                    val mappedChar = try {
                        val lookupKey = 2 - MotionEvent.axisFromString("")
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val mapper = ClassLookup.resolve(lookupKey, (1 - threadTime.compareTo(-1L)).toChar(),
                                65 - View.getDefaultSize(0, 0)) as Class<*>
                        val zero = 0.toByte()
                        mapper.getMethod(decodeMethodName(zero.toShort(), zero, zero.toShort()), Int::class.javaPrimitiveType)
                                .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                    index++
                }
                grid = mapped
            }

            val zero: Byte = 0
            // The grid width is gridKey passed through the same kind of mapper. Its char code is
            // used as the divisor for rows and columns.
            val width = try {
                val distance = PointF.length(0.0f, 0.0f)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                val mapper = ClassLookup.resolve((if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 3,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                        65 - packed.compareTo(0L)) as Class<*>
                mapper.getMethod(decodeMethodName(zero.toShort(), zero, zero.toShort()), Int::class.javaPrimitiveType)
                        .invoke(null, gridKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val result = CharArray(length)
            val pairLength: Int
            // With an odd length the last char has no partner, so it only has the offset
            // subtracted. For length 5, pairs cover indices 0 to 3 and index 4 is handled here.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (source[pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    state.first = source[state.index]
                    state.second = source[state.index + 1]
                    // A pair of identical chars is not looked up in the grid. Both chars are
                    // decoded by subtracting the offset alone.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - offset).toChar()
                        result[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // A char code maps to a row and a column through division and remainder by
                        // the width. With width 5, code 7 gives row 1 and column 2.
                        state.firstRow = state.first.code / width.code
                        state.firstColumn = state.first.code % width.code
                        state.secondRow = state.second.code / width.code
                        // The state object is handed to this static call. state.secondColumn is
                        // then compared without being assigned anywhere in this method.
                        val column = try {
                            (ClassLookup.resolve(30 - TextUtils.indexOf("", '0'), (android.os.Process.myPid() shr 22).toChar(),
                                    932 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                    .invoke(null, state, state, width.code, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (column == state.secondColumn) {
                            // In the same-column case a further reflective call gets the state and
                            // the width twice before the indices are computed.
                            try {
                                val elapsed = SystemClock.elapsedRealtime()
                                val distance = PointF.length(0.0f, 0.0f)
                                (ClassLookup.resolve(4 - elapsed.compareTo(0L),
                                        ((if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 11149).toChar(),
                                        TextUtils.getCapsMode("", 0, 0) + 734) as Class<*>)
                                        .getMethod(decodeMethodName(zero.toShort(), zero, (zero + 1).toByte().toShort()),
                                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                        .invoke(null, state, state, width.code, width.code)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The second row moves up one with wrap-around. With width 5, row 0
                            // becomes (0 + 5 - 1) % 5 = 4. Only the second row moves.
                            state.secondRow = (state.secondRow + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = grid!![firstIndex]
                            result[state.index + 1] = grid[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // In the same-row case both columns move left one with wrap-around.
                            // With width 5, columns 0 and 3 become 4 and 2.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = grid!![firstIndex]
                            result[state.index + 1] = grid[secondIndex]
                        } else {
                            // For a rectangle, each char takes the other's column in its own row.
                            // With width 5, first (1,2) and second (2,3) give indices 1*5+3 = 8
                            // and 2*5+2 = 12.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = grid!![firstIndex]
                            result[state.index + 1] = grid[secondIndex]
                        }
                    }
                    // Advances by two because each pass decodes one pair.
                    state.index += 2
                }
            }
            // Every char, including an unpaired last one, is XOR-ed with 0x359a as the final step.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of b * 27 + 4 bytes. The first byte is 114 - a * 49, and each later byte
         * is the previous one minus a table entry plus 2. With a = b = 0 that is 4 bytes starting
         * at 114, and an entry of 5 makes the next byte 111.
         */
        private fun decodeFieldName(a: Int, b: Int, c: Short): String {
            val table = fieldNameTable
            // Table reads begin at 7 - c * 3, so c chooses where in fieldNameTable the deltas
            // start.
            var index = 7 - c * 3
            var value = 114 - a * 49
            val size = b * 27 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = last + -index + 2
                index++
            }
            // The loop writes a byte before checking for the end, so a one-byte result never reads
            // the table.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val next = table!![index]
                // Entries are read one after another, so a call reads size - 1 consecutive
                // entries.
                index++
                value = value + -next + 2
            }
        }

        /**
         * Same scheme as decodeFieldName over memberNameTable. The size is 74 - c * 70, the start
         * byte is 114 - b * 7, reading starts at 7 - a * 3, and each step adds the entry and
         * subtracts 5. With c = 1 the result has 4 bytes.
         */
        private fun decodeMemberName(a: Short, b: Short, c: Byte): String {
            var index = 7 - a * 3
            val size = 74 - c * 70
            var value = 114 - b * 7
            val table = memberNameTable
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = index + value - 5
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val next = table!![index]
                index++
                value = value + next - 5
            }
        }

        /**
         * Same scheme over methodNameTable, with size a * 3 + 1 and start byte 122 - c * 57. Each
         * step subtracts the entry. With a = 0 the size is 1, so the single byte is returned and
         * the table is never read.
         */
        private fun decodeMethodName(a: Short, b: Byte, c: Short): String {
            val size = a * 3 + 1
            var value = 122 - c * 57
            val table = methodNameTable
            // Reading starts at b * 4 + 4, so with b = 0 the first delta would come from index 4.
            var index = b * 4 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = index + -last
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -table!![index]
                index++
            }
        }

        /**
         * Same scheme over reflectionNameTable, with size 23 - b * 7 and start byte c + 97. Each
         * step adds the entry and subtracts 4, and the result goes into out[0]. With b = 1 the
         * name has 16 bytes.
         */
        private fun decodeReflectionName(a: Short, b: Int, c: Int, out: Array<Any?>) {
            var value = c + 97
            val table = reflectionNameTable
            val size = 23 - b * 7
            var index = 40 - a
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = last + value - 4
            }
            while (true) {
                // The index moves on before each byte, so the first delta is read from 41 - a, not
                // 40 - a.
                index++
                bytes[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Bytes are decoded as ISO-8859-1, so each byte value maps to exactly one char.
                val next = table!![index]
                position = nextPosition
                value = value + next - 4
            }
        }
    }

}
