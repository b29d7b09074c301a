/*
 * Caches bitmaps under cache keys, holding them only through weak references so the garbage
 * collector can reclaim them. Each key maps to a list of entries kept in descending size order:
 * get returns the first bitmap still reachable, and set inserts or replaces by size. Both calls
 * bump a shared counter, and once it passes its threshold trim drops collected entries and empty
 * keys; trimMemory runs the same sweep on low memory. get, set and trimMemory are synchronized on
 * the instance. The nested LayoutPass turns pointer input into changes, hit-tests them against a
 * layout tree and dispatches them.
 */
package o

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import androidx.compose.ui.node.LayoutNode
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class RealMemoryCache : MemoryCacheBackend {
    /**
     * Counts get and set calls since the last sweep; because of the post-increment check, a value
     * of 10 passes the test and trim resets it to 0, so the eleventh call after a reset sweeps.
     */
    private var trimCounter = 0
    /**
     * Each list is kept in descending size order by set.
     */
    private val entries = LinkedHashMap<MemoryCache.Key, ArrayList<Entry>>()

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // An unknown key returns null without advancing the trim counter.
        val entries = entries[key] ?: return null
        var value: MemoryCache.Value? = null
        var index: Int = 0
        // Walks from the largest entry down and stops at the first bitmap not yet collected, so
        // callers get the biggest live one; if every bitmap is gone, value ends up null.
        while (index < entries.size) {
            val entry: Entry = entries[index]
            val bitmap: Bitmap? = entry.bitmap.get()
            value = if (bitmap != null) MemoryCache.Value(bitmap, entry.extras) else null
            if (value != null) {
                break
            }
            ++index
        }
        if (this.trimCounter++ >= 10) {
            this.trim()
        }
        return value
    }

    @Synchronized
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        // Creates an empty list on a key's first use, so the loop below has a list to insert into.
        val entries: ArrayList<Entry> = this.entries.getOrPut(key) { ArrayList() }
        // The class and method names are decoded at runtime and called by reflection.
        val identityHashCode = try {
            val args = arrayOfNulls<Any>(1)
            args[0] = bitmap
            val classStart = (encodedKeys[8] + 1).toByte()
            val classSize = (encodedKeys[5] - 1).toByte()
            val classSeed = encodedKeys[5]
            val className = arrayOfNulls<Any>(1)
            decode(classStart.toShort(), classSize.toInt(), classSeed, className)
            val type = Class.forName(className[0] as String)
            val methodStart = (-encodedKeys[5]).toByte()
            val methodSize = (methodStart + 1).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decode(methodStart.toShort(), methodSize.toInt(), methodSize, methodName)
            // The method is invoked with a null receiver, and its result is taken as the Int
            // stored in the entry's identityHashCode.
            type.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
        } catch (e: Throwable) {
            // Errors thrown inside the invoked method are unwrapped to their cause, so callers see
            // the underlying exception rather than the reflection wrapper.
            throw e.cause ?: e
        }
        val entry = Entry(
            identityHashCode = identityHashCode,
            bitmap = WeakReference(bitmap),
            extras = extras,
            size = size,
        )

        // Finds the first entry no larger than the new one. For example, sizes [300, 100] and a
        // new size of 200 stop at index 1, giving [300, 200, 100]; an equal size puts the new
        // entry ahead of the old one.
        for (i in entries.indices) {
            val old: Entry = entries[i]
            if (size >= old.size) {
                // Replace the entry holding the same bitmap, otherwise insert it before the smaller ones.
                if (old.identityHashCode == identityHashCode && old.bitmap.get() === bitmap) {
                    // Same bitmap object in this slot: its size and extras are swapped in without
                    // growing the list.
                    entries[i] = entry
                } else {
                    entries.add(i, entry)
                }
                this.countAndTrim()
                return
            }
        }

        // The new entry is the smallest entry; add it to the end of the list.
        entries.add(entry)
        this.countAndTrim()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Sweeps only at levels from TRIM_MEMORY_RUNNING_LOW upward and skips
        // TRIM_MEMORY_UI_HIDDEN, so hiding the UI alone does not trigger a sweep.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    /**
     * Shares trimCounter with get, so reads and writes together decide when the next sweep runs.
     */
    private fun countAndTrim() {
        if (trimCounter++ >= 10) {
            trim()
        }
    }

    private fun trim() {
        // Resetting first restarts the call count toward the next sweep.
        trimCounter = 0
        val delegate = entries.values.iterator()
        while (delegate.hasNext()) {
            val mutableList: ArrayList<Entry> = delegate.next()
            // Lists with zero or one entry; an empty list also yields a null bitmap here and so
            // gets removed.
            if (mutableList.size <= 1) {
                // Remove all singleton lists if their values have been collected.
                val bitmap: Bitmap? = mutableList.firstOrNull()
                    ?.bitmap
                    ?.get()
                if (bitmap == null) {
                    delegate.remove()
                }

                continue
            }

            var index = 0
            // Loops once per original element, and index steps back after each removal so the
            // element shifted into the freed slot is checked next. For example, [dead, live]
            // removes index 0 and then checks the live entry, now at index 0.
            repeat(mutableList.size) {
                if (mutableList[index].bitmap.get() == null) {
                    mutableList.removeAt(index--)
                }
                index++
            }

            // Remove the list if it's empty.
            if (mutableList.isEmpty()) {
                delegate.remove()
            }
        }

    }

    /**
     * Rebuilds a string from [encodedKeys] and stores it in the first slot of [dst].
     */
    private fun decode(delta: Short, size: Int, start: Byte, dst: Array<Any?>) {
        // The first output byte is start plus 0x69, and each following byte is the previous one
        // minus the next source byte plus 2.
        var value = start + 0x69
        // Reading begins at source index delta + 5, because srcIndex is incremented before each
        // read.
        var srcIndex = delta + 4
        val source: ByteArray? = encodedKeys
        // Output length drops by two for each unit of size; for example, size 5 gives 6 bytes.
        val length = 0x10 - size * 0x2
        val filled = ByteArray(length)
        val last = length - 1
        var j = 0
        if (source == null) {
            value = last - value + 2
        }
        while (true) {
            srcIndex++
            filled[j] = value.toByte()
            val next = j + 1
            if (j == last) {
                // ISO_8859_1 maps each byte to exactly one character, so the string has one
                // character per filled byte.
                dst[0] = String(filled, Charsets.ISO_8859_1)
                return
            }
            val step = source!![srcIndex]
            j = next
            value = value - step + 2
        }
    }

    /**
     * Turns the pointers of an input event into changes, hit tests them against the layout tree
     * and dispatches them.
     */
    class LayoutPass(
        root: LayoutNode
    ) {

        /**
         * Set for the whole of pass and cleared in its finally block; a nested call made while it
         * is set returns 0 and does nothing.
         */
        var running = false
        private var root: LayoutNode = root
        var updater = PathTracking.NodeUpdater(root.`MediaSessionCompat$Token`.IconCompatParcelizer)
        /**
         * Keeps per-pointer snapshots between calls, so the next event can report each pointer's
         * previous uptime, position and down state.
         */
        var registry = StyleRegistry()
        /**
         * A reused scratch list that each hit test fills and that is cleared once its contents
         * reach the updater.
         */
        private var onPositionedCallbacks = CallbackList<OnPositionedCallback>()

        /**
         * Returns 0 while a pass is already running; otherwise bit 1 is set when the changes were
         * dispatched and bit 2 when a moved change still reports [MemoryCache.Key.AudioAttributesCompatParcelizer.IconCompatParcelizer].
         */
        fun pass(
            config: InputEvents.Config,
            resolver: Resolver,
            relayout: Boolean
        ): Int {
            return if (running) {
                0
            } else {
                try {
                    running = true
                    val registry = registry
                    val changes = LinkedHashMap<ChangeId, MemoryCache.Key.AudioAttributesCompatParcelizer>(config.pointers.size)
                    val pointers = config.pointers
                    for (index in pointers.indices) {
                        val pointer = pointers[index]
                        val previous = registry.previous[ChangeId(pointer.id)]
                        val previousUptime: Long
                        val previousPosition: Long
                        val previousDown: Boolean
                        // A pointer seen for the first time reports its current uptime and
                        // position as its previous values, with previousDown false, so it shows no
                        // movement.
                        if (previous == null) {
                            previousUptime = pointer.uptime
                            previousPosition = pointer.position
                            previousDown = false
                        } else {
                            previousUptime = previous.uptime
                            previousDown = previous.down
                            // The stored screen position is mapped through resolver, putting the
                            // previous position in the same local space as the current one.
                            previousPosition = resolver.toLocal(previous.screenPosition)
                        }
                        changes[ChangeId(pointer.id)] = MemoryCache.Key.AudioAttributesCompatParcelizer(
                            pointer.id,
                            pointer.uptime,
                            pointer.position,
                            pointer.down,
                            pointer.pressure,
                            previousUptime,
                            previousPosition,
                            previousDown,
                            pointer.type,
                            pointer.history,
                            pointer.scrollDelta
                        )
                        // Remember pointers that are down for the next event.
                        if (pointer.down) {
                            registry.previous[ChangeId(pointer.id)] = StyleRegistry.Snapshot(
                                pointer.uptime,
                                pointer.screenPosition,
                                pointer.down,
                                pointer.type
                            )
                        } else {
                            // Released pointers are forgotten, so a later press with the same id
                            // starts fresh.
                            registry.previous.remove(ChangeId(pointer.id))
                        }
                    }
                    val result = ChangeSets.NodeMap(changes, config)
                    // done is true only when no change has either flag set; in that case every
                    // change is hit-tested, otherwise only those with
                    // MediaBrowserCompat$ItemReceiver set and AudioAttributesImplApi21Parcelizer
                    // clear.
                    val done = result.changes.values.none { it.`MediaBrowserCompat$ItemReceiver` || it.AudioAttributesImplApi21Parcelizer }
                    for (change in result.changes.values) {
                        if (!done && !(!change.AudioAttributesImplApi21Parcelizer && change.`MediaBrowserCompat$ItemReceiver`))
                            continue
                        val type = change.`MediaBrowserCompat$MediaItem`
                        val isPrimary = InputType.equal(type, InputType.primary())
                        // Hit-tests from the root at the change's write position and collects
                        // matches into onPositionedCallbacks, passing whether the pointer type is
                        // primary.
                        LayoutNode.AudioAttributesCompatParcelizer(
                            root,
                            change.write,
                            onPositionedCallbacks,
                            isPrimary
                        )
                        if (onPositionedCallbacks.isNotEmpty()) {
                            updater.addPath(
                                change.RemoteActionCompatParcelizer,
                                onPositionedCallbacks
                            )
                            // Clearing here keeps one change's hits out of the next change's path.
                            onPositionedCallbacks.clear()
                        }
                    }
                    // Runs after all paths are added and before buildCache reads the updater's
                    // root node.
                    updater.removeDetached()
                    val updater = updater
                    val dirty =
                        updater.rootNode.buildCache(
                            result.changes,
                            updater.coordinates,
                            result,
                            relayout
                        )
                    // Dispatch happens only when buildCache reports work; dispatchFinal is
                    // evaluated before the ||, so it runs even when dispatchMain returned true.
                    val layouted = if (dirty) {
                        val id = updater.rootNode.dispatchMain(
                            result.changes,
                            updater.coordinates,
                            result,
                            relayout
                        )
                        updater.rootNode.dispatchFinal(result) || id
                    } else false
                    // When movement is suppressed, bit 2 stays clear. For example, movement plus
                    // dispatched changes yields 3, and movement alone yields 2.
                    val overflow = if (!result.suppressMovement) {
                        result.changes.values.any {
                            val offset = ChangeOffsets.positionChange(it, true)
                            !Offsets.equal(offset, Offsets.zero()) && it.IconCompatParcelizer()
                        }
                    } else {
                        false
                    }
                    ((if (overflow) 2 else 0) or (if (layouted) 1 else 0))
                } finally {
                    // Cleared even when a step throws, so later passes do not keep returning 0.
                    running = false
                }
            }
        }
    }

    /**
     * The weak reference lets a bitmap be collected while its entry stays until the next sweep;
     * identityHashCode and size drive replacement and ordering in set.
     */
    class Entry(
        val identityHashCode: Int,
        val bitmap: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int,
    )

    companion object {
        @JvmField
        val MARKER = 182

        /**
         * Source bytes read by decode; set also derives decode's start, size and seed arguments
         * from entries 5 and 8.
         */
        private val encodedKeys = byteArrayOf(59, 65, -34, 38, 0x7, 0x1, -7, -4,
            0xd, -9, -3, 51, -23, -16, 13, 39,
            -42, 13, 1, 11, -19, 23, 53, -60,
            13, -11, 9, 59, -35, -36, 8, 1,
            17, -6)
    }
}
