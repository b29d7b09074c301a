package app

import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque
import kotlin.jvm.internal.Intrinsics
import kotlin.math.hypot
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity as HostActivity

class ActivityStateProvider : StateRegistry.StateProvider {
    @JvmField
    var activity: HostActivity? = null

    constructor(activity: HostActivity) {
        this.activity = activity
    }

    /**
     * Leaves activity null; it must be assigned before saveState is called.
     */
    private constructor()

    /**
     * activity is dereferenced with !!, so calling this while it is null (as after the private
     * constructor) throws NullPointerException.
     */
    override fun saveState(): Bundle = activity!!.createSavedState()

    companion object {
        /**
         * Returns true when two sets intersect with each other. This is an optimized version which
         * picks the smaller set to check the intersection.
         */
        @JvmStatic
        fun <T> Set<T>.intersects(other: Set<T>): Boolean {
            // Loops over the smaller set and looks items up in the larger one. With sizes 3 and
            // 1000 that is at most 3 lookups. On equal sizes, other is iterated.
            if (size < other.size) {
                for (item in this) {
                    if (other.contains(item)) {
                        return true
                    }
                }
            } else {
                for (item in other) {
                    if (contains(item)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Remembers a state holding [target] and updates it with the latest [target] on every call.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> rememberUpdatedState(
            target: T,
            composer: Composer,
            changed: Int
        ): State<T> {
            // Each startReplaceableGroup is closed by an endReplaceableGroup in reverse order (the
            // inner one first). The group keys must stay fixed so that the remembered slot is
            // found again on recomposition.
            composer.startReplaceableGroup(-1058319986)
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.runtime.rememberUpdatedState (SnapshotState.kt:294)", "")
            }
            composer.startReplaceableGroup(-492369756)
            var value = composer.rememberedValue()
            // Only the first composition creates and stores the state. Later calls get the same
            // instance back from the composer.
            if (value === Composer.Defaults.empty()) {
                value = SnapshotStates.mutableStateOf(target, null)
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            val anim = value as MutableState<T>
            // Runs on every call, not only on creation, so a reused state still receives the
            // current target.
            anim.update(target)
            composer.endReplaceableGroup()
            return anim as State<T>
        }

        /**
         * Inserts two elements into an array.
         *
         * @param source source array to be inserted into
         * @param index index in [source] array with which insertion will be executed
         * @param firstElem element which is going to be located at index [index]
         * @param secondElem element which is going to be located at index [index] + 1
         * @return new array with inserted elements
         */
        @JvmStatic
        fun insertPair(
            source: Array<Any?>,
            index: Int,
            firstElem: Any?,
            secondElem: Any?
        ): Array<Any?> {
            // Example: [a,b,c] with index 1 gives [a,x,y,b,c]. index must lie in 0..size, or
            // copyInto throws.
            val result = arrayOfNulls<Any?>(source.size + 2)
            source.copyInto(result, 0, 0, index)
            source.copyInto(result, index + 2, index, source.size)
            result[index] = firstElem
            result[index + 1] = secondElem
            return result
        }

        /**
         * Removes two neighbouring elements from an array.
         *
         * @param source source array from which removal will be executed
         * @param index index in [source] array with which removal will be executed
         * @return new array without two elements
         */
        @JvmStatic
        fun removePair(
            source: Array<Any?>,
            index: Int
        ): Array<Any?> {
            // Example: [a,b,c,d] with index 1 gives [a,d]. This needs size >= 2 and index <= size
            // - 2.
            val result = arrayOfNulls<Any?>(source.size - 2)
            source.copyInto(result, 0, 0, index)
            source.copyInto(result, index, index + 2, source.size)
            return result
        }

        /**
         * Removes one element from an array.
         *
         * @param source source array from which removal will be executed
         * @param index index of the element to remove
         * @return new array without the element
         */
        @JvmStatic
        fun removeElement(
            source: Array<Any?>,
            index: Int
        ): Array<Any?> {
            // Example: [a,b,c] with index 1 gives [a,c]. An empty source fails because the new
            // size would be -1.
            val result = arrayOfNulls<Any?>(source.size - 1)
            source.copyInto(result, 0, 0, index)
            source.copyInto(result, index, index + 1, source.size)
            return result
        }

        /**
         * Replaces the element at [elementIndex] by inserting [firstElem] and [secondElem] at [pairIndex],
         * shifting the elements between [pairIndex] and [elementIndex] to the right.
         *
         * @return new array one element longer than [source]
         */
        @JvmStatic
        fun replaceElementWithPair(
            source: Array<Any?>,
            elementIndex: Int,
            pairIndex: Int,
            firstElem: Any?,
            secondElem: Any?
        ): Array<Any?> {
            // Result has one more slot than source. Example: [a,b,c,d] with elementIndex 2 and
            // pairIndex 0 gives [x,y,a,b,d], so c is dropped. pairIndex must not exceed
            // elementIndex.
            val result = source.copyOf(source.size + 1)
            // The tail is moved first because the next shift writes up to elementIndex + 1. Doing
            // that shift first would overwrite source[elementIndex + 1] before it is copied.
            result.copyInto(result, elementIndex + 2, elementIndex + 1, source.size)
            result.copyInto(result, pairIndex + 2, pairIndex, elementIndex)
            result[pairIndex] = firstElem
            result[pairIndex + 1] = secondElem
            return result
        }

        // Valid element indexes are 0..size-1; position indexes at 164 also allow size as an
        // insertion point.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Unit =
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            } else Unit

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int): Unit =
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            } else Unit

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before ordering, so fromIndex 5, toIndex 3, size 2 throws
            // IndexOutOfBoundsException rather than IllegalArgumentException.
            when {
                fromIndex < 0 || toIndex > size ->
                    throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")

                fromIndex > toIndex ->
                    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Appends [prefix], the elements of [list] separated by [separator], and [postfix] to [buffer].
         * [limit] and [truncated] are not applied.
         */
        private fun <T, A : Appendable> appendJoined(
            list: List<T>,
            buffer: A,
            separator: CharSequence,
            prefix: CharSequence,
            postfix: CharSequence,
            limit: Int,
            truncated: CharSequence,
            transform: ((T) -> CharSequence)?
        ): A {
            buffer.append(prefix)
            var count = 0
            for (element in list) {
                if (++count > 1) buffer.append(separator)
                when {
                    transform != null -> buffer.append(transform(element))
                    // A null element is passed to append as a null CharSequence, which
                    // StringBuilder writes as "null".
                    element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                    element is Char -> buffer.append(element)
                    else -> buffer.append(element.toString())
                }
            }
            buffer.append(postfix)
            return buffer
        }

        /**
         * Joins the elements of the list with [separator].
         */
        @JvmStatic
        fun List<*>.joinWithSeparator(
            separator: CharSequence
        ): String = appendJoined(this, StringBuilder(), separator, "", "", -1, "...", null).toString()

        /**
         * Returns the distance from the point ([pointX], [pointY]) to the furthest corner of the rectangle
         * spanning from (0, 0) to ([width], [height]).
         */
        @JvmStatic
        fun distanceToFurthestCorner(pointX: Float, pointY: Float, width: Float, height: Float): Float {
            // Distances to the corners (0,0), (width,0), (width,height) and (0,height).
            val dist1 = hypot(0f - pointX, 0f - pointY)
            val dist2 = hypot(width - pointX, 0f - pointY)
            val dist3 = hypot(width - pointX, height - pointY)
            val dist4 = hypot(0f - pointX, height - pointY)
            var maxDist = dist1
            // When the largest distance is shared by several corners, a later branch wins. That
            // branch still returns the same maximum value.
            if (dist1 > dist2 && dist1 > dist3 && dist1 > dist4) {
                maxDist = dist1
            } else if (dist2 > dist3 && dist2 > dist4) {
                maxDist = dist2
            } else if (dist3 > dist4) {
                maxDist = dist3
            } else {
                maxDist = dist4
            }
            return maxDist
        }
    }

    class IncludeDetector {
        /**
         * Stack of weakly held XML parsers.
         */
        @JvmField
        val parserStack: Deque<WeakReference<XmlPullParser>> = ArrayDeque()

        companion object {
            @JvmStatic
            fun isIncludeTag(parent: XmlPullParser?, child: XmlPullParser?): Boolean = try {
                // A parser exception means the tag is treated as not being an include.
                child != null && parent !== child && child.eventType == XmlPullParser.START_TAG && "include" == child.name
            } catch (e: XmlPullParserException) {
                false
            }

            @JvmStatic
            fun isParserDone(parser: XmlPullParser?): Boolean = try {
                // A null parser, or one whose state cannot be read, counts as done.
                parser == null || parser.eventType == XmlPullParser.END_TAG || parser.eventType == XmlPullParser.END_DOCUMENT
            } catch (e: XmlPullParserException) {
                true
            }

            private fun <T, A : Appendable> appendJoinedWithLimit(
                list: List<T>,
                buffer: A,
                separator: CharSequence,
                prefix: CharSequence,
                postfix: CharSequence,
                limit: Int,
                truncated: CharSequence,
                transform: ((T) -> CharSequence)?
            ): A {
                buffer.append(prefix)
                var count = 0
                for (element in list) {
                    // The separator is appended before the limit check. Example: [a,b,c] with
                    // limit 2 gives "a, b, ...".
                    if (++count > 1) buffer.append(separator)
                    if (limit < 0 || count <= limit) {
                        when {
                            transform != null -> buffer.append(transform(element))
                            element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                            element is Char -> buffer.append(element)
                            else -> buffer.append(element.toString())
                        }
                    } else break
                }
                // Truncation is marked only when elements were actually skipped. A list of exactly
                // limit elements gets no marker, and a negative limit never gets one.
                if (limit in 0..<count) buffer.append(truncated)
                buffer.append(postfix)
                return buffer
            }

            @JvmStatic
            fun joinToString(
                list: List<*>,
                separator: CharSequence = ", ",
                prefix: CharSequence = "",
                postfix: CharSequence = "",
                limit: Int = -1,
                truncated: CharSequence = "...",
                transform: ((Any?) -> CharSequence)? = null
            ): String = appendJoinedWithLimit(list, StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
        }
    }
}
