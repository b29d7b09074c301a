/*
 * Builds the contacts navigation event from a stored navigation override, looked up under a key
 * that decrypt produces at runtime. The override is copied, the nav_bar_actions entry under
 * platform.web is removed, and a top-level nav_bar_actions list with a single scan button is set
 * instead. The source parameter then chooses presentNav or openNav. If no override exists under
 * the key, the whole chain yields null. decrypt passes each character through a reflectively found
 * method and xors the result with a fixed mask, and advance steps the shared CipherState between
 * characters.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.CipherState
import common.ClassResolver
import common.NavigationOverrides
import common.ViewUtils.Localizer

internal class OpenContactsAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, client: Localizer): Map<String, Any>? {
        return NavigationOverrides.Companion.getInstance().getOverrides()[decrypt(25733, charArrayOf()).intern()]
            ?.toMutableMap()
            ?.also {
                // The platform and web maps are copied before editing, so removing the entry
                // leaves the maps held by the overrides unchanged.
                val platform = (it["platform"] as? Map<String, Any>)?.toMutableMap()

                val web = (platform?.get("web") as? Map<String, Any>)?.toMutableMap()
                web?.remove("nav_bar_actions")
                // web was read from platform, so platform is non-null whenever web is, and the !!
                // cannot fail here.
                if (web != null) platform!!["web"] = web

                if (platform != null) it["platform"] = platform
            }
            ?.also {
                val navBarActions: List<Map<String, Any?>> = listOf(
                    mapOf(
                        "icon_url" to "{{couchbase_url}}/{{default_db}}/bcx-icon.toolbar.plus/file.png",
                        "target" to "actions/scan-bcx"
                    )
                )
                // The replacement list is placed at the top level of the copied override, not back
                // under platform.web.
                it["nav_bar_actions"] = navBarActions
            }
            ?.let {
                val params = (info.params ?: emptyMap())
                    .getOrDefault("source", "") == "spotman"
                mapOf(
                    "method" to if (params) "presentNav" else "openNav",
                    "params" to it
                )
            }
            ?.let { listOf(it) }
            ?.wrapAsMapOfEvents()
    }

    companion object {
        private val NAME_BYTES = byteArrayOf()
        private const val NAME_SEED = 185
        private const val CIPHER_KEY = -5327049955768327134L

        // Decodes an encrypted string through the reflectively resolved cipher methods
        private fun decrypt(seed: Int, chars: CharArray): String {
            // Neither loop changes state.index itself; each relies on advance to move it forward.
            val state = CipherState()
            state.seed = seed
            val values = LongArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val encoded = try {
                    // The class is resolved again for every character, and its three-argument
                    // static method receives the character code with the state passed twice.
                    val cipher = ClassResolver.resolve(3, 23546.toChar(), 762) as Class<*>
                    val b = (NAME_SEED and 7).toByte()
                    val b1 = (b - 1).toByte()
                    cipher.getMethod(
                        methodName(b, b1, b1 - 1),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, chars[index].code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method in an
                    // InvocationTargetException, so its cause is rethrown to expose the original
                    // error.
                    throw e.cause ?: e
                }
                // Only the low 16 bits of each masked value survive, because the second pass
                // narrows it to a char.
                values[index] = encoded xor (CIPHER_KEY xor 0xdf4d3fdcf609898auL.toLong())
                advance(state)
            }

            val result = CharArray(chars.size)
            // The second pass starts again from index 0 and converts the values only after every
            // character has been processed.
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                advance(state)
            }
            return String(result)
        }

        // Moves the cipher state on to the next character
        private fun advance(state: CipherState) {
            try {
                val cipher = ClassResolver.resolve(3, 25246.toChar(), 314) as Class<*>
                val b: Byte = 0
                // The two-argument static method receives the same state object for both
                // arguments.
                cipher.getMethod(methodName(b, b, b - 1), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds the name of a cipher method from the name table
        private fun methodName(b: Byte, b1: Byte, i: Int): String {
            // The name is 1 - 2 * b1 bytes long and starts at 106 - 7 * b; each later byte adds
            // the NAME_BYTES entry at the advanced position. In decrypt, 185 and 7 gives b = 1 and
            // b1 = 0, and advance passes b = b1 = 0, so both ask for a one-byte name.
            var next = 106 - b * 7
            var position = i + 4
            val length = 1 - b1 * 2
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                bytes[index] = next.toByte()
                position++
                if (index == last) {
                    // Each byte is read as unsigned, so every character of the name lies in
                    // 0..255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                next += NAME_BYTES[position]
                index++
            }
        }
    }
}
