/*
 * Shows the app settings screen from an XML preference resource and titles the action bar with the
 * shared Localizer. When the current event's manifest has an "event-lock" entry, it looks up a
 * lock-code preference and sets that preference's translated title and subtitle. The key for that
 * lookup is built at run time by the companion's decryptString. decryptString undoes a pair-wise
 * grid substitution and then XORs every char, with help from reflectively resolved methods whose
 * names come from decodeName. Lock-code preferences open their own dialog fragment, and every
 * other preference goes to the library's dialog handling.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.ServiceLocator
import common.CipherState
import common.ClassResolver
import common.ViewUtils.Localizer

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Read once when the fragment is constructed, so if the current event changes later, this
     * instance does not see it.
     */
    private val eventManifest = ServiceLocator.userSession().currentEvent.manifest
    /**
     * Stays null unless the manifest has an "event-lock" entry.
     */
    private var editLockCodePreference: EditLockCodePreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_settings)
        // Must come after addPreferencesFromResource, because findPreference only searches
        // preferences that are already inflated.
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onCreateOptionsMenu to be called; the title is set here and again there.
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Check if preference is EditLockCodePreference
        if (preference is EditLockCodePreference) {
            val currentLockCodeDialog = preference.editLockCodeDialog
            // Skips a dialog that is already added, because adding the same fragment twice makes
            // FragmentManager throw.
            if (!currentLockCodeDialog.isAdded) {
                // Makes this fragment the dialog's target with request code 0, so the dialog can
                // refer back to it.
                currentLockCodeDialog.setTargetFragment(this@SettingsFragment, 0)
                currentLockCodeDialog.show(parentFragmentManager, "event_lock_settings")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Sets the title again after the options menu is built.
        setActionBarTitle(trHelper)
    }

    /**
     * The host must be a PrireRoActivity for the cast to hold; if there is no support action bar,
     * nothing happens.
     */
    private fun setActionBarTitle(trHelper: Localizer) {
        (activity as PrireRoActivity).supportActionBar?.let {
            (activity as PrireRoActivity).supportActionBar!!.setTitle(trHelper.translate("section_title.app_settings"))
        }
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // Load EditLockPreference only if event is locked
        if (eventManifest["event-lock"] != null) {
            // A one-slot output array; decryptString writes the decoded preference key into
            // key[0].
            val key = arrayOfNulls<Any>(1)
            decryptString(
                TextUtils.indexOf("", '0') + 15,
                charArrayOf(),
                ((ViewConfiguration.getTapTimeout() shr 16) + 99).toByte(),
                key
            )
            // intern() returns the canonical instance of the decoded key; the !! calls below need
            // a preference with that key in the resource.
            editLockCodePreference = findPreference<EditLockCodePreference>((key[0] as String).intern())
            // Set title and subtitle for edit lock preference
            editLockCodePreference!!.setLockTitle(trHelper.translate("event_lock.settings.title"))
            editLockCodePreference!!.setLockSubtitle(trHelper.translate("event_lock.settings.subtitle"))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is set here because onActivityCreated runs after onCreateView; the white background
        // goes on the fragment's root view.
        view!!.setBackgroundColor(Color.WHITE)
    }

    /**
     * Declared below eventManifest but still set in the constructor, before any lifecycle callback
     * reads it.
     */
    val trHelper: Localizer = ServiceLocator.translationHelper()

    companion object {

        const val TAG = "SettingsFragment"

        @JvmField
        val cipherBytes = byteArrayOf()

        // Encoded inputs for decryptString; each char is passed through a reflectively found
        // method before use.
        private var encodedAlphabet: CharArray? = null
        private var encodedGridSize = '\u0000'

        // Runs when the companion is first loaded, so the encoded values are set before any
        // decryptString call.
        init {
            initKeys()
        }

        internal fun initKeys() {
            encodedAlphabet = charArrayOf()
            encodedGridSize = '\u622e'
        }

        // Decodes an obfuscated string and stores it in result[0].
        private fun decryptString(length: Int, cipherText: CharArray, offset: Byte, result: Array<Any?>) {
            // state holds the pair position, both char codes and their rows and columns, and is
            // also passed to the reflected helpers.
            val state = CipherState()
            val zero: Byte = 0
            var alphabet = encodedAlphabet
            // With an alphabet set, each char is replaced by what a static int-taking method on
            // the class from ClassResolver.resolve returns; the grid lookups index this decoded
            // alphabet.
            if (alphabet != null) {
                val decodedAlphabet = CharArray(alphabet.size)
                for (index in alphabet.indices) {
                    decodedAlphabet[index] = try {
                        val args = arrayOf<Any?>(alphabet[index].code)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val decoder = ClassResolver.resolve(
                            3 - Drawable.resolveOpacity(0, 0),
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                            65 - Color.red(0)
                        ) as Class<*>
                        decoder.getMethod(decodeName(zero.toShort(), zero, zero + 1), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause, so an InvocationTargetException from invoke surfaces
                        // as the exception the invoked method threw.
                        throw e.cause ?: e
                    }
                }
                alphabet = decodedAlphabet
            }
            // Rows and columns both have this size, so an alphabet index is row * gridSize +
            // column.
            val gridSize = try {
                val args = arrayOf<Any?>(encodedGridSize.code)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val decoder = ClassResolver.resolve(
                    2 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    65 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                (decoder.getMethod(decodeName(zero.toShort(), zero, zero + 1), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val plain = CharArray(length)
            val pairEnd: Int
            // Chars are decoded in pairs. For length 5, pairEnd is 4: plain[4] is cipherText[4] -
            // offset, and pairs 0-1 and 2-3 go through the grid.
            if (length % 2 == 0) {
                pairEnd = length
            } else {
                pairEnd = length - 1
                plain[pairEnd] = (cipherText[pairEnd].code - offset).toChar()
            }
            if (pairEnd > 1) {
                state.position = 0
                while (state.position < pairEnd) {
                    state.first = cipherText[state.position].code
                    state.second = cipherText[state.position + 1].code
                    // An equal pair is only shifted back by offset, with no grid lookup.
                    if (state.first == state.second) {
                        plain[state.position] = (state.first - offset).toChar()
                        plain[state.position + 1] = (state.second - offset).toChar()
                    } else {
                        // For example, with gridSize 5, code 13 is row 13 / 5 = 2 and column 13 %
                        // 5 = 3.
                        state.firstRow = state.first / gridSize
                        state.firstColumn = state.first % gridSize
                        state.secondRow = state.second / gridSize
                        // secondColumn is not set in this method; a reflected helper given state
                        // and gridSize returns an int, and comparing it with state.secondColumn
                        // picks the case.
                        val column = try {
                            val args = arrayOf<Any?>(state, state, gridSize, state)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            (ClassResolver.resolve(
                                View.resolveSize(0, 0) + 31,
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                                Process.getGidForName("") + 933
                            ) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                .invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (column == state.secondColumn) {
                            try {
                                val args = arrayOf<Any?>(state, state, gridSize, gridSize)
                                (ClassResolver.resolve(
                                    3 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                    (11148 - Process.getGidForName("")).toChar(),
                                    (KeyEvent.getMaxKeyCode() shr 16) + 734
                                ) as Class<*>)
                                    .getMethod(
                                        decodeName(zero.toShort(), zero, zero.toInt()),
                                        Any::class.java,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                    .invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Same column: the second char's row steps back one with wraparound,
                            // so with gridSize 5 row 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.secondRow = (state.secondRow + gridSize - 1) % gridSize
                            val firstIndex = state.firstRow * gridSize + state.firstColumn
                            val secondIndex = state.secondRow * gridSize + state.secondColumn
                            plain[state.position] = alphabet!![firstIndex]
                            plain[state.position + 1] = alphabet[secondIndex]
                        } else if (state.firstRow != state.secondRow) {
                            // Different rows and columns: each char takes the other's column in
                            // its own row. For example, (1,3) and (4,0) give indices 1*g+0 and
                            // 4*g+3.
                            val firstIndex = state.firstRow * gridSize + state.secondColumn
                            val secondIndex = state.secondRow * gridSize + state.firstColumn
                            plain[state.position] = alphabet!![firstIndex]
                            plain[state.position + 1] = alphabet[secondIndex]
                        } else {
                            // Same row: both columns step back one with wraparound, so column 0
                            // becomes gridSize - 1.
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                            state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize
                            val firstIndex = state.firstRow * gridSize + state.firstColumn
                            val secondIndex = state.secondRow * gridSize + state.secondColumn
                            plain[state.position] = alphabet!![firstIndex]
                            plain[state.position + 1] = alphabet[secondIndex]
                        }
                    }
                    state.position += 2
                }
            }
            // Applies to every char, including equal pairs and an odd trailing char; XOR with the
            // same constant undoes itself.
            for (index in 0 until length) {
                plain[index] = (plain[index].code xor 0x359a).toChar()
            }
            result[0] = String(plain)
        }

        // Builds a reflective member name from cipherBytes.
        private fun decodeName(offsetSeed: Short, lengthSeed: Byte, valueSeed: Int): String {
            // The start value is 65 + 57 * valueSeed, and table reads begin at index offsetSeed *
            // 4 + 4.
            var value = valueSeed * 57 + 65
            var index = offsetSeed * 4 + 4
            val bytes: ByteArray? = cipherBytes
            // Both callers pass lengthSeed 0, so size is 1 and the loop returns after its first
            // byte without reading cipherBytes.
            val size = 1 - lengthSeed * 2
            val out = ByteArray(size)
            var count: Int
            if (bytes == null) {
                var next = index
                next++
                count = 0
                // With no byte table, the start index is added into the value and the index moves
                // on by one.
                value = index + value
                index = next
            } else {
                count = 0
            }
            while (true) {
                val next = count + 1
                // Each byte is the running value cut to 8 bits; the next value adds the next table
                // byte.
                out[count] = value.toByte()
                if (next == size) {
                    // The String(byte[], hibyte) constructor makes each char from hibyte 0 in the
                    // high 8 bits and the byte in the low 8 bits.
                    return java.lang.String(out, 0).toString()
                }
                val step = bytes!![index]
                index++
                count = next
                value += step
            }
        }
    }
}
