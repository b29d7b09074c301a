/*
 * Builds a debug string of the form Name{key=value, ...}. Each add call appends a named entry to a
 * singly linked list and returns the helper for chaining, and toString walks the list in insertion
 * order. For example, helper "Point" with add("x", 1) and add("tags", arrayOf("a", "b")) prints
 * Point{x=1, tags=[a, b]}.
 */
package app

class ObjectStrings {
    class ToStringHelper private constructor(name: String) {
        open class Entry {
            internal var name: String? = null
            var next: Entry? = null
            var value: Any? = null
        }

        internal class NumberEntry : Entry()

        /**
         * This empty sentinel is the list head, and entries start at headHolder.next, so a helper
         * with no entries prints Name{}.
         */
        private val headHolder: Entry = Entry()
        var tail: Entry = headHolder
        private val className = name

        /**
         * The marker is ignored; this constructor is the way to create a helper from outside,
         * because the primary one is private.
         */
        constructor(name: String, marker: Byte) : this(name)

        fun add(name: String, value: Int): ToStringHelper {
            val current = NumberEntry()
            tail.next = current
            tail = current
            // Stores the Int already converted to text, so 42 is kept as "42".
            current.value = value.toString()
            current.name = name
            return this
        }

        override fun toString(): String {
            val builder = StringBuilder(32)
            builder.append(className).append('{')
            var next = headHolder.next
            var nextSeparator = ""
            while (next != null) {
                val value = next.value
                builder.append(nextSeparator)
                nextSeparator = ", "
                if (next.name != null) {
                    builder.append(next.name).append('=')
                }
                if (value != null && value.javaClass.isArray) {
                    // Wrapping lets deepToString format any array type; the outer brackets are cut off
                    val objectString = java.util.Arrays.deepToString(arrayOf(value))
                    builder.append(objectString, 1, objectString.length - 1)
                } else {
                    builder.append(value)
                }
                next = next.next
            }
            return builder.append('}').toString()
        }

        fun add(name: String, value: Any?): ToStringHelper {
            val current = Entry()
            tail.next = current
            tail = current
            current.value = value
            current.name = name
            return this
        }
    }
}
