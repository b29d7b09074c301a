/*
 * Converts loosely typed values, such as parsed JSON or map entries, into Boolean, Float, Long,
 * Int, String, List and Map. All converters sit in the companion object. Numeric conversion goes
 * through parseFloat and parseLong, which signal failure with NumberFormatException. The public
 * wrappers catch that exception, log a warning under the class tag, and return null or a default.
 * FAIL lets asMap callers choose whether a failed cast is logged.
 */
package com.prirero.android.helpers

import o.LogFacade

class CouchTyper {

    enum class FAIL {
        LOG,
        SKIP
    }

    var enabled: Boolean = false

    companion object {

        private var tag = CouchTyper::class.java.simpleName

        fun asBoolean(raw: Any?): Boolean? {
            if (raw == null) return null
            if (raw is Boolean) return raw
            // toBoolean is true only for "true" in any letter case; any other string, such as
            // "yes" or "1", gives false rather than null.
            if (raw is String) return raw.toBoolean()
            LogFacade.warn(tag, "Can't convert raw object to Boolean : $raw")
            return null
        }

        /**
         * def only replaces a null result, so a string like "yes" yields false, not def.
         */
        fun asBoolean(raw: Any?, def: Boolean): Boolean {
            return asBoolean(raw) ?: def
        }

        fun asFloat(raw: Any?): Float? {
            raw?.let {
                try {
                    return parseFloat(it)
                } catch (e: NumberFormatException) {
                    LogFacade.warn(tag, "Can't convert raw object to Float : $raw", e)
                }
            }
            return null
        }

        /**
         * Both null input and unparseable input give 1f; for example, "abc" logs a warning and
         * returns 1f.
         */
        fun asFloatOrDefault(raw: Any?): Float {
            raw?.let {
                try {
                    return parseFloat(it)
                } catch (e: NumberFormatException) {
                    val def: Float = 1f
                    LogFacade.warn(tag,"Can't convert raw object to float : $raw; use default value: $def", e)
                    return def
                }
            }
            return 1f
        }

        @Throws(NumberFormatException::class)
        private fun parseFloat(raw: Any?): Float {
            when (raw) {
                null -> throw NumberFormatException("Object to parse is null")
                is Number -> return raw.toFloat()
                is String -> return raw.toFloat()
                else -> throw NumberFormatException("Raw object can't be converted to float: $raw")
            }
        }

        @Throws(NumberFormatException::class)
        private fun parseLong(raw: Any?): Long {
            when (raw) {
                null -> throw NumberFormatException("Object to parse is null")
                is Number -> return raw.toLong()
                is String -> return raw.toLong()
                else -> throw NumberFormatException("Raw object can't be converted to long: $raw")
            }
        }

        fun asLong(raw: Any?): Long? {
            raw?.let {
                try {
                    return parseLong(it)
                } catch (e: NumberFormatException) {
                    LogFacade.warn(tag, "Can't convert raw object to Long : $raw", e)
                }
            }
            return null
        }

        fun asLong(raw: Any?, def: Long): Long {
            raw?.let {
                try {
                    return parseLong(it)
                } catch (e: NumberFormatException) {
                    LogFacade.warn(tag,"Can't convert raw object to long : $raw; use default value: $def", e)
                    return def
                }
            }
            return def
        }

        fun asInt(raw: Any?): Int? {
            raw?.let {
                try {
                    // Converting Long to Int keeps only the low 32 bits, so 4294967297 becomes 1
                    // with no error or warning.
                    return parseLong(it).toInt()
                } catch (e: NumberFormatException) {
                    LogFacade.warn(tag, "Can't convert raw object to Integer : $raw", e)
                }
            }

            return null
        }

        fun asInt(raw: Any?, def: Int): Int {
            raw?.let {
                try {
                    return parseLong(it).toInt()
                } catch (e: NumberFormatException) {
                    LogFacade.warn(tag,"Can't convert raw object to int : $raw; use default value: $def", e)
                    return def
                }
            }

            return def
        }

        fun asString(raw: Any?): String {
            if (raw == null) {
                // null maps to an empty string, not the text "null".
                return ""
            } else {
                return raw.toString()
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> asList(raw: Any?): List<T> {
            if (raw == null)
                return listOf()

            if (raw is List<*>)
                // The cast checks nothing about element types; a wrong element type only fails
                // when an element is used as T.
                return raw as List<T>

            // A single non-list value is wrapped as a one-element list.
            return listOf(raw) as List<T>
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> firstOrSelf(raw: Any?): T {
            return if (raw is List<*>) {
                // An empty list makes raw[0] throw IndexOutOfBoundsException. A null raw is
                // returned as null cast to T.
                raw[0] as T
            } else {
                raw as T
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <K, V> asMap(raw: Any?, fail: FAIL?): Map<K, V>? {
            if (raw == null)
                return null
            try {
                // Only the Map type itself is checked here; key and value types are not. A non-map
                // throws ClassCastException and ends as null, logged only for FAIL.LOG and silent
                // for SKIP or null.
                return raw as Map<K, V>
            } catch (e: ClassCastException) {
                if (fail == FAIL.LOG)
                    LogFacade.warn(tag, "Can't convert raw object to Map : $raw", e)
            }

            return null
        }

        fun <K, V> asMapOrEmpty(raw: Any?): Map<K, V> {
            // Null input and non-map input both give an empty map, with a warning only for the
            // non-map.
            return asMap<K, V>(raw, FAIL.LOG) ?: return mapOf()
        }
    }
}
