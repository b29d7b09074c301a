/*
 * Holds the values a template renderer reads: device, app and active-event attributes, plus helper
 * functions for templates, each stored under a name in one ordered map. Kotlin runs the init block
 * before each secondary constructor body, so every helper exists before the constructor passes
 * control to populateDefaults. populateDefaults copies the shared globalValues first and then
 * writes the per-instance entries. setActiveEvent, setActivatedPerson and write fill globalValues,
 * so their writes reach only instances built afterwards. The trinline and trdata helpers look keys
 * up through newLiquid, which reports a missing key by throwing IllegalStateException.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import o.ServiceLocator
import o.AppEnvironment
import o.LogFacade
import o.CharCursor
import o.ClassDecoder
import o.ClassLoaderHelper
import o.DeviceUtils
import common.NodeApiUrls
import core.NetworkChangeReceiver
import o.CompiledTemplate as TemplateFragments
import o.CompiledTemplate as TemplateLambdas
import org.joda.time.format.DateTimeFormat

open class RenderValues : LinkedHashMap<String, Any?>, Serializable {
    /**
     * Transient fields are skipped by Java serialization, and deserialization does not rerun this
     * class's init block, so after a round trip these fields are null and only the map entries are
     * restored.
     */
    @Transient private var blankKeyLambda: TemplateLambdas.Function? = null
    @Transient private var dayStartTsLambda: TemplateLambdas.Function? = null
    @Transient private var dateFormatLambda: TemplateLambdas.Function? = null
    @Transient private var emptyLambda: TemplateLambdas.Function? = null
    @Transient private var equalsToLambda: TemplateLambdas.Function? = null
    @Transient private var evalLambda: TemplateLambdas.Function? = null
    @Transient private var greaterThanLambda: TemplateLambdas.Function? = null
    @Transient private var greaterThanOrEqualLambda: TemplateLambdas.Function? = null
    @Transient private var jsonBooleanLambda: TemplateLambdas.Function? = null
    @Transient private var jsonEscapeLambda: TemplateLambdas.Function? = null
    @Transient private var jsonUnescapeLambda: TemplateLambdas.Function? = null
    @Transient private var lessThanLambda: TemplateLambdas.Function? = null
    @Transient private var lessThanOrEqualLambda: TemplateLambdas.Function? = null
    @Transient private var monthDayYearLambda: TemplateLambdas.Function? = null
    @Transient private var LiveStreamFlags: TemplateLambdas.Function? = null
    @Transient private var shortTimeLambda: TemplateLambdas.Function? = null
    @Transient private var toDeviceTsLambda: TemplateLambdas.Function? = null
    @Transient private var toEventTsLambda: TemplateLambdas.Function? = null
    @Transient private var trInlineLambda: TemplateLambdas.Function? = null
    @Transient private var trDataLambda: TemplateLambdas.Function? = null
    @Transient private var trStaticLambda: TemplateLambdas.Function? = null
    @Transient private var urlEscapeLambda: TemplateLambdas.Function? = null
    @Transient private var urlUnescapeLambda: TemplateLambdas.Function? = null
    @Transient private var weekdayDayMonthLambda: TemplateLambdas.Function? = null
    @Transient private var dayMonthTimeLambda: TemplateLambdas.Function? = null
    @Transient private var doNotRenderLambda: TemplateLambdas.Function? = null
    @Transient private var removeLastCharacterLambda: TemplateLambdas.Function? = null
    @Transient private var toJsonLambda: TemplateLambdas.Function? = null

    /**
     * Runs before either constructor body, so populateDefaults always finds these helper objects
     * already created.
     */
    init {
        this.blankKeyLambda = BlankKeyLambda()
        this.dayStartTsLambda = DayStartEpoch()
        this.dateFormatLambda = DateWithPattern()
        this.emptyLambda = EmptyOrDefault()
        this.equalsToLambda = EqualsTo()
        this.evalLambda = Eval()
        this.greaterThanLambda = GreaterThanFunction()
        this.greaterThanOrEqualLambda = GreaterThanOrEqualTo()
        this.jsonBooleanLambda = JsonBoolean()
        this.jsonEscapeLambda = JsonEscape()

        // Renders the section body and undoes JSON backslash escapes. Any exception is logged and
        // nothing more is written for the section.
        this.jsonUnescapeLambda = object : TemplateLambdas.Lambda() {
            override fun execute(fragment: TemplateFragments.Fragment, context: Any?, out: Writer) {
                try {
                    val writer = StringWriter()
                    fragment.execute(writer)
                    // Each replace runs on the result of the one before it, so order matters: for
                    // the input \\/ the first step finds nothing, the second turns \\ into \
                    // giving \/, and the third turns \/ into /.
                    var escapedString = writer.toString().replace("\\\"", "\"")
                        .replace("\\\\", "\\").replace("\\/", "/").replace("", "")
                        .replace("", "").replace("", "").replace("", "").replace("", "")

                    if (escapedString.contains("")) {
                        escapedString = unescapeHex(escapedString)
                    }

                    out.write(escapedString)
                } catch (e: Exception) {
                    LogFacade.logException(e)
                }
            }
        }
        this.lessThanLambda = LessThanFunction()
        this.lessThanOrEqualLambda = LessThanOrEqualFunction()
        this.monthDayYearLambda = MonthDayYearFunction()
        this.LiveStreamFlags = NotEmptyFunction()
        this.shortTimeLambda = ShortTimeFunction()
        this.toDeviceTsLambda = LocalSecondsFunction()
        this.toEventTsLambda = LocalTimeSeconds()
        // Renders the section body first, so tags inside it are expanded, then uses the rendered
        // text as the lookup key against the current context.
        this.trInlineLambda = object : TemplateLambdas.Lambda() {
            @Throws(IOException::class)
            override fun execute(fragment: TemplateFragments.Fragment, context: Any?, out: Writer) {
                val sw = StringWriter()
                fragment.execute(sw)
                val source = sw.toString()
                var translated = ""
                // A missing key leaves translated empty, so the section writes an empty string. If
                // context is a String it is written as is, and any other non-map context gives an
                // empty result.
                try {
                    translated = newLiquid(source, context)
                } catch (ignored: IllegalStateException) {
                }

                out.write(translated)
            }
        }
        // Uses the raw, unrendered section source as the key, so the text of a tag such as
        // {{name}} becomes the key name once its braces are stripped.
        this.trDataLambda = object : TemplateLambdas.Lambda() {
            @Throws(IOException::class)
            override fun execute(fragment: TemplateFragments.Fragment, context: Any?, out: Writer) {
                var key = fragment.source()
                if (key.contains("{") || key.contains("}")) {
                    key = key.replace("{", "").replace("}", "")
                }

                val translated: String
                try {
                    translated = newLiquid(key, context)
                } catch (missingKey: IllegalStateException) {
                    val writer2 = StringWriter()
                    fragment.execute(writer2)
                    out.write(writer2.toString())

                    return
                }

                out.write(translated)
            }
        }
        this.trStaticLambda = TrStaticLambda()
        this.urlEscapeLambda = UrlEscape()
        this.urlUnescapeLambda = UrlUnescape()
        this.weekdayDayMonthLambda = WeekdayDayMonth()
        this.dayMonthTimeLambda = DateFormatted()
        this.doNotRenderLambda = TemplateToString()
        this.removeLastCharacterLambda = TrimLastChar()
        this.toJsonLambda = ToJson()
    }

    /**
     * No initial values; the map holds only the defaults, or nothing if no event is active.
     */
    constructor() : super() {
        populateDefaults()
    }

    /**
     * Initial values go in first, so populateDefaults overwrites any of them that share a default
     * key, for example a caller's "devicetype".
     */
    constructor(initialValues: Map<out String, Any?>?) : super() {
        if (initialValues != null) {
            this.putAll(initialValues)
        }

        populateDefaults()
    }

    /**
     * Every lookup first rewrites the time and orientation entries, so get changes the map.
     * Entries set with this[...] = ... go through put, not get, so they do not recurse.
     * containsKey and iteration see whatever values the last get or populateDefaults left.
     */
    override fun get(key: String): Any? {
        // Whole seconds since the epoch as a string; for example, 1700000000123 ms gives
        // "1700000000".
        this["currenttimestamp"] = (System.currentTimeMillis() / 1000L).toString()
        this[""] = (System.currentTimeMillis() / 1000L).toString()
        this["unixtime"] = (System.currentTimeMillis() / 1000L).toString()
        val orientation: Int = appEnvironment.getApplicationContext().resources.configuration.orientation
        // Any orientation other than portrait, including undefined, is reported as "landscape".
        this["deviceorientation"] = if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"

        return super.get(key)
    }

    /**
     * Resolves [key] in [value]: a string is returned as is, a map is searched by the
     * (dot separated) key and a found map is written as JSON.
     */
    @Throws(IllegalStateException::class)
    private fun newLiquid(key: String?, value: Any?): String {
        var content: String

        // When value is a String, key is ignored and the string itself is the result.
        when (value) {
            is String -> {
                content = value
            }

            is Map<*, *> -> {
                if (key == null) {
                    return ""
                }

                val tempHash: Any?

                if (key.contains(".")) {
                    // Copied into a HashMap so the walk starts from a plain Map whatever type the
                    // caller passed.
                    var current: Any? = HashMap<Any?, Any?>(value)

                    // dropLastWhile removes trailing empty parts, so "a.b." walks only "a" and
                    // "b".
                    for (part in key.split(".").dropLastWhile { it.isEmpty() }) {
                        // A null on the way stops the walk with null, which checkRequiredKey then
                        // rejects.
                        if (current == null) {
                            break
                        }
                        current = (current as Map<*, *>)[part]
                    }
                    tempHash = current
                } else {
                    tempHash = value[key]
                }

                // A key that is present but holds null is treated the same as a missing key and
                // throws.
                checkRequiredKey(tempHash)

                // A nested map is returned as its JSON text, written by the shared jsonSerializer.
                if (tempHash is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    return jsonSerializer.writeValueAsString(tempHash as MutableMap<String, Any>) ?: ""
                }

                // Values that are neither maps nor strings, such as numbers, come back as an empty
                // string.
                if (tempHash is String) {
                    content = tempHash
                } else {
                    content = ""
                }
            }

            else -> {
                content = ""
            }
        }

        return content
    }

    private fun populateDefaults() {
        // With no active event, the error is logged and the map is left without any defaults.
        val activeEvent = ServiceLocator.eventManager().let { if (it.hasEvent()) it.event else null }
        if (activeEvent == null) {
            LogFacade.logError("RenderValues is trying to initialize with a NULL active event!")
            return
        }
        val accountInfo: PrireRoEvent = activeEvent

        val resources = appEnvironment.getApplicationContext().resources
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Seconds since the epoch, taken once here; get refreshes it on later lookups.
        val time = System.currentTimeMillis() / 1000L
        val deviceType = if (appEnvironment.isTablet()) "ipad" else "iphone"
        val orientationName = if (isPortrait) "portrait" else "landscape"
        val eid = accountInfo.eid
        var systemlang = DeviceUtils.languageCode()
        val nodehandlerurl = accountInfo.nodeUrl
        val nodeapiurl = NodeApiUrls.getNodeApiUrl(accountInfo.nodeUrl, accountInfo.eid)
        invokeStatic("AudioAttributesImplApi26Parcelizer", accountInfo)
        // Built by joining strings, for example nodeUrl "N" and eid "42" give "N/dbnode-ev-42".
        val nodedbev = accountInfo.nodeUrl + "/dbnode-ev-" + accountInfo.eid
        val nodedbevinq = accountInfo.nodeUrl + "/dbnode-evinq-" + accountInfo.eid
        val nodeapievurl = invokeStatic("MediaBrowserCompat\$CustomActionResultReceiver", accountInfo)
        val nodeevinqurl = invokeStatic("AudioAttributesCompatParcelizer", accountInfo)
        invokeStatic("read", accountInfo)
        if (TextUtils.isEmpty(systemlang)) {
            systemlang = ""
        }

        // Globals go in first, so the per-instance entries below replace any global entry with the
        // same name. Later changes to globalValues are not seen by this instance.
        this.putAll(globalValues)
        // Connectivity at construction time only; unlike the timestamp, this entry is not
        // refreshed by get.
        this["online"] = ServiceLocator.connectivityObserver().isConnected()
        this["appeid"] = eid
        this["app_build_date"] = appEnvironment.buildDate()
        this["app_branch"] = appEnvironment.branch()
        this["app_manifest"] = appEnvironment.manifest()
        this["app_theme"] = appEnvironment.theme()
        this["app_version"] = "2.21.0+1"
        this["currenttimestamp"] = time.toString()
        this["daymonthtime"] = dayMonthTimeLambda
        this["daystartts"] = dayStartTsLambda
        this["datefmt"] = dateFormatLambda
        this["device_id"] = appEnvironment.deviceId()
        this["deviceorientation"] = orientationName
        this["devicetype"] = deviceType
        this["donotrender"] = doNotRenderLambda
        this[""] = eid
        this["empty"] = emptyLambda
        this["equals_to"] = equalsToLambda
        this["eval"] = evalLambda
        // Set from the "default_db" global, which setActiveEvent writes as "dbnode-ev-" plus the
        // event id; it is null if no event has been set yet.
        this["event_db"] = globalValues["default_db"]
        this["greater_than"] = greaterThanLambda
        this["greater_than_or_equal_to"] = greaterThanOrEqualLambda
        this["isandroid"] = true
        this["isios"] = false
        this["isipad"] = false
        this["isiphone"] = false
        this["isipod"] = false
        this["isphone"] = !appEnvironment.isTablet()
        this["ispod"] = true
        this["issod"] = false
        this["istablet"] = appEnvironment.isTablet()
        this["jsonboolean"] = jsonBooleanLambda
        this["jsonescape"] = jsonEscapeLambda
        this["jsonunescape"] = jsonUnescapeLambda
        this["less_than"] = lessThanLambda
        this["less_than_or_equal_to"] = lessThanOrEqualLambda
        this["monthdayyear"] = monthDayYearLambda
        this["nodeapievurl"] = nodeapievurl
        this["nodeapiurl"] = nodeapiurl
        this["nodedbev"] = nodehandlerurl
        this["nodedbevinq"] = nodeevinqurl
        this["nodedbevurl"] = nodehandlerurl
        this["nodehandlerurl"] = nodehandlerurl
        this["nodeurl"] = nodehandlerurl
        this["notempty"] = LiveStreamFlags
        this["remote_db_url"] = nodehandlerurl
        this["remote_main_db_url"] = nodedbev
        this["remote_main_incoming_db_url"] = nodedbevinq
        this["remote_node_host"] = nodehandlerurl
        this["removelastcharacter"] = removeLastCharacterLambda
        this["shorttime"] = shortTimeLambda
        this["screen_size"] = appEnvironment.screenSize()
        this["screen_aspect_type"] = appEnvironment.screenAspectType()
        this["systemlang"] = systemlang
        this["todevicets"] = toDeviceTsLambda
        this["toeventts"] = toEventTsLambda
        this["tojson"] = toJsonLambda
        this[""] = blankKeyLambda
        this["trdata"] = trDataLambda
        this["trinline"] = trInlineLambda
        this["trstatic"] = trStaticLambda
        this["urlunescape"] = urlUnescapeLambda
        this["urlescape"] = urlEscapeLambda
        this["weekdaydaymonth"] = weekdayDayMonthLambda
        // Maps the name to this map itself, so templates can reach every value through one entry.
        this["prirero"] = this
    }

    // Calls a static method of the dynamically loaded event helper class with the event.
    private fun invokeStatic(methodName: String, event: PrireRoEvent): Any? {
        // Reflection wraps the called method's exception in an InvocationTargetException.
        // Rethrowing its cause surfaces the original exception; a failure with no cause, such as a
        // missing method, is rethrown as is.
        return try {
            (ClassLoaderHelper.loadClass('\u0000', 32, 0) as Class<*>)
                .getMethod(methodName, PrireRoEvent::class.java).invoke(null, event)
        } catch (failure: Throwable) {
            throw failure.cause ?: failure
        }
    }

    companion object {

        /**
         * Fixed tag string for this class.
         */
        internal const val TAG = "RenderValues"
        private const val serialVersionUID = -274697925882625490L

        @JvmField
        val decodeBytes = byteArrayOf()
        const val decodeSeed = 20

        /**
         * Cipher state read by decode and set once by initCipher when the companion is
         * initialized.
         */
        private var cipherTable: CharArray? = null
        private var cipherKey = 0
        private var useCharInput = false
        private var useByteInput = false

        /**
         * Companion initializers run in source order, so initCipher runs before jsonSerializer and
         * the other fields below are created.
         */
        init {
            initCipher()
        }

        /**
         * One serializer shared by all instances; newLiquid uses it to write nested maps as JSON.
         */
        protected val jsonSerializer = ObjectMapperFactory.create()

        @JvmField
        internal val dateTimePattern: String =
            DateTimeFormat.patternForStyle("SS", DeviceUtils.getLocale()).replace(Regex(""), "")

        @JvmField
        var globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())

        private var appEnvironment: AppEnvironment = AppEnvironment.INSTANCE
        private var personAttributes: MutableMap<String, Any?> = HashMap()

        @JvmStatic
        fun setActiveEvent(event: PrireRoEvent) {
            write(
                "ip_address",
                NetworkChangeReceiver.currentIpAddress()
            )
            write("cloudinstanceurl", event.nodeUrl)
            write("default_db", "dbnode-ev-" + event.eid)
            write("couchbase_url", event.nodeUrl)
            // the key of the event settings is stored encoded
            val keyOffset = 127 - View.resolveSize(0, 0)
            val encoded = byteArrayOf()
            val decoded = arrayOfNulls<Any>(1)
            decode(keyOffset, null, encoded, null, decoded)
            write((decoded[0] as String).intern(), event.eventSettings)
        }

        @JvmStatic
        fun setActivatedPerson(person: MutableMap<String, Any?>) {
            try {
                // The extra attributes are attached to the person map only when there are any.
                if (personAttributes.size > 0) {
                    person[""] = personAttributes
                }
                write("activatedperson", person)
                write("actpax", person)
                write("pid", person.getOrDefault("", ""))
                write("activatedperson", person)
                write("actpax", person)
            } catch (e: Exception) {
                LogFacade.logException(e)
            }
        }

        @JvmStatic
        fun write(key: String, value: Any?) {
            globalValues[key] = value
        }

        @Throws(IllegalStateException::class)
        private fun checkRequiredKey(value: Any?) {
            if (value == null) {
                throw IllegalStateException("Translation hash misses required key")
            }
        }

        /**
         * Each match's first group is read as a base-16 code and becomes one char, so for example
         * "41" becomes 65, which is 'A'. Every occurrence of the matched text in text is then
         * replaced.
         */
        private fun unescapeHex(input: String): String {
            var text = input
            val pattern = Pattern.compile("")
            val matcher = pattern.matcher(text)

            // The matcher keeps scanning the original input, not the text being rewritten.
            while (matcher.find()) {
                val code = Integer.parseInt(matcher.group(1), 16)
                text = Regex("\\" + matcher.group(0)).replace(text, Character.toString(code.toChar()))
            }

            return text
        }

        // Decodes an encoded string through the cipher table into out[0].
        private fun decode(offset: Int, chars: CharArray?, bytes: ByteArray?, ints: IntArray?, out: Array<Any?>) {
            val cursor = CharCursor()
            var table = cipherTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    val charValue = try {
                        val decoderClass = ClassDecoder.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                            (18608 - TextUtils.indexOf("", '0')).toChar(),
                            Color.red(0) + 328
                        ) as Class<*>
                        val zero: Byte = 0
                        decoderClass.getMethod(decodeName(zero, zero.toShort(), zero), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    mapped[i] = charValue
                }
                table = mapped
            }

            val key = cipherKey
            val intValue = try {
                val keyClass = ClassDecoder.loadClass(
                    3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (203 - Color.green(0)).toChar(),
                    728 - TextUtils.indexOf("", "")
                ) as Class<*>
                val one: Byte = 1
                val zero = (one - 1).toByte()
                keyClass.getMethod(decodeName(one, zero.toShort(), zero), Int::class.javaPrimitiveType)
                    .invoke(null, key) as Int
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }

            // The byte path adds offset to the index, while the char and int paths subtract it.
            // Here the cursor is advanced by the method called through reflection, not by an
            // increment.
            if (useByteInput) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    result[cursor.index] =
                        (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - intValue).toChar()
                    try {
                        (ClassDecoder.loadClass(
                            35 - (android.os.Process.myPid() shr 22),
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 1099
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                }
                out[0] = String(result)
                return
            }

            if (useCharInput) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    result[cursor.index] =
                        (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - intValue).toChar()
                    try {
                        (ClassDecoder.loadClass(
                            35 - KeyEvent.keyCodeFromString(""),
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            1099 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                }
                out[0] = String(result)
                return
            }

            // Used only when neither flag is set; this path advances its cursor with a plain
            // increment.
            cursor.length = ints!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                result[cursor.index] = (table!![ints[cursor.length - 1 - cursor.index] - offset].code - intValue).toChar()
                cursor.index++
            }
            out[0] = String(result)
        }

        // Builds a reflection method name from decodeBytes.
        private fun decodeName(b: Byte, s: Short, b1: Byte): String {
            val size = 1 - b1 * 3
            var value = b * 4 + 113
            var index = s * 4 + 4
            val source: ByteArray? = decodeBytes
            val nameBytes = ByteArray(size)
            val last = size - 1
            var i = 0
            if (source == null) {
                value = -value + index
                index++
            }
            while (true) {
                nameBytes[i] = value.toByte()
                if (i == last) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(nameBytes.size) { (nameBytes[it].toInt() and 0xFF).toChar() })
                }
                i++
                value = -source!![index] + value
                index++
            }
        }

        /**
         * Both flags end up true, and because decode checks useByteInput first, it always takes
         * the byte path.
         */
        internal fun initCipher() {
            useByteInput = true
            cipherTable = charArrayOf()
            useCharInput = true
            cipherKey = 1365112319
        }
    }
}
