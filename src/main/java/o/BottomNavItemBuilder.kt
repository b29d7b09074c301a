/*
 * Builds the bottom navigation item list. createNavItem turns a raw row map into a BottomNavItem
 * through a Jackson ObjectMapper and the row's inflater. normalizeNavItems puts a home row first
 * and a more row last when they are missing, then caps the list at five entries. Several literal
 * keys and method names are produced at run time by decodeString and decodeMethodName. The
 * branchState and branchSeed counters are rewritten modulo 128 as the methods run, and their
 * parity picks branches in several methods.
 */
package o

import common.ViewUtils.Localizer
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory

object BottomNavItemBuilder {
    /**
     * Byte table that decodeMethodName reads step by step to build the names of the methods called
     * by reflection.
     */
    @JvmField
    val methodNameBytes: ByteArray = byteArrayOf()
    const val METHOD_NAME_SEED: Int = 55

    // Counters driving the branch checks of the string protection.
    private var decodeSeed = 0
    /**
     * Reassigned from decodeSeed inside decodeString; decodeSeed itself is only read in this
     * object.
     */
    private var decodeCounter = 1
    private var branchState = 0
    private var branchSeed = 1
    /**
     * Integer passed, together with each shifted char code, to the first reflective method in
     * decodeString.
     */
    private const val DECODE_KEY: Int = 1824209699

    /**
     * Public entry for normalization; it advances the branch counters around the call to
     * withRequiredRows and returns that call's list.
     */
    @JvmStatic
    fun normalizeNavItems(navItems: List<BottomNavItem>): List<BottomNavItem> {
        val state = branchSeed + 105
        branchState = state % 128
        val normalized: List<BottomNavItem>
        if (state % 2 == 0) {
            normalized = withRequiredRows(navItems = navItems)
        } else {
            normalized = withRequiredRows(navItems = navItems)
            (null as Array<Any>?)!!.size
        }
        branchSeed = (branchState + 15) % 128
        return normalized
    }

    /**
     * Suspends while buildNavItem runs and returns null when the map cannot be converted or the
     * row yields no info.
     */
    @JvmStatic
    suspend fun createNavItem(navItemWrapper: Map<String, Any?>): BottomNavItem? {
        branchState = (branchSeed + 51) % 128
        val item = buildNavItem(navItemWrapper = navItemWrapper)
        branchSeed = (branchState + 25) % 128
        return item
    }

    /**
     * Adds the home row in front and the "more" row at the end when missing,
     * then trims the list to at most five items.
     */
    private fun withRequiredRows(navItems: List<BottomNavItem>): List<BottomNavItem> {
        val result = navItems.toMutableList()
        // True for an empty list or when no item has the id home_row; the loop returns false at
        // the first match.
        val homeMissing = run {
            val state = branchState + 77
            branchSeed = state % 128
            if (state % 2 == 0) {
                val empty = navItems.isEmpty()
                (null as BottomNavItemBuilder?)!!.hashCode()
                if (empty) {
                    return@run true
                }
            } else if (navItems.isEmpty()) {
                return@run true
            }
            for (item in navItems) {
                if (item.id == "home_row") {
                    branchSeed = (branchState + 71) % 128
                    return@run false
                }
            }
            true
        }
        // The inserted home row goes to index 0 with one resetNavigation action whose params hold
        // a decoded key and animated set to 0.
        if (homeMissing) {
            val title = Localizer.getInstance().translate("section_title.home")
            val action = HashMap<String, Any>()
            action["method"] = "resetNavigation"
            val params = HashMap<String, Any>()
            val decoded = arrayOfNulls<Any>(1)
            // decodeString writes its output into decoded[0], so the one-slot array must exist
            // before the call; the platform calls in the arguments feed the rotation, offset and
            // length.
            decodeString(
                8 - TextUtils.getTrimmedLength(""),
                TextUtils.indexOf("", '0', 0, 0) + 217,
                true,
                8 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                charArrayOf(),
                decoded
            )
            // intern() returns the pooled instance of the decoded key, so equal keys share one
            // String object.
            params[""] = (decoded[0] as String).intern()
            params["animated"] = 0
            action["params"] = params
            result.add(
                0,
                BottomNavItem("home_row", title, "icon.spotman.home/file.png", null, listOf(action))
            )
        }
        // The scan looks at the incoming navItems, not result, so the home row just inserted is
        // not counted; only an item with id spotman_row counts as the more row.
        var moreMissing = true
        if (!navItems.isEmpty()) {
            val iterator = navItems.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next().id == "spotman_row")) {
                    moreMissing = false
                    break
                }
            }
        }
        if (moreMissing) {
            val title = Localizer.getInstance().translate("section_title.more")
            val action = HashMap<String, Any>()
            action["method"] = "presentNav"
            val params = HashMap<String, Any>()
            // The sign of the minimum track volume, mapped to 1, 0 or -1, is added to 3 to form
            // the rotation argument.
            val minVolume = AudioTrack.getMinVolume()
            val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
            val decoded = arrayOfNulls<Any>(1)
            decodeString(
                volumeSign + 3,
                ExpandableListView.getPackedPositionChild(0L) + 220,
                false,
                11 - KeyEvent.normalizeMetaState(0),
                charArrayOf(),
                decoded
            )
            params[""] = (decoded[0] as String).intern()
            action["params"] = params
            // Added without an index, so the more row lands at the end, after any inserted home
            // row.
            result.add(
                BottomNavItem("spotman_row", title, "icon.tabbar.more/file.png", null, listOf(action))
            )
        }
        // Removing the element before the last keeps the last item in place: with seven items,
        // index 5 is removed, then index 4, leaving five with the original last item still at the
        // end.
        while (result.size > 5) {
            result.removeAt(result.lastIndex - 1)
        }
        // toList gives the caller a read-only copy, so later changes to result do not reach it.
        val normalizedNavItems = result.toList()
        val state = branchState + 35
        branchSeed = state % 128
        if (state % 2 != 0) {
            return normalizedNavItems
        }
        (null as Array<Any>?)!!.size
        return normalizedNavItems
    }

    /**
     * Converts the map to a SpotManRowNavDoc, takes title and image from the inflater's row info,
     * and turns the web platform routes into the action list; returns null when conversion or
     * fetchRowInfo gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun buildNavItem(navItemWrapper: Map<String, Any?>): BottomNavItem? {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(navItemWrapper, SpotManRowNavDoc::class.java)
            ?: return null
        val inflater = doc.inflater
        val info = inflater.fetchRowInfo(null)
            ?: return null
        // back_to_home_row is renamed to home_row so withRequiredRows sees this item as the home
        // row and does not insert its own.
        val id: String = if ((doc.id != "back_to_home_row")) {
            val docId: String = doc.id
            branchSeed = (branchState + 99) % 128
            docId
        } else {
            "home_row"
        }
        val title: String = info.title
        val icon: String = info.img
        // Only a JavaScript data source keeps payload data, converted to a JsonNode tree from an
        // entry of the original wrapper map; other sources get null.
        val jsonData: JsonNode? = if ((doc.dataSource.sourceType == DataSource.Type.JavaScript)) {
            branchSeed = (branchState + 87) % 128
            ObjectMapperFactory.getObjectMapper().valueToTree<JsonNode>(navItemWrapper[""])
        } else {
            null
        }
        val platform: Map<String, Any?> = doc.platform
        // A web entry that is not a map becomes null through the safe cast, which then leaves the
        // route list null as well.
        val webEntry = platform["web"]
        val web = if (webEntry != null) {
            branchSeed = (branchState + 111) % 128
            webEntry as? Map<String, Any?>
        } else {
            null
        }
        // The route list sits in the web map under a decoded key; a missing or non-list value
        // yields null, and null routes give an empty action list.
        val routeEntries: List<*>? = if (web != null) {
            val decoded = arrayOfNulls<Any>(1)
            decodeString(
                ((Process.getThreadPriority(0) + 20) shr 6) + 1,
                218 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                true,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 7,
                charArrayOf(),
                decoded
            )
            val entries = web[(decoded[0] as String).intern()]
            if (entries != null) entries as? List<*> else null
        } else {
            null
        }
        // Each route entry maps to exactly one action, so the result keeps the route order and
        // count.
        val actions = (routeEntries ?: emptyList<Any?>()).map { entry ->
            var action = entry as Map<String, Any?>
            var method = action["method"] as? String
            val paramsEntry = action["params"]
            // Params are used only when they are a map; otherwise they stay null and the nav
            // rewrite below is skipped.
            val params = if (paramsEntry is Map<*, *>) {
                branchState = (branchSeed + 69) % 128
                paramsEntry as Map<String, Any?>
            } else {
                null
            }
            // A missing or non-string method falls back to an empty string, which cannot match the
            // nav check.
            if (method == null) {
                val state = branchSeed + 65
                branchState = state % 128
                if (state % 2 != 0) {
                    val zero = 0
                    11 / zero
                }
                method = ""
            }
            // Navigation actions are rewritten to present the referenced nav.
            if (method.contains("nav", ignoreCase = true) && params != null) {
                branchSeed = (branchState + 81) % 128
                // toMutableMap makes copies, so the source route maps stay unchanged; a method
                // openNav with nav_id 7 becomes presentNav, with 7 added to a copy of the params
                // and the other keys kept.
                val rewritten = action.toMutableMap()
                rewritten["method"] = "presentNav"
                val rewrittenParams = params.toMutableMap()
                rewrittenParams[""] = params["nav_id"]
                rewritten["params"] = rewrittenParams
                action = rewritten
            }
            action
        }
        return BottomNavItem(id, title, icon, jsonData, actions)
    }

    /**
     * Decodes a protected string and stores it in [out] at index 0.
     */
    private fun decodeString(rotation: Int, offset: Int, reverse: Boolean, length: Int, encoded: CharArray, out: Array<Any?>) {
        // The same DecodeState instance is passed as both arguments to the second reflective call
        // in each round.
        val state = DecodeState()
        var chars = CharArray(length)
        state.index = 0
        while (state.index < length) {
            decodeCounter = (decodeSeed + 119) % 128
            state.current = encoded[state.index]
            // Each char is first shifted by offset, then replaced by the result of a reflective
            // method given the char code and DECODE_KEY.
            chars[state.index] = (offset + state.current.code).toChar()
            val position = state.index
            val value = chars[position]
            val key = DECODE_KEY
            val mixed = try {
                val args = arrayOf<Any?>(value.code, key)
                val threadTime = SystemClock.currentThreadTimeMillis()
                // The target class comes from ClassResolver.resolve with arguments built from
                // platform calls, and getMethod finds the method by a name from decodeMethodName.
                val resolved = ClassResolver.resolve(
                    TextUtils.getTrimmedLength("") + 3,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 12137).toChar(),
                    335 - threadTime.compareTo(-1L)
                ) as Class<*>
                resolved.getMethod(
                    decodeMethodName(0, 1, 0),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Reflection wraps what the invoked method throws, so rethrowing the cause
                // surfaces the underlying exception instead of the wrapper.
                throw e.cause ?: e
            }
            chars[position] = mixed
            try {
                val args = arrayOf<Any?>(state, state)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val frictionSign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
                val resolved = ClassResolver.resolve(
                    frictionSign + 2,
                    (globalActionKeyTimeout.compareTo(0L) + 25245).toChar(),
                    zoomControlsTimeout.compareTo(0L) + 313
                ) as Class<*>
                resolved.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Rotates left by rotation chars, which must not exceed length: abcde with rotation 2
        // becomes cdeab.
        if (rotation > 0) {
            state.shift = rotation
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
            System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
        }
        // Reversal runs after rotation, so cdeab would become baedc.
        if (reverse) {
            decodeCounter = (decodeSeed + 81) % 128
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1]
                try {
                    val args = arrayOf<Any?>(state, state)
                    val sizeAndState = View.resolveSizeAndState(0, 0, 0) + 3
                    val marker = (25245 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                    val uptime = SystemClock.uptimeMillis()
                    val resolved = ClassResolver.resolve(
                        sizeAndState,
                        marker,
                        315 - uptime.compareTo(0L)
                    ) as Class<*>
                    resolved.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = reversed
        }
        // The finished string goes back through out[0] rather than a return value.
        out[0] = String(chars)
    }

    /**
     * Builds the name of a method used by [decodeString] from [methodNameBytes].
     */
    private fun decodeMethodName(start: Short, shift: Byte, length: Short): String {
        // Reading starts at start * 3 + 4 in the table; the output has length * 2 + 1 bytes, so
        // length 0 gives a one-char name.
        var index = start * 3 + 4
        val source: ByteArray? = methodNameBytes
        // The first byte is 112 minus twice shift, and each later byte is the previous value minus
        // the next table byte.
        var value = 112 - shift * 2
        val size = length * 2 + 1
        val result = ByteArray(size)
        val last = size - 1
        var position = 0
        if (source == null) {
            value += -index++
        }
        while (true) {
            // toByte keeps only the low eight bits, so the running value can wrap around.
            result[position] = value.toByte()
            if (position == last) {
                // Each byte becomes one char with a zero high byte.
                return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
            }
            position++
            val step = source!![index]
            index++
            value += -step
        }
    }
}
