/*
 * Builds the reply for a home feed navigation action. Without a "navtype" param it returns a
 * single resetnavigation event. Otherwise it copies the params into settings, adds the event's
 * home-feed banner as the parallax header image, forces searchable and attaches analytic params.
 * It then returns those settings under "response" for the home-launcher source, or wraps them in a
 * presentNav event for any other source. The companion rebuilds the document id string one char at
 * a time through helper classes loaded by reflection, then can rotate and reverse the result.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import cipher.CipherClasses
import cipher.CipherState

data class HomeFeedCustomAction (
    val event: PrireRoEvent,
    val params: Map<String, Any?>
): CustomAppScriptAction(null) {

    override fun getResponse(): Map<String, Any?> {
        // A missing key and an explicit null value both lead to the reset event.
        if (params["navtype"] == null) {
            return wrapAsMapOfEvents(listOf(mapOf("method" to "resetnavigation", "params" to mapOf<String, Any?>())))
        }

        // The settings start from the incoming params, so every key the caller sent is passed
        // through.
        val settings = updateNavDoc(event, params)

        // Exact string match, so an absent source or any other value gets the presentNav event.
        val isFromStartup = params["source"] == "home-launcher"

        return if (isFromStartup) {
            mapOf("response" to settings)
        }
        else wrapAsMapOfEvents(listOf(
                mapOf("method" to "presentNav", "params" to settings)
        ))
    }

    private fun updateNavDoc(
        event: PrireRoEvent,
        sourceNavigationSettings: Map<String, Any?>
    ): Map<String, Any?> {
        // toMutableMap makes a new map, so the edits below leave params itself unchanged.
        val settings = sourceNavigationSettings.toMutableMap()

        val banner = findBannerLink(event)
        if (banner != null) {
            // Other keys already in the header are kept; if the header is missing or is not a map,
            // it starts empty.
            val header = (sourceNavigationSettings["parallax_header"] as? Map<String, Any?>)?.toMutableMap() ?: mutableMapOf()
            header["image_url"] = banner
            settings["parallax_header"] = header
        }
        // Overwrites any searchable value the caller sent.
        settings["searchable"] = true

        val cacheKey = settings["cache_key"] as? String
        if (cacheKey != null) {
            val source = (settings[""] as? Map<String, Any?>)?.get("source") as? Map<String, Any?>
            (source?.get("params") as? Map<String, Any?>)?.get("_cache_key")
        }
        // Replaces any analytic_params from the caller; only document_id comes from the companion
        // decoder.
        settings["analytic_params"] = mapOf(
            "document_id" to decode(3, 260, true, 13, charArrayOf()).intern(),
            "document_type" to "nav"
        )

        return settings
    }

    private fun findBannerLink(event: PrireRoEvent): String? {
        // Yields null when home-feed is absent or is not a map, and also when banner is not a
        // String.
        val homeFeedSettings = event.eventSettings["home-feed"] as? Map<String, Any?> ?: return null

        return homeFeedSettings["banner"] as? String
    }

    private companion object {
        val NAME_BYTES = byteArrayOf()
        const val NAME_SEED = 69
        /**
         * Mutable and set by initKey during companion init; decode passes it to the mixer with
         * every char.
         */
        var charKey = 0

        init {
            initKey()
        }

        fun initKey() {
            charKey = 1824209873
        }

        // Restores an encoded string: shifts each char, mixes it through a reflected helper,
        // then optionally rotates and reverses the result.
        fun decode(rotation: Int, offset: Int, reverse: Boolean, length: Int, chars: CharArray): String {
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            // The loop ends only when state.index reaches length, and inside the loop only step
            // changes it.
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val mixed: Char
                try {
                    val mixer = CipherClasses.load(3, 12136.toChar(), 334) as Class<*>
                    val first = (NAME_SEED and 3).toByte()
                    val second = (first - 1).toByte()
                    mixed = mixer.getMethod(
                        methodName(first, second.toShort(), second.toInt()),
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, result[position].code, charKey) as Char
                } catch (e: Throwable) {
                    // Reflective invoke wraps exceptions thrown by the target, so the cause is
                    // rethrown to surface the real error.
                    throw e.cause ?: e
                }
                result[position] = mixed
                step(state)
            }
            // Left rotation: for length 5 and rotation 2, "abcde" becomes "cdeab", because
            // copy[0..1] moves to the end and copy[2..4] moves to the front.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so the example "cdeab" ends as "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    step(state)
                }
                result = reversed
            }
            return String(result)
        }

        // Advances the decoding state through a reflected helper.
        fun step(state: CipherState) {
            try {
                val stepper = CipherClasses.load(3, 25246.toChar(), 314) as Class<*>
                val zero = 0.toByte()
                stepper.getMethod(
                    methodName(zero, zero.toShort(), zero.toInt()),
                    Any::class.java,
                    Any::class.java
                ).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * The first byte is 112 - 2*first, and each later byte adds NAME_BYTES[position] to the
         * previous one, reading from 4 - 2*third onward. With all zeros, size is 1, so the loop
         * returns before it reads NAME_BYTES; decode's call (first 1, second 0) likewise yields
         * one char.
         */
        fun methodName(first: Byte, second: Short, third: Int): String {
            val source = NAME_BYTES
            var value = 112 - first * 2
            var position = 4 - third * 2
            val size = 1 - second * 2
            val out = ByteArray(size)
            val last = size - 1
            var count = 0
            while (true) {
                out[count] = value.toByte()
                if (count == last) {
                    // Masking with 0xFF maps each byte to a char in 0..255, so negative bytes do
                    // not sign-extend.
                    return String(CharArray(size) { (out[it].toInt() and 0xFF).toChar() })
                }
                val next = source[position]
                count++
                value += next
                position++
            }
        }
    }
}
