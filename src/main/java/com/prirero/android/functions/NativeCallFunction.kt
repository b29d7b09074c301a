/*
 * Answers named native calls from web content. execute reads the "name" and "callback" parameters
 * and compares the name, ignoring case, against a chain of branches. Each matched branch builds a
 * string from the session event, the app manifest, device or locale data, template rendering or a
 * fixed value. It hands that string to invokeJsCallback, which wraps it in a "javascript:" URL and
 * loads it on the WebFragment. An unmatched name sends "error" when a callback key exists and logs
 * a warning. The companion holds the shared mapper and application, plus getEncString, which reads
 * decodeKey as set by the companion's init block.
 */
package com.prirero.android.functions

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

import o.MainApplication
import shared.DecodeState
import common.DeviceIdUtil
import shared.DeviceInfo
import o.LogFacade
import shared.ReflectionLookup
import o.ServiceLocator
import o.TemplateRenderer
import o.WebFragment
import o.DeviceUtils.getLocale as currentLocale
import o.DeviceUtils.languageCode
import o.DeviceUtils.getPlatform as platformName

import org.joda.time.DateTimeZone

open class NativeCallFunction : PrireRoFunction() {
    /**
     * A fragment that is not a WebFragment leaves frg null, so every branch still runs but
     * invokeJsCallback only builds and logs the URL without loading it.
     */
    override fun execute(mFrg: Fragment?) {
        run {
            // run is inline, so this return and the others inside the block leave execute itself,
            // not just the lambda.
            val params: Map<String, Any?> = parameters ?: return
            val frg: WebFragment? = if (mFrg is WebFragment) mFrg else null
            val callback: String? = params.get("callback") as String?
            if (!params.containsKey("name")) {
                return
            }
            val name: String? = params.get("name") as String?
            if ("activatedperson".equals(name, ignoreCase = true) || "actpax".equals(name, ignoreCase = true)) {
                try {
                    val event: PrireRoEvent = ServiceLocator.session().event

                    invokeJsCallback(frg, name, mMapper.writeValueAsString(event.user), false)
                    return
                } catch (e: java.lang.Exception) {
                    LogFacade.error(TAG, "Unable to write activated person")
                    return
                }

            } else if ("logger".equals(name, ignoreCase = true)) {
                LogFacade.debug(TAG, "[Native Log] " + params.get("msg"))
                return
            } else if ("".equals(name, ignoreCase = true)) {
                if (!TextUtils.isEmpty(callback)) {
                    val event: PrireRoEvent = ServiceLocator.session().event

                    invokeJsCallback(frg, callback, event.eid, true)
                }
                return
            } else if ((getEncString(((ImageFormat.getBitsPerPixel(0) + 4)),
                            ((TextUtils.getTrimmedLength("") + 141)),
                            true, (4 - (TextUtils.indexOf("", "", 0))),
                            CharArray(0))).intern().equals(name, ignoreCase = true)) {
                val locale: Locale = currentLocale()
                // Both language entries come from the same languageCode() call, so they hold the
                // same value.
                val values: MutableMap<String?, Any?> = HashMap<String?, Any?>()
                val client = ServiceLocator.clientInfo()
                values.put("current_locale", locale.toString())
                values.put("current_locale_country_code", locale.getCountry())
                values.put("current_locale_language_code", languageCode())
                values.put("system_language_code", languageCode())
                val minVolume: Float = AudioTrack.getMinVolume()
                // The sign of the minimum volume selects the length argument (positive 5, zero 4,
                // negative 3) for the key that maps to the client id.
                values.put((getEncString(((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3),
                        ((TextUtils.lastIndexOf("", ('0'), 0, 0) + 142)),
                        true, ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 4),
                        CharArray(0))).intern(), client.client_id())
                // The map is serialized with a new mapper instead of mMapper and passed unquoted,
                // so the page receives a JS object literal.
                val mapper: ObjectMapper = ObjectMapperFactory.create()
                try {
                    invokeJsCallback(frg, callback, mapper.writeValueAsString(values), false)
                } catch (ex: java.lang.Exception) {
                    LogFacade.error(TAG, "Unable to execute callback!", ex)
                }

                return
            } else if ("manifest".equals(name, ignoreCase = true)) {
                try {
                    val event: PrireRoEvent = ServiceLocator.session().event

                    invokeJsCallback(frg, name, mMapper.writeValueAsString(event.manifest), false)
                    return
                } catch (e: java.lang.Exception) {
                    LogFacade.error(TAG, "Unable to write the event manifest")
                    return
                }

            } else if ("app_manifest".equals(name, ignoreCase = true)) {
                try {
                    invokeJsCallback(frg, name, mMapper.writeValueAsString(mApp.appManifest()), false)
                    return
                } catch (e: java.lang.Exception) {
                    LogFacade.error(TAG, "Unable to write the application manifest")
                    return
                }

            } else if ("todevicets".equals(name, ignoreCase = true)) {
                var timestamp: String?
                val context: RenderValues = RenderValues()
                // The value is read from the parameter stored under the empty-string key.
                val obj: Any? = params.get("")
                // A list is rendered element by element, each wrapped in todevicets section tags,
                // and the results are serialized as a JSON array string. That string is then
                // quoted and escaped, so the page receives text, not an array.
                if (obj is List<*>) {
                    val result: MutableList<String?> = LinkedList<String?>()
                    for (t in obj) {
                        result.add(TemplateRenderer.render(("{{todevicets}}" + (t as String?) + "{{/todevicets}}"), context))
                    }
                    try {
                        timestamp = ObjectMapperFactory.create().writeValueAsString(result)
                    } catch (e: java.lang.Exception) {
                        // If serializing the list fails, execute returns without any callback.
                        return
                    }

                } else {
                    // A non-list value is concatenated as-is, so a missing value renders the text
                    // "null" inside the tags.
                    timestamp = TemplateRenderer.render("{{todevicets}}" + obj + "{{/todevicets}}", context)
                }

                invokeJsCallback(frg, callback, timestamp, true)
                return
            } else if ("tzoffsetsecs".equals(name, ignoreCase = true)) {
                // This branch checks for the key's presence, not for an empty value, and returns
                // silently without it.
                if (!params.containsKey("callback")) {
                    return
                }
                val event: PrireRoEvent = ServiceLocator.session().event

                val tz: DateTimeZone? = event.timeZone
                val offset: Int
                // With no event time zone the device zone stands in, so both offsets describe the
                // same zone and the result is normally 0.
                if ((tz == null)) {
                    offset = DateTimeZone.forID(TimeZone.getDefault().getID()).getOffset(java.lang.System.currentTimeMillis())
                } else {
                    offset = tz.getOffset(java.lang.System.currentTimeMillis())
                }

                // Dividing the Int milliseconds by a Long gives whole seconds, truncated toward
                // zero. For example, an event zone at UTC+2 gives 7200000 ms, or 7200 s; with the
                // device at UTC the callback receives "7200".
                val eventOffset: Long = (offset / 1000L)
                val now: Long = java.lang.System.currentTimeMillis()
                val deviceOffset: Long = (DateTimeZone.forID(TimeZone.getDefault().getID()).getOffset(now) / 1000L)
                invokeJsCallback(frg, callback, ((eventOffset - deviceOffset)).toString(), true)
                return
            } else if ("udid".equals(name, ignoreCase = true)) {
                invokeJsCallback(frg, callback, DeviceIdUtil.getUdid(), true)
                return
            } else if ("mac".equals(name, ignoreCase = true)) {
                val macAddress: kotlin.String? = DeviceInfo.macAddress()
                // A null address becomes an empty string, and colons are stripped, so "AA:BB:CC"
                // is sent as "AABBCC".
                val macResult: kotlin.String = if ((macAddress == null)) "" else macAddress.replace(":", "")
                invokeJsCallback(frg, callback, macResult, true)
                return
            } else if ("appversion".equals(name, ignoreCase = true)) {
                invokeJsCallback(frg, callback, "2.21.0+1", true)
                return
            } else if ("".equals(name, ignoreCase = true)) {
                invokeJsCallback(frg, callback, "Android", true)
                return
            } else if ("osVersion".equals(name, ignoreCase = true)) {
                // The SDK level is sent as a quoted decimal string.
                invokeJsCallback(frg, callback, Build.VERSION.SDK_INT.toString(), true)
                return
            } else if ("platform".equals(name, ignoreCase = true)) {
                invokeJsCallback(frg, callback, platformName(), true)
                return
            } else if ("platformCode".equals(name, ignoreCase = true)) {
                invokeJsCallback(frg, callback, Build.DEVICE, true)
                return
            } else if ("nav_id".equals(name, ignoreCase = true)) {
                // nav_id always answers with an empty quoted string.
                invokeJsCallback(frg, callback, "", true)
                return
            }

            // Unsupported names answer "error" only when the callback key is present; an empty
            // callback value is still dropped by invokeJsCallback.
            if (params.containsKey("callback")) {
                invokeJsCallback(frg, callback, "error", true)
            }

            LogFacade.warn(TAG, ("No support for native call: " + name))
            return
        }

    }

    /**
     * Calls aCallback with aResult by loading a "javascript:" URL. An empty or null callback sends
     * nothing. Quoted results become a single-quoted JS string literal. Unquoted results are
     * appended raw, so they must already be a valid JS expression such as JSON.
     */
    protected open fun invokeJsCallback(aFrg: WebFragment?, aCallback: String?, aResult: String?, quoteResult: Boolean) {
        if (TextUtils.isEmpty(aCallback)) {
            return
        }
        val javascript: java.lang.StringBuilder = java.lang.StringBuilder("javascript:")
        javascript.append(aCallback)
        if (quoteResult) {
            // Escape the result so it stays inside the JS string literal
            javascript.append("('")
            // Backslashes are doubled before quotes are escaped; the reverse order would double
            // the backslash just added before each quote. For example, a'b\c becomes 'a\'b\\c'. A
            // null result appends the text "null".
            javascript.append(aResult?.replace("\\", "\\\\")?.replace("'", "\\'"))
            javascript.append("')")
        } else {
            javascript.append('(')
            javascript.append(aResult)
            javascript.append(')')
        }

        val url: kotlin.String = javascript.toString()
        LogFacade.debug(TAG, ("invoking callback: " + url))
        // The URL is logged even when no fragment is available to load it.
        if ((aFrg != null)) {
            aFrg.loadUrlOnTarget(url)
        }

    }

    /**
     * Empty here; subclasses may override it.
     */
    protected open fun setActivatedPerson(person: String?) {
    }

    companion object {
        private val encodedBytes: ByteArray = ByteArray(0)
        private var decodeKey: Int = 0

        /**
         * Companion initializers run in text order, so this block runs after decodeKey is set to 0
         * and its assignment is the value that remains. Moving it above the decodeKey declaration
         * would let the 0 overwrite it.
         */
        init {
            initDecodeKey()
        }

        /**
         * Read once when the companion is first used, so MainApplication.instance must already be
         * set by then.
         */
        protected val mApp: MainApplication = MainApplication.instance
        protected val mMapper: ObjectMapper = ObjectMapperFactory.create()
        private const val TAG: kotlin.String = "NativeCallFunction"

        @JvmStatic
        internal fun initDecodeKey() {
            decodeKey = 1824209777
        }

        // Rebuilds an obfuscated string: offsets each char, maps it through a reflectively loaded
        // transform, then rotates and optionally reverses the result.
        private fun getEncString(rotation: Int, offset: Int, reverse: Boolean, length: Int, encoded: CharArray): String {
            // Fills chars one index at a time. Each char is shifted by offset, then replaced by
            // the result of a reflectively found static method called with its code and decodeKey.
            // A second reflective call receives state twice. The loop has no increment of its own,
            // so it ends only when that call advances state.index. Exceptions from reflection are
            // rethrown as their cause when they have one.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                chars[state.index] = (offset + state.current.code).toChar()
                val position: Int = state.index
                val transformed: Char
                try {
                    val elapsed: Long = SystemClock.elapsedRealtimeNanos()
                    val type = ReflectionLookup.lookup((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 2,
                            (12136 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            333 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                    transformed = type.getMethod(decodeBytes(0, 1, 0), Int::class.java, Int::class.java)
                            .invoke(null, chars[position].code, decodeKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[position] = transformed
                try {
                    val first: Int = AndroidCharacter.getMirror('0').code - 45
                    val elapsed: Long = SystemClock.elapsedRealtimeNanos()
                    val type = ReflectionLookup.lookup(first,
                            ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 25245).toChar(),
                            314 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
                    type.getMethod(decodeBytes(0, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // This is a left rotation by rotation places: "abcde" with rotation 2 becomes "cdeab".
            // A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Fills reversed back to front, so "abc" becomes "cba". As in the first loop,
            // state.index only moves through the reflective call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val type = ReflectionLookup.lookup(KeyEvent.keyCodeFromString("") + 3,
                                (25246 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                                314 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                        type.getMethod(decodeBytes(0, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            return String(chars)
        }

        // Builds a short name from the encoded byte table; each byte maps to one char.
        private fun decodeBytes(position: Byte, start: Byte, count: Short): String {
            // Builds a string of count*4+1 chars. The first char is 112 - start*2, and each later
            // one subtracts the next byte of encodedBytes, starting at index 4 - position*4. With
            // count 0 the result is a single char and the table is never read.
            var value: Int = 112 - start * 2
            val size: Int = count * 4 + 1
            val data: ByteArray = encodedBytes
            var index: Int = 4 - position * 4
            val textValue = ByteArray(size)
            var written = 0
            while (true) {
                val next = written + 1
                textValue[written] = value.toByte()
                if (next == size) {
                    // Each byte is masked to 0..255 before becoming a char, so negative bytes map
                    // to the range 128..255.
                    return String(CharArray(size) { (textValue[it].toInt() and 0xFF).toChar() })
                }
                val delta: Byte = data[index]
                index++
                value = -delta + value
                written = next
            }
        }
    }
}
