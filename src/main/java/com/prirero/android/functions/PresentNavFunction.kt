/*
 * Presents a navigation document either as an ordinary pushed screen or as the root of a bottom
 * bar tab. addTopFragment reads the NavDoc from the direction's arguments, and a document whose id
 * matches the string returned by decrypt opens a dedicated menu instead. Otherwise a document with
 * no known tab is pushed above home with a back button. A tab document has its graph destination
 * removed, re-added with the right directions type, recorded in BottomNavigationViewModel and then
 * opened. decrypt needs cipherKey, which the companion's initializer sets, and reflectively loaded
 * helpers that step through its CipherState.
 */
package com.prirero.android.functions

import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R
import common.CipherState
import o.LogFacade
import common.NavGraphHelper
import common.ReflectionClassLoader
import o.ServiceLocator
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

class PresentNavFunction : OpenNavFunction() {
    companion object {
        /**
         * Left at zero until initCipherKey runs from the companion initializer, so decrypt only
         * sees the real key after class initialization.
         */
        private var cipherKey = 0L
        @JvmField
        val cipherTable = byteArrayOf()
        @JvmField
        val cipherSeed = 144
        /**
         * These rolling counters stay in 0..127 through % 128, and no navigation target depends on
         * them.
         */
        private var decryptCounterA = 0
        private var decryptCounterB = 1
        private var counterA = 0
        private var counterB = 1

        init {
            initCipherKey()
            val value = counterA + 21
            counterB = value % 128
            if (value % 2 == 0) {
                val array: Array<Any>? = null
                array!!.size
            }
        }

        // Decrypts the given characters into result[0]; the cipher steps are looked up by reflection
        private fun decrypt(seed: Int, encrypted: CharArray, result: Array<Any?>) {
            // state carries the key and the current index between the reflected helper calls.
            val state = CipherState()
            state.key = seed
            val length = encrypted.size
            val decoded = LongArray(length)
            state.index = 0
            // The loop has no increment of its own, so it relies on the second reflected call to
            // move state.index forward.
            while (state.index < encrypted.size) {
                decryptCounterA = (decryptCounterB + 39) % 128
                val index = state.index
                val c = encrypted[state.index]
                val b: Byte = -1
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    // Every argument to load is computed at run time, and the class it returns
                    // provides the per-character step.
                    val cls = ReflectionClassLoader.load(TextUtils.getTrimmedLength("") + 3,
                        (23546 - (Process.myTid() shr 22)).toChar(),
                        762 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                    val b1 = (-b).toByte()
                    cls.getMethod(decodeLookupName(b, b1.toShort(), (b1 - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps failures in an InvocationTargetException, so the cause is
                    // rethrown to keep the original error type.
                    throw e.cause ?: e
                }
                // The helper's result is XORed with cipherKey XORed with a fixed mask, so the same
                // input gives a different result if either value changes.
                decoded[index] = value xor (cipherKey xor 0xdf4d3fdcf609898aUL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cls = ReflectionClassLoader.load(3 - View.MeasureSpec.getMode(0),
                        (TextUtils.getOffsetAfter("", 0) + 25246).toChar(),
                        314 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                    val b1 = (b + 1).toByte()
                    cls.getMethod(decodeLookupName(b, b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass turns each decoded long into a character, again leaving state.index
            // to the reflected call.
            val chars = CharArray(length)
            state.index = 0
            decryptCounterA = (decryptCounterB + 19) % 128
            while (state.index < encrypted.size) {
                decryptCounterA = (decryptCounterB + 15) % 128
                // toInt().toChar() keeps only the low 16 bits of each decoded value.
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val lookupLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3
                    val lookupChar = (ExpandableListView.getPackedPositionChild(0L) + 25247).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val cls = ReflectionClassLoader.load(lookupLength, lookupChar,
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 313) as Class<*>
                    val b: Byte = -1
                    val b1 = (b + 1).toByte()
                    cls.getMethod(decodeLookupName(b, b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The caller reads the plain string back from result[0].
            result[0] = String(chars)
        }

        internal fun initCipherKey() {
            cipherKey = 8114245051843144142L
        }

        /**
         * Builds a byte string of length halfLength * 2 + 1. It starts at 106 - valueSeed * 7 and
         * subtracts table[offset] for each later byte, with offset starting at offsetSeed + 5.
         */
        private fun decodeLookupName(offsetSeed: Byte, valueSeed: Short, halfLength: Int): String {
            var offset = offsetSeed + 4
            var value = 106 - valueSeed * 7
            val table = cipherTable
            // For example, halfLength 0 gives size 1, so the loop writes one byte and returns
            // before it reads the table.
            val size = halfLength * 2 + 1
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value += -last
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                offset++
                val next = position + 1
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one character with the same code from 0
                    // to 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -table[offset]
                position = next
            }
        }
    }

    override fun addTopFragment(fragment: Fragment, directions: NavDirections) {
        counterA = (counterB + 15) % 128
        val navController: NavController
        val arguments: Bundle
        val navDoc: NavDoc
        val tabId: Int
        try {
            navController = NavHostFragment.findNavController(fragment)
            arguments = directions.arguments
            // A null document skips the menu check and leads straight to the plain push below.
            val serializable = arguments.getSerializable("nav_doc") as NavDoc?
            if (serializable != null) {
                val decrypted = arrayOfNulls<Any>(1)
                // decrypt fills decrypted[0] with the id that is compared, ignoring case, against
                // the document's id.
                decrypt(TextUtils.indexOf("", '0', 0, 0) + 11520, charArrayOf(), decrypted)
                if ((decrypted[0] as String).intern().equals(serializable.id, ignoreCase = true)) {
                    // A match opens the menu screen with the original arguments and marks it as
                    // the selected bottom bar item.
                    navController.navigate(R.id.to_fragment_spotman_menu, arguments, null, null)
                    BottomNavigationViewModel.selectedFragmentId = R.id.fragment_spotman_menu
                    return
                }
            }
            val actionId = directions.actionId
            // A missing _tab_id becomes -1, and a non-numeric one throws NumberFormatException,
            // which is logged below.
            tabId = parameters["_tab_id"]?.toString()?.toInt() ?: -1
            // Documents not tied to a known tab are pushed normally, and popUpTo home with
            // inclusive false keeps home on the back stack.
            if (serializable == null || !BottomNavigationViewModel.tabFragmentIds.containsKey(tabId)) {
                val builder = NavOptions.Builder()
                builder.setPopUpTo(R.id.fragment_home, false, false)
                builder.setEnterAnim(2130772025)
                builder.setExitAnim(2130772028)
                builder.setPopEnterAnim(2130772026)
                builder.setPopExitAnim(2130772029)
                val options = builder.build()
                // Pushed screens show a back button, while tab roots get false below.
                arguments.putBoolean("show_nav_back", true)
                navController.navigate(actionId, arguments, options, null)
                return
            }
            navDoc = serializable
        } catch (e: Exception) {
            LogFacade.log(e)
            return
        }

        // The document belongs to a bottom bar tab: rebuild its destination and select the tab
        val counterValue = counterB + 31
        counterA = counterValue % 128
        val graph: NavGraph
        val tabDestinationId: Int?
        try {
            graph = navController.graph
            // The tab id maps to the graph destination id that stands for that tab.
            tabDestinationId = BottomNavigationViewModel.tabFragmentIds[tabId] as Int?
        } catch (e: Exception) {
            LogFacade.log(e)
            return
        }
        if (counterValue % 2 != 0) {
            val zero = 0
            12 / zero
        }
        try {
            // With no mapped destination, -1 is used, findNode finds nothing and no node is
            // removed.
            val actionId = tabDestinationId ?: -1
            val destination = graph.findNode(actionId)
            if (destination != null) {
                counterB = (counterA + 13) % 128
                // The old node is removed so that addDestination can rebuild it with the
                // document's current directions type.
                graph.remove(destination)
            }
            // A list document that has a remote data source is shown with the paginated list type,
            // looked up by its id, and every other document keeps its own type.
            val navDirectionsType = if (navDoc.navDirectionsType != NavDirectionsType.ListNav || navDoc.remoteDs == null) {
                navDoc.navDirectionsType
            } else {
                val paginatedType = NavDirectionsType.fromNavString(navDoc.id, "paginated_list_nav")
                counterB = (counterA + 93) % 128
                paginatedType
            }
            NavGraphHelper.addDestination(navController.navigatorProvider, graph, navDirectionsType, actionId)
            // The tab records the chosen type and becomes the selected item before navigation
            // starts.
            BottomNavigationViewModel.navDirections[actionId] = navDirectionsType
            BottomNavigationViewModel.selectedFragmentId = actionId
            // The feature flag only chooses which animation and pop options are used for the tab
            // switch.
            val options = if (ServiceLocator.featureFlags().isEnabled()) {
                NavGraphHelper.alternateNavOptions()
            } else {
                NavGraphHelper.defaultNavOptions()
            }
            // A tab root has no back button.
            arguments.putBoolean("show_nav_back", false)
            navController.navigate(actionId, arguments, options, null)
        } catch (e: Exception) {
            LogFacade.log(e)
        }
    }
}
