/*
 * Gathers small view helpers, a sensor-driven rotation listener and a string localizer in one
 * object. The helpers act only on the views the caller passes in. The rotation listener turns raw
 * sensor degrees into four 90-degree buckets and reports only changes. The localizer's companion
 * object is itself the implementation, so all lookups share one override map. `resolve` walks a
 * dotted key through nested maps and picks a language entry, and a failed lookup returns the key
 * unchanged, which each public lookup tests to decide whether to try the next map or language.
 */
package common

import android.content.Context
import android.hardware.SensorManager
import android.text.TextUtils
import android.util.Pair
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import core.EventRepository
import java.util.Locale

/**
 * The object holds no state of its own; state lives in RotationListener instances and in the
 * Localizer companion.
 */
object ViewUtils {

    /** The card elements' helpers under this name: sizes in dp as pixels, and running function addresses. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = util.Utils.dpToPx(dp)

    /**
     * Delegates straight to util.Utils.run with the list as given.
     */
    @JvmStatic
    fun openUrls(urls: List<String>) = util.Utils.run(urls)

    /** Moves the view out of its parent, if any, into the container. */
    @JvmStatic
    fun addToContainer(view: View, container: android.view.ViewGroup) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        // Removing first is needed because a view that still has a parent cannot be added to
        // another ViewGroup; a view already in this container is removed and re-added at the end.
        container.addView(view)
    }

    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Converts a display rotation index (1..3) to degrees.
    @JvmStatic
    fun toDegrees(i: Int): Int {
        // Any other index, including 0 and values outside 1..3, yields 0.
        return when (i) {
            1 -> 90
            2 -> 180
            3 -> 270
            else -> 0
        }
    }

    /**
     * Builds, but does not start, a 300 ms scale animation that grows the view from nothing when
     * finalVisibility is VISIBLE and shrinks it otherwise, pivoting on its center.
     */
    @JvmStatic
    fun visibilityAnimation(view: View, finalVisibility: Int): Animation {
        // Both axes use the same pair, so showing scales 0→1 and any other target (INVISIBLE or
        // GONE) scales 1→0.
        val fromVisibility = if (finalVisibility == View.VISIBLE) 0.0f else 1.0f
        val toVisibility = if (finalVisibility == View.VISIBLE) 1.0f else 0.0f
        val anim: Animation =
            ScaleAnimation(fromVisibility, toVisibility, fromVisibility,
                toVisibility, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 300
        anim.interpolator = AccelerateDecelerateInterpolator()
        // Visibility is applied only when the animation ends, so a hiding view stays visible while
        // it shrinks and disappears afterwards.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = finalVisibility
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return anim
    }

    /**
     * Normalizes degrees into 0..359 and maps the four right angles to fixed codes; e.g. -90
     * becomes (-90+360)%360 = 270 and returns 8.
     */
    @JvmStatic
    fun toExifOrientation(degress: Int): Int {
        var degress = degress
        // Adding 360 first makes inputs from -360 upward non-negative; inputs below -360 stay
        // negative and reach the throwing branch, as do angles that are not multiples of 90, such
        // as 45.
        degress = (degress + 360) % 360
        val oRet: Int
        oRet = when (degress) {
            0 -> 1
            90 -> 6
            180 -> 3
            270 -> 8
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($degress) is not a valid degree")
        }
        return oRet
    }

    /**
     * Runs at the normal sensor rate; subclasses implement onRotationChanged, and the listener
     * must be enabled before any readings arrive.
     */
    abstract class RotationListener
    /**
     * Creates a rotation listener for listening for rotation changes using the provided context.
     * @param context Context for creating sensor callbacks
     */
        (context: Context) : OrientationEventListener(context,
        SensorManager.SENSOR_DELAY_NORMAL) {

        @JvmField
        var previousRotation: Int = 0
        // Last bucket reported; it starts at 0, so a first reading near upright fires no callback.
        @JvmField
        var currentRotation: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN arrives when the angle cannot be determined; it is ignored so
            // the last bucket stays in place.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return
            }
            val degreeCompensated = rotationFor(orientation)
            // The callback fires only when the bucket changes; e.g. readings 50 then 120 both map
            // to 90 and are reported once.
            if (degreeCompensated != currentRotation) {
                currentRotation = rotationFor(orientation)
                onRotationChanged(currentRotation)
            }
        }

        /**
         * Convert a degree to orientation.
         * @param degrees The orientation of device, Value range from 0 - 360
         * @return Degree compensated
         */
        private fun rotationFor(degrees: Int): Int {
            // Buckets are 90 degrees wide, centered on each right angle, with inclusive upper
            // bounds: 45 → 0, 46 → 90, 135 → 90, 316 → 0; 360 also maps to 0.
            return when {
                (degrees > 315) or (degrees <= 45) -> 0 //0
                degrees in 46..135 -> 90 // 90
                degrees in 136..225 -> 180 //180
                degrees in 226..315 -> 270 // 270
                else -> 0 // 0
            }
        }

        abstract fun onRotationChanged(rotation: Int)
    }

    // Resolves localized strings from language maps. Override maps can be set with setOverrides;
    // otherwise the bundled maps from LanguageResources.languageMap() are used.
    interface Localizer
    {
        val activeMap : Map<String, Any>
        fun setOverrides(language:Map<String,Any>)
        // Looks up a key in the "static" map.
        fun findStatic(key: String): String
        fun find(key: String): String
        fun find(key: String, map: Map<String, Any>): String
        fun findExact(key: String, map: Map<String, Any>): String
        // When exact is true the implementation skips the event's preferred languages and uses the
        // device and English defaults.
        fun findLocalized(map: Map<String, Any>, exact: Boolean): String?
        @Deprecated("Use find", ReplaceWith("find"))
        fun findByKey(key: String, lang: String): String

        @Deprecated("Use find", ReplaceWith("find"))
        fun findByKeyOrMap(key: String, lang: String, map: Map<String, Any>?): String
        fun localize(stringFormat: String?): String
        fun format(stringFormat: String?, vararg args:Any): String
        // The callers look keys up under these names too.
        fun translate(key: String): String = find(key)
        // Because the companion implements this interface, Kotlin callers can write
        // Localizer["some.key"].
        operator fun get(key: String): String = find(key)
        fun getString(key: String): String = find(key)
        fun read(key: String): String = find(key)
        fun text(key: String): String = find(key)
        fun describe(key: String): String = find(key)
        fun getLocalized(key: String, map: Map<String, Any>): String = find(key, map)

        // Localizer.find(...) and every accessor below reach this one object and its override
        // state.
        companion object: Localizer {
            @JvmStatic fun getInstance(): Localizer = this
            @JvmStatic fun instance(): Localizer = this
            @JvmStatic fun getResourceClient(): Localizer = this
            @JvmStatic fun getTranslator(): Localizer = this
            @JvmStatic fun getTranslations(): Localizer = this
            @JvmStatic fun translations(): Localizer = this
            @JvmStatic fun getStrings(): Localizer = this

            /**
             * Map of strings overriding the bundled ones; empty when none are set.
             */
            private var overrides: Map<String,Any> = HashMap()

            override val activeMap: Map<String,Any>
                get() {
                    // An empty override map counts as none, so setOverrides(emptyMap()) reverts to
                    // the bundled maps.
                    val currentMap = if (overrides.isEmpty()) null else overrides
                    return currentMap ?: LanguageResources.languageMap()
                }

            override fun setOverrides(language: Map<String,Any>) {
                // Replaces the whole map reference rather than merging into it.
                overrides = language
            }

            override fun localize(stringFormat: String?): String {
                return format(stringFormat, arrayOf<Any>())
            }

            override fun format(stringFormat: String?, vararg args: Any): String {
                if (stringFormat == null) {
                    return ""
                }
                // First tries the active map with event languages allowed; if the key comes back
                // unchanged, it retries the bundled map strictly. If both miss, the key itself
                // becomes the format string.
                var localizedString = resolve(stringFormat, activeMap, null, false)
                if (localizedString == stringFormat) {
                    localizedString =
                        resolve(stringFormat, LanguageResources.languageMap(), null, true)
                }
                // Formats with the default locale; a format whose specifiers outnumber the args
                // throws here.
                return String.format(localizedString, *args)
            }

            /*
             * Given a string lookup key parsed out with periods, navigates through
             * the language map to find the appropriate localized string.
             */
            private fun resolve(key: String, map: Map<String, Any>, lang: String?, strict: Boolean): String {
                if (TextUtils.isEmpty(key)) {
                    return ""
                }
                // An empty map can hold nothing, so the key is handed back as the not-found
                // signal.
                if (map.isEmpty()) {
                    return key
                }
                var levelMap: Map<String, Any> = map
                val keys = key.split("\\.".toRegex()).toTypedArray()
                var levelKey: Pair<Map<String, Any>?, String?>? = null
                // i counts down, so keys[keys.size - i] walks the segments front to back and i ==
                // 1 marks the last one. Example: "menu.title" over {menu:{title:{en:"Menu"}}}
                // descends into menu, then at the last segment keeps the language map {en:"Menu"}
                // for the lookup below.
                for (i in keys.size downTo 1) {
                    if (levelMap.containsKey(keys[keys.size - i])) {
                        val nextLevel = levelMap[keys[keys.size - i]]
                        // A nested map before the last segment continues the walk.
                        if (nextLevel is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            // This case is tested above
                            levelMap = nextLevel as Map<String, Any>
                            if (i == 1) {
                                levelKey = Pair<Map<String, Any>?, String?>(levelMap, null)
                                break
                            }
                            continue
                        } else {
                            // A string at any depth ends the walk and becomes the result even if
                            // segments remain, so "menu.title" gives "Menu" when menu maps
                            // directly to "Menu"; any other value type ends with no result.
                            if (nextLevel is String) {
                                levelKey = Pair<Map<String, Any>?, String?>(null, nextLevel)
                            }
                            break
                        }
                    }
                    // Reached when a segment is missing, so the key is returned unchanged.
                    break
                }
                if (levelKey == null) {
                    return key
                }
                // A map found at the end holds language variants. With no language given, the
                // event and default rules choose; otherwise the given language and its shorter
                // forms are tried.
                if (levelKey.second == null) {
                    val value = if (lang == null) {
                        findLocalized(levelKey.first!!, strict)
                    } else {
                        lookupValue(lang, levelKey.first!!)
                    }
                    // A language map with no usable entry also yields the key.
                    return value ?: key
                }
                return levelKey.second!!
            }

            /*
             * Uses the preferred languages of the current event unless strict lookup is requested
             * or there are none; otherwise falls back to the default language, then the current
             * language tag, then English. Returns null if nothing matches.
             */
            override fun findLocalized(map: Map<String, Any>, strict: Boolean): String? {
                var value: String?
                if (!preferredLanguages().isEmpty() && !strict) {
                    // The preferred list is already ordered with the best device match first.
                    value = languageKeyFor(map)
                } else {
                    // A strict lookup, or one with no usable event languages, uses the device and
                    // English defaults.
                    value = findDefault(map)
                }
                return value
            }

            override fun find(key: String): String {
                // e.g. a device in en_US gives "en-us".
                val lang = currentLanguageTag().lowercase(Locale.getDefault())
                // Fallback order: the active map in the device language, the bundled map in the
                // device language, the bundled map in English, then the active map with event or
                // default languages. With no overrides set, the first two steps query the same
                // map.
                var validatedValue = resolve(key, activeMap, lang, false)
                if (validatedValue == key) {
                    validatedValue = resolve(key, LanguageResources.languageMap(), lang, false)
                }
                if (validatedValue == key) {
                    validatedValue = resolve(key, LanguageResources.languageMap(), Locale.ENGLISH.language, false)
                }
                if (validatedValue == key) {
                    validatedValue = resolve(key, activeMap, null, false)
                }
                return validatedValue
            }

            override fun find(key: String, map: Map<String, Any>): String {
                val lang = currentLanguageTag().lowercase(Locale.getDefault())
                // Looks in the given map under the device language, then English; if both miss,
                // the given map is dropped and the global find chain runs.
                var localized = resolve(key, map, lang, false)
                if (localized == key) {
                    localized = resolve(key, map, Locale.ENGLISH.language, false)
                }
                return if (localized == key) {
                    find(key)
                } else localized
            }

            /*
             * Find a mapped value using requested strict locality.
             */
            override fun findExact(key: String, map: Map<String, Any>): String {
                // Strict with no language, so resolution goes straight to findDefault and ignores
                // event languages.
                return resolve(key, map, null, true)
            }

            @Deprecated("Use find", ReplaceWith("find"))
            override fun findByKey(key: String, lang: String): String {
                // Throws when lang is not a key of the active map or its value is not a map; the
                // key is then resolved within that one language's sub-map only.
                val languageMap = activeMap[lang]!! as Map<String, String>
                return resolve(key, languageMap, null, false)
            }

            @Deprecated("Use find", ReplaceWith("find"))
            override fun findByKeyOrMap(key: String, lang: String, map: Map<String, Any>?): String {
                if (map != null && map.isNotEmpty()) {
                    var resolved = resolve(key, map, null, false)
                    if (resolved != key) {
                        return resolved
                    }
                    // The second try reads the sub-map under lang in the supplied map and throws
                    // if that entry is absent.
                    resolved = resolve(key, map[lang]!! as Map<String, String>, null, false)
                    if (resolved != key) {
                        return resolved
                    }
                }
                // Reached when map is null or empty, or when both tries miss.
                return findByKey(key, lang)
            }

            override fun findStatic(key: String): String {
                // Throws if the active map has no "static" entry that is a map.
                val languageMap = activeMap["static"]!! as Map<String, String>
                return resolve(key, languageMap, null, false)
            }

            /*
             * Returns the value for the first preferred language that has a key in the map,
             * or null if there is none.
             */
            private fun languageKeyFor(map: Map<String, Any>): String? {
                // The outer loop follows preference order, so the first preferred language present
                // in the map wins regardless of map order; the match ignores case.
                preferredLanguages().forEach { language ->
                    map.keys.forEach { mapKey ->
                        if (mapKey.equals(language, ignoreCase = true)) {
                            // Passes the preferred spelling, which lookupValue matches against the
                            // map again, ignoring case.
                            return lookupValue(language, map)
                        }
                    }
                }
                return null
            }

            private fun findDefault(map: Map<String, Any>): String? {
                val current = currentLanguageTag()
                val defaultLang = defaultLanguage()
                // Example: on a device in fr_FR with map {fr-fr:"A", en:"B"}, the tag "fr-FR"
                // matches and the bare "fr" is not a key, so "A" is returned; with map {de:"C",
                // en:"B"}, first becomes "en" and "B" is returned.
                var first = current
                var second =  Locale.US.language

                // If the current language tag has no map, fall back to English
                if ((lookupValue(current, map) == null)) {
                    first = second
                }

                // A key equal to the bare device language takes precedence over the full tag.
                if (matchKey(defaultLang, map) == null) {
                    return lookupValue(first, map)
                }
                return lookupValue(defaultLang, map)
            }

            /** The device's language (ISO 639 code). */
            private fun defaultLanguage(): String = Locale.getDefault().language

            /**
             * Current client language
             */
            private fun currentLanguageTag() : String {
                var language = defaultLanguage()

                // Chinese is split by script: an explicit Hant or Hans in the locale tag wins;
                // otherwise HK, TW and MO count as Traditional and all other regions as
                // Simplified.
                if (language.equals("zh", ignoreCase = true)) {
                    val country = Locale.getDefault().country

                    val currentTag = Locale.getDefault().toLanguageTag()
                    language = if (currentTag.lowercase(Locale.getDefault()).contains("Hant".lowercase(Locale.getDefault()))) {
                        "zh-Hant"
                    } else if (currentTag.lowercase(Locale.getDefault()).contains("Hans".lowercase(Locale.getDefault()))) {
                        "zh-Hans"
                    } else {
                        if ("HK".equals(country, ignoreCase = true)
                            || "TW".equals(country, ignoreCase = true)
                            || "MO".equals(country, ignoreCase = true)
                        ) {
                            "zh-Hant"
                        } else {
                            "zh-Hans"
                        }
                    }
                }

                // Appends the country, e.g. zh_TW gives "zh-Hant-TW" and en_US gives "en-US"; with
                // no country set the tag ends in a hyphen, such as "de-".
                return language + '-' + Locale.getDefault().country
            }

            /*
             * Languages of the current event with the best match for the device language first;
             * empty when there is no event or no match.
             */
            private fun preferredLanguages(): List<String> {
                // With no event in the repository there are no preferred languages.
                var language = EventRepository.instance.takeIf { it.hasEvent() }?.event ?: return emptyList()
                // Lowercased so the contains and remove calls below match the lowercased device
                // tag.
                val languages = language.languages.map{ model -> model.lowercase(Locale.getDefault()) }.toMutableList()

                val currentLanguage = currentLanguageTag().lowercase(Locale.getDefault())

                // A single event language is returned even if it does not match the device.
                if (languages.size == 1) return languages

                // Match order: the full device tag, then for Chinese the tag without its country
                // (e.g. "zh-hant-tw" → "zh-hant"), for other languages the two-letter code, then
                // English. The match moves to the front and the rest keep their order.
                if (languages.contains(currentLanguage)) {
                    languages.remove(currentLanguage)
                    languages.add(0, currentLanguage)
                    return languages
                } else if (currentLanguage.startsWith("zh")) {
                    // Only tags longer than six characters lose their three-character country
                    // suffix; a Chinese tag with no match here skips the two-letter and English
                    // checks.
                    if (currentLanguage.length > 6) {
                        val lang = currentLanguage.subSequence(0, currentLanguage.length - 3) as String
                        if (languages.contains(lang)) {
                            languages.remove(lang)
                            languages.add(0, lang)
                            return languages
                        }
                    }
                } else if (languages.contains(currentLanguage.substring(0, 2))) {
                    languages.remove(currentLanguage.substring(0, 2))
                    languages.add(0, currentLanguage.substring(0, 2))
                    return languages
                } else if (languages.contains(Locale.ENGLISH.language)) {
                    languages.remove(Locale.ENGLISH.language)
                    languages.add(0, Locale.ENGLISH.language)
                    return languages
                }
                // Several languages with no match yield an empty list, so callers fall back to
                // device defaults.
                return emptyList()
            }

            /*
             * Looks up a language key, falling back to a shorter tag (e.g. "zh-hant-tw" -> "zh-hant")
             * and then to its first two letters.
             */
            private fun lookupValue(key: String?, map: Map<String, Any>): String? {
                if (key == null) {
                    return null
                }
                // Example: "zh-hant-tw" tries "zh-hant-tw", then "zh-hant", then "zh"; "en-us" has
                // five characters, so it goes straight from "en-us" to "en".
                var lang: String? = matchKey(key, map)
                if (lang == null) {
                    if (key.length > 6) {
                        lang = key.subSequence(0, key.length - 3) as String
                        lang = matchKey(lang, map)
                    }
                    if (lang == null) {
                        lang = key.subSequence(0, 2) as String
                        lang = matchKey(lang, map)
                    }
                }
                // Returns the value's toString, so a non-string entry comes back in its string
                // form.
                return if (lang != null) map[lang]?.toString() else null
            }

            /*
             * Case insensitively matches a language key.
             */
            private fun matchKey(key: String, map: Map<String, Any>): String? {
                // Returns the map's own spelling of the key; if two keys differ only in case, map
                // iteration order decides which one is returned.
                return map.keys.firstOrNull { k -> k.equals(key, ignoreCase = true) }
            }

        }
    }

}
