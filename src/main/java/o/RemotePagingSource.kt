/*
 * Loads pages of rows for the Paging library from a remote endpoint, keyed by an opaque bookmark
 * string. load builds a URL from a base URL resolved once at construction, the path, an optional
 * bookmark, search text and filters. It fetches that URL through the repository and maps each
 * returned document to a row with RowInfoProvider. An empty result becomes a typed error chosen by
 * whether a search or filters were active. getRefreshKey runs an integrity routine over static key
 * and timestamp fields of reflectively loaded classes, and returns an empty string whenever it
 * returns normally.
 */
package o

import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import androidx.paging.PagingSource
import androidx.paging.PagingState
import core.EventRepository

/**
 * Each filters entry names a query parameter and its values. searchQuery and filters also decide
 * which error an empty page reports.
 */
class RemotePagingSource(
    doc: RenderableNavDoc,
    private val provider: EventRepository,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>,
) : PagingSource<String, BaseRowInfo>() {
    /**
     * Built once from doc. Documents for which toRow returns null are dropped by mapNotNull in
     * toPage.
     */
    private val rowInfoMapper = RowInfoProvider<BaseRowInfo>(doc)

    /**
     * computeRefreshKey yields "" or throws. A refresh therefore loads with key "", which buildUrl
     * treats like no bookmark, so refreshing restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? {
        return computeRefreshKey(state)
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        // baseUrl is fixed at construction, so an instance created before the repository's event
        // was set keeps returning this error; a new instance is needed to pick up the URL.
        if(baseUrl.isEmpty()) {
            return LoadResult.Error(throwable = Throwable("Event url is empty"))
        }
        // The key is null on the initial load and otherwise the bookmark from the previous page's
        // nextKey.
        val bookmark = params.key
        val urlString = buildUrl(bookmark = bookmark)
        // A single fetch is expected to produce a final result, so Loading is reported as an error
        // rather than waited on.
        return when (val result = provider.fetchDocuments(urlString)) {
            is NetworkResult.Error -> LoadResult.Error(throwable = result.exception)
            NetworkResult.Loading -> LoadResult.Error(throwable = Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Success -> result.toPage()
        }
    }

    // The event is late-initialized in the repository, so it may not be available yet
    private val baseUrl: String = (try { provider.event } catch (e: UninitializedPropertyAccessException) { null })?.let { event ->
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The static read method of the class from HiddenClassLoader receives nodeUrl and eid and
        // returns the base URL string. Any failure here is thrown from the constructor.
        try {
            (HiddenClassLoader.loadClass(
                (TextUtils.indexOf("", '0') + 1).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 32,
                Process.myPid() shr 22
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps exceptions from the called method, so the cause is rethrown
            // to surface the real error.
            throw e.cause ?: e
        }
    }.orEmpty()

    /**
     * The as? cast only checks that the value is a List. The element type is unchecked until each
     * document is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun NetworkResult.Success<Map<String, Any?>>.toPage(): LoadResult<String, BaseRowInfo> {
        val docSource = this.data
        // A missing or non-list "documents" entry becomes an error instead of an empty page.
        return when (val documents = docSource["documents"] as? List<Map<String, Any?>>) {
            null -> LoadResult.Error(throwable = Throwable("Could not calculate row info"))
            else -> {
                // Each document is wrapped in a new map under the "doc" key before mapping.
                val rowInfo = documents.mapNotNull { document ->
                    rowInfoMapper.toRow(mapOf("doc" to document, "" to (document[""] ?: "")))
                }

                when {
                    // Paging only moves forward: prevKey is always null. A null or empty bookmark
                    // ends paging. For example, bookmark "abc" makes the next load add
                    // bookmark=abc.
                    rowInfo.isNotEmpty() -> {
                        val bookmark = this.data["bookmark"] as? String
                        LoadResult.Page(
                            data = rowInfo,
                            prevKey = null,
                            nextKey = if (bookmark.isNullOrEmpty()) null else bookmark
                        )
                    }
                    // The order decides the error when no rows result, including when every
                    // document mapped to null. With both a search and filters active,
                    // NoResultsForSearchQuery wins.
                    searchQuery.isNotEmpty() -> LoadResult.Error(throwable = PaginatedListError.NoResultsForSearchQuery)
                    filters.isNotEmpty() -> LoadResult.Error(throwable = PaginatedListError.NoResultsForFilters)
                    else -> LoadResult.Error(throwable = PaginatedListError.NoData)
                }
            }
        }
    }

    /**
     * Example: path "/items" with bookmark "b1" yields baseUrl/items?bookmark=b1. The leading
     * slash is stripped because appendEncodedPath adds its own separator, and the path is appended
     * without further encoding.
     */
    private fun buildUrl(bookmark: String?) : String {
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))

        // Add query param for bookmark if exists
        if (!bookmark.isNullOrEmpty()) {
            urlBuilder.appendQueryParameter("bookmark", bookmark)
        }

        // Add query param for search if exists
        if (searchQuery.isNotEmpty()) {
            urlBuilder.appendQueryParameter("search", searchQuery)
        }

        // Add query params for each filter
        if (filters.isNotEmpty()) {
            filters.forEach { (key, valueList) ->
                if (valueList.isNotEmpty()) {
                    // Each value is encoded before joining, so a comma inside a value is escaped
                    // and stays distinct from the separating commas. Filters with an empty list
                    // add no parameter.
                    urlBuilder.appendQueryParameter(key, valueList.joinToString(separator = ",", transform = QueryValueEncoder))
                }
            }
        }
        return urlBuilder.build().toString()
    }

    // Checks the stored integrity keys, refreshing them when they are missing or stale,
    // and aborts when they do not match. The refresh key itself is always empty.
    @Suppress("UNCHECKED_CAST")
    private fun computeRefreshKey(o: PagingState<String, BaseRowInfo>): String {
        // The stored keys count as valid when a long stamp, read from a static field of a class
        // loaded through ProtectedClassLoader, is not -1 and is still within 1987 of the current
        // clock reading.
        val cacheValid = try {
            val start = 17 - ImageFormat.getBitsPerPixel(0)
            val seed = ((ViewConfiguration.getTapTimeout() shr 16) + 19694).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val stampHolder = ProtectedClassLoader.loadClass(
                start,
                seed,
                (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 93
            ) as Class<*>
            val b = fieldNameData[31]
            val b1 = fieldNameData[6]
            val stamp = stampHolder.getField(decodeFieldName(b.toInt(), b1, b1.toShort())).getLong(null)
            // -1 marks a stamp that has never been written.
            if (stamp == -1L) {
                false
            } else {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 126, null, null, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), 126 - TextUtils.lastIndexOf("", '0'), null, null, methodName)
                // The clock class and method names come from decodeChars. Example: a stamp of 1000
                // stays valid while the clock reads 2987 or less.
                stamp + 1987L >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Every exception in the check becomes a bare RuntimeException without a cause.
            throw RuntimeException()
        }

        val keys: Array<Any?>
        // While valid, the keys array is read as is from a static field, with no new fetch.
        if (cacheValid) {
            val keysHolder = ProtectedClassLoader.loadClass(
                17 - TextUtils.indexOf("", '0', 0, 0),
                (19694 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar(),
                93 - TextUtils.getOffsetAfter("", 0)
            ) as Class<*>
            val b = fieldNameData[6]
            val b1 = fieldNameData[31]
            keys = keysHolder.getField(decodeFieldName(b.toInt(), b1, b1.toShort())).get(null) as Array<Any?>
        } else {
            // On refresh, a Context is obtained from a static getter whose class and method names
            // are decoded at runtime.
            val contextOwnerName = arrayOfNulls<Any>(1)
            decodeChars(byteArrayOf(), 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), null, null, contextOwnerName)
            val contextOwner = Class.forName(contextOwnerName[0] as String)
            val contextGetterName = arrayOfNulls<Any>(1)
            decodeChars(byteArrayOf(), 128 - SystemClock.elapsedRealtime().compareTo(0L), null, null, contextGetterName)
            // With no Context available, the method returns "" without refreshing or comparing
            // keys.
            val context = (contextOwner.getMethod(contextGetterName[0] as String).invoke(null) as Context?)
                ?.applicationContext ?: return ""

            // The token comes from a static method that receives this paging source as its only
            // argument.
            val token: Int = try {
                val b = nameData!![25]
                val b1 = nameData!![32]
                val b2 = nameData!![7]
                val ownerName = arrayOfNulls<Any>(1)
                decodeName(b.toShort(), b1.toShort(), b2.toInt(), ownerName)
                val owner = Class.forName(ownerName[0] as String)
                val b3 = nameData!![31]
                val b4 = nameData!![7]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(b3.toShort(), (b3.toInt() and 0x38).toByte().toShort(), b4.toInt(), methodName)
                owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The keys come from a static method taking a Context and two ints. It is called with
            // the application context, the token and 4.
            keys = try {
                val b = memberNameData[20]
                val owner = Class.forName(decodeMemberName(b.toInt(), (b - 1).toByte(), memberNameData[20].toShort()))
                val b1 = (memberNameData[20] - 1).toByte()
                val b2 = memberNameData[20]
                val methodName = decodeMemberName(b1.toInt(), b2, (b2 - 1).toByte().toShort())
                val b3 = nameData!![25]
                val parameterName = arrayOfNulls<Any>(1)
                decodeName(37, b3.toShort(), b3.toInt(), parameterName)
                val parameterTypes = arrayOf<Class<*>?>(
                    Class.forName(parameterName[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                owner.getMethod(methodName, *parameterTypes).invoke(null, context, token, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The fetched keys are written into a static field of a loaded class.
            val keysHolder = ProtectedClassLoader.loadClass(
                18 - TextUtils.getOffsetAfter("", 0),
                (TextUtils.lastIndexOf("", '0') + 19695).toChar(),
                TextUtils.getOffsetAfter("", 0) + 93
            ) as Class<*>
            val b = fieldNameData[6]
            val b1 = fieldNameData[31]
            keysHolder.getField(decodeFieldName(b.toInt(), b1, b1.toShort())).set(null, keys)

            // The clock reading is taken only after the keys are stored. A failure before this
            // point leaves the previous stamp in place.
            val now: Long = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), 127 - TextUtils.getOffsetAfter("", 0), null, null, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), (ViewConfiguration.getTouchSlop() shr 8) + 127, null, null, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The current clock reading is written as the new long stamp.
            val stampHolder = ProtectedClassLoader.loadClass(
                ExpandableListView.getPackedPositionType(0L) + 18,
                (SystemClock.uptimeMillis().compareTo(0L) + 19693).toChar(),
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 92
            ) as Class<*>
            val b2 = fieldNameData[31]
            val b3 = fieldNameData[6]
            stampHolder.getField(decodeFieldName(b2.toInt(), b3, b3.toShort())).set(null, now)
        }

        // Only the first int of keys[0] and of keys[1] are compared. Either element not being an
        // IntArray throws ClassCastException.
        val expected = (keys[1] as IntArray)[0]
        val actual = (keys[0] as IntArray)[0]
        if (actual != expected) {
            // Both calls below receive the whole keys array, and each rethrows the cause of any
            // failure.
            val reports = ArrayList<Any?>()
            val first = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ProtectedClassLoader.loadClass(
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 33,
                    (elapsedCpuTime.compareTo(0L) + 11456).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 1134
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(keys))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(first)
            val second = try {
                val start = TextUtils.indexOf("", '0', 0, 0) + 35
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ProtectedClassLoader.loadClass(
                    start,
                    (11458 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    1134 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>)
                    .getMethod("write", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(keys))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(second)
            // Forcing the null Int with !! throws NullPointerException before makeText runs. A key
            // mismatch therefore always ends the method with an exception.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // Reached only when the compared key values are equal.
        return ""
    }

    /**
     * Byte tables, seeds and flags read by the decoders below. nameData and charTable are nullable
     * vars.
     */
    companion object {
        @JvmField
        val memberNameData = byteArrayOf()
        const val memberNameSeed = 92
        @JvmField
        val fieldNameData = byteArrayOf()
        const val fieldNameSeed = 129
        /**
         * decodeName reads this with !!, so it must be set before the token and keys fetch runs.
         */
        private var nameData: ByteArray? = byteArrayOf()
        const val nameSeed = 51
        /**
         * decodeFromBytes and decodeFromChars choose which input form decodeChars reads. When both
         * are true, only the byte form is used.
         */
        private var decodeFromBytes = true
        private var charTable: CharArray? = charArrayOf()
        private var decodeFromChars = true
        /**
         * Combined with CHAR_MASK in decodeChars to form the shift subtracted from each looked-up
         * char.
         */
        private var charOffsetKey = 1365112128

        // Bit pattern 0xad1119da515df553
        private const val CHAR_MASK = -0x52eee625aea20aadL

        /**
         * Writes the decoded string into out[0]. If charTable is set, a copy is first XORed with
         * CHAR_MASK element by element. The input is then read in reverse: for three inputs,
         * result[0] comes from the last one.
         */
        private fun decodeChars(bytes: ByteArray?, offset: Int, chars: CharArray?, ints: IntArray?, out: Array<Any?>) {
            val cursor = DecodeCursor()
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    decoded[index] = (table[index].code.toLong() xor CHAR_MASK).toInt().toChar()
                }
                table = decoded
            }
            // Only the low 32 bits of the XOR are kept as the shift.
            val shift = (CHAR_MASK xor charOffsetKey.toLong()).toInt()
            if (decodeFromBytes) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // In the byte form, offset is added to each byte to index the table. The char
                    // and int forms subtract it instead.
                    result[cursor.index] = (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
                    cursor.index++
                }
                out[0] = String(result)
                return
            }
            // The char form is used only when decodeFromBytes is false.
            if (decodeFromChars) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - shift).toChar()
                    cursor.index++
                }
                out[0] = String(result)
                return
            }
            // The int form is the fallback when both flags are false.
            cursor.length = ints!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                result[cursor.index] = (table!![ints[cursor.length - 1 - cursor.index] - offset].code - shift).toChar()
                cursor.index++
            }
            out[0] = String(result)
        }

        /**
         * Emits length*27+4 bytes as ISO-8859-1. The first byte is 114 - seed*49. Each later byte
         * adds the next fieldNameData byte plus 2, reading from index 7 - start*3 upward. For
         * length 0, four bytes are emitted from three reads.
         */
        private fun decodeFieldName(start: Int, seed: Byte, length: Short): String {
            var value = 114 - seed * 49
            var index = 7 - start * 3
            // Only the low eight bits of each running value are stored, so the sum may grow past a
            // byte without harm.
            val size = length * 27 + 4
            val source = fieldNameData
            val result = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (source == null) {
                value = value + index++ + 2
            }
            while (true) {
                pos++
                result[pos] = value.toByte()
                // The loop stops after writing the last position, so it reads one source byte
                // fewer than it emits.
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = source[index]
                index++
                value = value + next + 2
            }
        }

        /**
         * Emits length*37+5 bytes. The first byte is seed*8+111, and each step adds a
         * memberNameData byte plus 6.
         */
        private fun decodeMemberName(length: Int, seed: Byte, start: Short): String {
            var index = 44 - start * 41
            val source = memberNameData
            val size = length * 37 + 5
            var value = seed * 8 + 111
            val result = ByteArray(size)
            val pos0 = 0
            var pos = pos0
            if (source == null) {
                value = value + index + 6
            }
            while (true) {
                // The index is incremented before each read, so the first byte read is at 45 -
                // start*41.
                index++
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + source[index] + 6
                pos = next
            }
        }

        /**
         * Emits 23 - length*7 bytes into out[0]. The first byte is seed+97, and each step adds a
         * nameData byte minus 4. Example: length 3 gives 2 bytes from one read at 41 - start. A
         * length of 4 or more makes the size negative and throws.
         */
        private fun decodeName(start: Short, seed: Short, length: Int, out: Array<Any?>) {
            val source = nameData
            var index = 41 - start
            var value = seed + 97
            val size = 23 - length * 7
            val result = ByteArray(size)
            val last = size - 1
            var pos = 0
            if (source == null) {
                value = index + value - 4
                index++
            }
            while (true) {
                result[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // The !! throws if nameData is null and more than one byte is needed.
                val next = source!![index]
                pos++
                value = value + next - 4
                index++
            }
        }
    }
}
