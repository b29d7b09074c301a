/*
 * Keeps a growable list of child elements and passes each call on to every child in order. The two
 * four-argument passes and the one-argument read combine child results with OR. They return true
 * when at least one child does, and false when the list is empty, and every child is still called.
 * The one-argument read then runs the reverse scan over child counts, and the no-argument write
 * either writes each child or hands its index back to the list. Two nested classes read and write
 * trace headers: one builds trace, span, baggage and configured tag values, the other emits them.
 */
package o

import coil.memory.MemoryCache
import java.math.BigInteger
import java.util.HashMap
import java.util.Locale

open class MultiSelectListPreferenceDialogFragmentCompat {
    /**
     * Child list created with an array of 16 slots; its IconCompatParcelizer is used as the
     * element count and AudioAttributesCompatParcelizer as the backing array in every loop below.
     */
    @get:JvmName("RemoteActionCompatParcelizer")
    val IconCompatParcelizer = `LazyItemScopeImpl$fillParentMaxWidth$$inlined$debugInspectorInfo$1`<`ContentAlphaKt$LocalContentAlpha$1`>(arrayOfNulls<`ContentAlphaKt$LocalContentAlpha$1`>(16))

    open fun write(map: Map<`ComposableSingletons$TabRowKt$lambda_1$1`, MemoryCache.Key.AudioAttributesCompatParcelizer>, visitor: `FloatingActionButtonKt$FloatingActionButton$2$1`, parcel: ensureList.AudioAttributesCompatParcelizer, flag: Boolean): Boolean {
        val n = IconCompatParcelizer.IconCompatParcelizer
        var result = false
        if (n > 0) {
            val chunks = IconCompatParcelizer.AudioAttributesCompatParcelizer
            var i = 0
            var isActive = false
            do {
                // The child call is evaluated before the OR, so it runs for every child; writing
                // isActive || child.write(...) would stop calling children after the first true.
                val hasMore = (chunks[i] as `ContentAlphaKt$LocalContentAlpha$1`).write(map, visitor, parcel, flag)
                isActive = isActive || hasMore
                i++
            } while (i < n)
            result = isActive
        }
        return result
    }

    open fun IconCompatParcelizer(parcel: ensureList.AudioAttributesCompatParcelizer) {
        // Walks from the highest index down, so any change the call at index i makes to later
        // positions cannot affect indices still to be checked.
        for (i in IconCompatParcelizer.IconCompatParcelizer - 1 downTo 0) {
            val child = IconCompatParcelizer.AudioAttributesCompatParcelizer[i] as `ContentAlphaKt$LocalContentAlpha$1`
            if (child.AudioAttributesCompatParcelizer.IconCompatParcelizer == 0) {
                IconCompatParcelizer.AudioAttributesCompatParcelizer(i)
            }
        }
    }

    open fun IconCompatParcelizer() {
        val n = IconCompatParcelizer.IconCompatParcelizer
        if (n > 0) {
            var i = 0
            val chunks = IconCompatParcelizer.AudioAttributesCompatParcelizer
            do {
                (chunks[i] as `ContentAlphaKt$LocalContentAlpha$1`).IconCompatParcelizer()
                i++
            } while (i < n)
        }
    }

    open fun read(parcel: ensureList.AudioAttributesCompatParcelizer): Boolean {
        val n = IconCompatParcelizer.IconCompatParcelizer
        var result = false
        if (n > 0) {
            val chunks = IconCompatParcelizer.AudioAttributesCompatParcelizer
            var i = 0
            var isActive = false
            do {
                // Same non-short-circuit OR as in write, so every child is read.
                val hasMore = (chunks[i] as `ContentAlphaKt$LocalContentAlpha$1`).read(parcel)
                isActive = isActive || hasMore
                i++
            } while (i < n)
            result = isActive
        }
        // Runs only after every child has been read, so the returned value reflects all children
        // as they were before the scan.
        IconCompatParcelizer(parcel)
        return result
    }

    open fun read(map: Map<`ComposableSingletons$TabRowKt$lambda_1$1`, MemoryCache.Key.AudioAttributesCompatParcelizer>, visitor: `FloatingActionButtonKt$FloatingActionButton$2$1`, parcel: ensureList.AudioAttributesCompatParcelizer, flag: Boolean): Boolean {
        val n = IconCompatParcelizer.IconCompatParcelizer
        var result = false
        if (n > 0) {
            val chunks = IconCompatParcelizer.AudioAttributesCompatParcelizer
            var i = 0
            var isActive = false
            do {
                val hasMore = (chunks[i] as `ContentAlphaKt$LocalContentAlpha$1`).read(map, visitor, parcel, flag)
                isActive = isActive || hasMore
                i++
            } while (i < n)
            result = isActive
        }
        return result
    }

    fun write() {
        var i = 0
        // The count is read again on each pass because the body can change it; i advances only
        // after a child is written.
        while (i < IconCompatParcelizer.IconCompatParcelizer) {
            val child = IconCompatParcelizer.AudioAttributesCompatParcelizer[i] as `ContentAlphaKt$LocalContentAlpha$1`
            // A child whose check returns false is not written: its index goes to
            // AudioAttributesCompatParcelizer, its own IconCompatParcelizer runs, and i stays put.
            if (!child.write.m_().AudioAttributesImplBaseParcelizer()) {
                IconCompatParcelizer.AudioAttributesCompatParcelizer(i)
                child.IconCompatParcelizer()
                continue // Recheck new children at this index.
            }
            child.write()
            i++
        }
    }

    /**
     * Builds a trace context from a header view, also copying any header named in the constructor
     * map into custom tags under the mapped name.
     */
    class AudioAttributesCompatParcelizer(headers: Map<String, String>) : MultiSelectListPreference.write {
        private val IconCompatParcelizer: MutableMap<String, String> = HashMap()

        init {
            for ((headerKey, value) in headers) {
                // Keys are trimmed of leading and trailing characters up to space and lowercased
                // with Locale.US to match the lowercased header names in read; for example "
                // X-User " becomes "x-user". Keys equal after this keep the last value.
                IconCompatParcelizer[headerKey.trim { it <= ' ' }.lowercase(Locale.US)] = value
            }
        }

        override fun read(view: isDirectChildOfRecyclerView): `toJson$dd_sdk_android_release`? {
            return try {
                // Both maps start as empty maps and become a HashMap only on their first entry, so
                // the casts below always act on a HashMap.
                var baggage: Map<String, String> = emptyMap()
                var customTags: Map<String, String> = emptyMap()
                var traceId = BigInteger.ZERO
                var spanId = BigInteger.ZERO
                for ((origKey, value) in view) {
                    val key = origKey.lowercase(Locale.US)
                    // Entries with a null value are skipped entirely, custom tags included.
                    if (value != null) {
                        if ("Trace-ID".equals(key, ignoreCase = true)) {
                            traceId = MultiSelectListPreference.write(value, 10)
                        } else if ("Span-ID".equals(key, ignoreCase = true)) {
                            spanId = MultiSelectListPreference.write(value, 10)
                        } else if (key.startsWith("Baggage-".lowercase(Locale.US))) {
                            if (baggage.isEmpty()) {
                                baggage = HashMap()
                            }
                            (baggage as MutableMap)[key.replace("Baggage-".lowercase(Locale.US), "")] = MultiSelectListPreference.AudioAttributesCompatParcelizer(value)
                        }
                        // Checked apart from the chain above, so a trace-id header listed in the
                        // tag map sets traceId and also lands in customTags.
                        if (IconCompatParcelizer.containsKey(key)) {
                            if (customTags.isEmpty()) {
                                customTags = HashMap()
                            }
                            (customTags as MutableMap)[IconCompatParcelizer[key]!!] = MultiSelectListPreference.AudioAttributesCompatParcelizer(value)
                        }
                    }
                }
                // A nonzero trace id wins: the state gets the span id (zero if absent), 1, null
                // and both maps, and its flag is set. Without one, custom tags alone yield a
                // PreferenceCategory; otherwise null.
                if (BigInteger.ZERO != traceId) {
                    val state = `MultiSelectListPreference$SavedState`(traceId, spanId, 1, null, baggage, customTags)
                    state.AudioAttributesCompatParcelizer.set(true)
                    return state
                }
                if (!customTags.isEmpty()) {
                    return PreferenceCategory(null, customTags)
                }
                null
            } catch (e: RuntimeException) {
                null
            }
        }
    }

    /**
     * Emits the reverse direction; the reader above parses only Trace-ID, Span-ID and Baggage-
     * keys, so Parent_ID comes back only when listed as a custom tag.
     */
    class RemoteActionCompatParcelizer : MultiSelectListPreference.IconCompatParcelizer {
        override fun AudioAttributesCompatParcelizer(preference: EditTextPreference, key: resolveKey) {
            key.put("Trace-ID", preference.MediaMetadataCompat.toString())
            key.put("Span-ID", preference.AudioAttributesImplBaseParcelizer.toString())
            key.put("Parent_ID", preference.AudioAttributesImplApi26Parcelizer.toString())
            for ((baggageKey, value) in preference.RemoteActionCompatParcelizer) {
                // Each baggage key gets the Baggage- prefix that the reader strips, and its value
                // passes through MultiSelectListPreference.IconCompatParcelizer.
                key.put("Baggage-$baggageKey", MultiSelectListPreference.IconCompatParcelizer(value))
            }
        }
    }
}
