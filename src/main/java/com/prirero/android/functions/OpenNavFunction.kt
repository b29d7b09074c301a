/*
 * Turns a function's parameters into a navigation step inside the host fragment. execute reads the
 * nav id, sends "offline_home" straight to the offline home action and records any other id as a
 * crash-report key. For ids matching one of two strings built at runtime, it first pops back to
 * home. It then merges the id's default parameters under the caller's and converts the result to a
 * NavDoc, whose type picks the screen: PDF loading, live session activity, paginated list or a
 * generic document action. The companion builds the comparison strings with reflected helper calls
 * and shared mutable seeds.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import core.CrashReporter
import common.DecodeState
import common.DexLoader
import o.LogFacade
import common.LiveSessionActivity
import o.HomeNavigation
import common.NavDirectionsFactory
import core.FunctionUri
import androidx.navigation.NavDirections

/**
 * Every routing step is open, so a subclass can replace one step, such as getNavDirections or
 * showPdfFragment, and keep the rest of the dispatch.
 */
open class OpenNavFunction : UIPrireRoFunction() {

    companion object {
        /**
         * decodeName receives maskValue and 0xf, which is 0xa2 and 0xf = 2, and that value minus
         * 2, which is 0.
         */
        const val maskValue = 0xa2

        /**
         * The three seeds are each XORed with the same 64-bit constant in decodeString and applied
         * to every output char.
         */
        private var seedChar = 0x1dce.toChar()
        private var seedLong = 9038095777468325326L
        private var seedInt = 305307426
        /**
         * decodeName reads this table one byte at a time and adds each byte to its running value.
         */
        val encodedBytes = byteArrayOf()

        // Decodes an obfuscated string into out[0]
        private fun decodeString(
            offset: Int,
            keyChars: CharArray,
            tableChars: CharArray,
            mask: Char,
            encoded: CharArray,
            out: Array<Any?>
        ) {
            // The state is passed to every reflected helper. Its index drives the loop, and its
            // currentChar is read back after the helpers run.
            val state = DecodeState()
            // The clones keep the caller's arrays unchanged, so the same inputs give the same
            // result on each call.
            val keys = keyChars.clone()
            val table = tableChars.clone()
            keys[0] = (keys[0].code xor mask.code).toChar()
            table[2] = table[2] + offset
            val length = encoded.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val first = try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val threadTimeMillis = SystemClock.currentThreadTimeMillis()
                    // Each argument is a fixed base shifted by -1, 0 or 1 from the sign of a
                    // runtime value. For example, a positive uptime gives 24 - 1 = 23.
                    val loaded = DexLoader.load(
                        24 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        (39893 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                        220 - (if (threadTimeMillis < -1L) -1 else if (threadTimeMillis == -1L) 0 else 1)
                    ) as Class<*>
                    // The returned Int is used as an index into table for this position.
                    loaded.getMethod(decodeName(1, 0, 0), Any::class.java).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause passes on the helper's own exception.
                    throw e.cause ?: e
                }
                val second = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val loaded = DexLoader.load(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 22,
                        (View.combineMeasuredStates(0, 0) + 39893).toChar(),
                        219 - (ViewConfiguration.getScrollBarSize() shr 8)
                    ) as Class<*>
                    // The name arguments work out to decodeName(2, 0, 0).
                    loaded.getMethod(
                        decodeName(maskValue and 0xf, (maskValue and 0xf) - 2, ((maskValue and 0xf) - 2).toShort()),
                        Any::class.java
                    ).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = state.index
                // position % 4 cycles through the first four key chars as the index advances.
                val scrambledKey = keys[position % 4].code * 32718
                val firstTableChar = table[first]
                try {
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val loaded = DexLoader.load(
                        29 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                        (59034 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        768 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    ) as Class<*>
                    // The return value of this call is ignored, so any effect reaches the loop
                    // only through state.
                    loaded.getMethod(
                        decodeName(0, 0, 0),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, state, scrambledKey, firstTableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scrambledSecond = keys[second].code * 32718
                val secondTableChar = table[first]
                val nextChar = try {
                    val loaded = DexLoader.load(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                        (Color.blue(0) + 25246).toChar(),
                        314 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>
                    // The returned char is written back into table at index second, so later
                    // positions read the updated table.
                    loaded.getMethod(
                        decodeName(54, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, scrambledSecond, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                table[second] = nextChar
                // keys[second] takes the state's currentChar before it is used in the XOR below.
                // Each output char therefore depends on the helpers' work for that position.
                keys[second] = state.currentChar
                // The output char is the encoded char XORed with the key and the three seed terms.
                // The seed terms are truncated to Int or Char, and toChar keeps only the low 16
                // bits of the total.
                result[state.index] = (encoded[state.index].code.toLong()
                        xor keys[second].code.toLong()
                        xor (seedLong xor 0x7d6dc43945f51dceL)
                        xor (seedInt.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong()
                        xor (seedChar.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            // The string goes back through out[0] because the function returns Unit.
            out[0] = String(result)
        }

        /**
         * Builds a string of count * 2 + 1 chars. The first is 120 - start, and each later char
         * adds the next byte from encodedBytes, starting at offset * 3 + 4. With count 0 the size
         * is 1, so the loop stores one value and returns before any byte is read.
         */
        private fun decodeName(start: Int, offset: Int, count: Short): String {
            var current = 120 - start
            var position = offset * 3 + 4
            val bytes = encodedBytes
            val size = count * 2 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (bytes == null) {
                current = position + last
                position++
            }
            while (true) {
                // toByte keeps the low 8 bits, so 300 becomes 44. The mask below then maps each
                // byte to a char from 0 to 255.
                result[index] = current.toByte()
                if (index == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                val next = bytes[position]
                position++
                current = next + current
            }
        }
    }

    override fun execute(fragment: Fragment) {

        // Check nav directions
        val navDirections = NavDirectionsFactory
        val prireRoFunctionParams = parameters
        // The cast throws ClassCastException if the "nav_id" value is not a String.
        var navDocId = prireRoFunctionParams["nav_id"] as String?

        // Check other possible nav_id parameter
        if (TextUtils.isEmpty(navDocId)) {
            navDocId = prireRoFunctionParams[""] as String?;
        }
        val defaultParams = navDirections.defaultParams

        // This check comes before the crash key and parameter merge, so the offline home never
        // sets the NavDoc key or reads defaults.
        if (navDocId == "offline_home") {
            NavHostFragment.findNavController(fragment)
                .navigate(HomeNavigation.ToOfflineHomeAction(), HomeNavigation.offlineHomeOptions)
            return
        }

        val navId = navDocId
        if (navId != null) {
            // The key is set before any loading, so a crash while the document opens carries this
            // id.
            CrashReporter.getInstance().core.metadata.setCustomKey("NavDoc", navId)
        }

        // Load NavDoc by id
        if (TextUtils.isEmpty(navDocId)) {
            // With no id there are no defaults to look up, so the caller's parameters are
            // converted unchanged.
            loadNavDocument(fragment, prireRoFunctionParams)
        } else {
            // Pop back to home when the id matches one of the encoded ids
            val firstId = arrayOfNulls<Any>(1)
            decodeString(
                1774877300 - ExpandableListView.getPackedPositionGroup(0.toLong()),
                CharArray(0),
                CharArray(0),
                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                CharArray(0),
                firstId
            )
            // Kotlin == on Strings compares contents. The second string is built only when the
            // first does not match.
            var matchesId = (firstId[0] as String).intern() == navDocId
            if (!matchesId) {
                val secondId = arrayOfNulls<Any>(1)
                decodeString(
                    ViewConfiguration.getTouchSlop() shr 8,
                    CharArray(0),
                    CharArray(0),
                    KeyEvent.normalizeMetaState(0).toChar(),
                    CharArray(0),
                    secondId
                )
                matchesId = (secondId[0] as String).intern() == navDocId
            }
            // After the pop, with inclusive false so home stays on the stack, execution falls
            // through and the document still opens on top of home.
            if (matchesId) {
                val navController = NavHostFragment.findNavController(fragment)
                // popBackStack itself tells the listeners of the destination it returns to.
                navController.popBackStack(R.id.fragment_home, false, false)
            }
            // Defaults go in first and the caller's parameters second, so the caller wins on
            // shared keys. A default title "A" with a caller title "B" gives "B".
            val navDocIdParams = defaultParams[navDocId]
            val validParams: MutableMap<String, Any> = HashMap()
            navDocIdParams?.let { validParams.putAll(it) }
            validParams.putAll(prireRoFunctionParams)

            loadNavDocument(fragment, validParams)
        }
    }

    open fun loadNavDocument(fragment: Fragment, params: Map<String, Any?>) {
        // The mapper chooses the NavDoc subtype from params. The casts below throw
        // ClassCastException if navDirectionsType disagrees with that subtype.
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(params, NavDoc::class.java)
        when (navDoc.navDirectionsType) {
            NavDirectionsType.DocumentNav -> showPdfFragment(fragment, navDoc as DocumentNavDoc)
            NavDirectionsType.WebViewNav -> {
                // A live stream id takes priority over remoteDs, so a web-view document with both
                // opens the live session activity.
                val unsafeNavDoc = navDoc as WebViewNavDoc?
                if (unsafeNavDoc?.liveStreamId != null) {
                    openLiveSession(fragment, unsafeNavDoc)
                } else if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                } else {
                    addTopFragment(
                        fragment,
                        getNavDirections(navDoc, mUri.isFromUri)
                    )
                }
            }
            NavDirectionsType.ListNav -> {
                // A list document goes to the paginated list only when it has a remote source;
                // otherwise it takes the generic document action.
                if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                } else {
                    addTopFragment(
                        fragment,
                        getNavDirections(navDoc, mUri.isFromUri)
                    )
                }
            }
            else -> addTopFragment(
                fragment,
                getNavDirections(navDoc, mUri.isFromUri)
            )
        }
    }

    open fun getNavDirections(navDoc: NavDoc, uris: Boolean): NavDirections {
        // By default this returns the document action built from the doc and the current uri's
        // isFromUri flag. Subclasses can override it to change where the non-special cases go.
        return HomeNavigation.DocAction(navDoc, mUri.isFromUri, true)
    }

    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        val args = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        // The bundle is built once, before the object, and the getter returns that same bundle on
        // every read.
        addTopFragment(fragment, object : NavDirections {
            override val arguments: Bundle
                get() = args

            override val actionId: Int
                get() = R.id.fragment_pdf_loading
        })
    }

    open fun logError(msg: String, e: Throwable) {
        // An empty vararg array is passed because the message has no format arguments.
        LogFacade.logError(e, msg, *arrayOfNulls<Any>(0))
    }

    open fun setPrireRoUri(uris: FunctionUri) {
        setUri(uris)
    }

    open fun openLiveSession(fragment: Fragment, navDoc: WebViewNavDoc) {
        // requireActivity sits outside the try, so a fragment that is not attached throws
        // IllegalStateException instead of being logged.
        val context = fragment.requireActivity()
        try {
            val intent = LiveSessionActivity.newIntent(context, navDoc)
            context.startActivity(intent)
        } catch (e: Exception) {
            // A failure to build or start the live session intent is logged and swallowed, so
            // execute returns normally.
            LogFacade.logException(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        // The list screen reads a DecoratedNavDoc; a web-view document with a remote source is read as one.
        val args =
            PaginatedListNavFrg.bundleFromNavDoc(navDoc as? DecoratedNavDoc
                ?: ObjectMapperFactory.getObjectMapper().convertValue(navDoc, DecoratedNavDoc::class.java))
        // The list screen navigates through the to_fragment_paginated_list id with the bundle
        // built above.
        addTopFragment(fragment, object : NavDirections {
            override val arguments: Bundle
                get() = args

            override val actionId: Int
                get() = R.id.to_fragment_paginated_list
        })
    }
}
