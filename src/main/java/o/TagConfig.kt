/*
 * Holds a tag element config with value equality over title, element list and selectable flag; the
 * no-argument constructor gives null, null and false.
 */
package o

import com.prirero.android.cardblock.elements.tag.TagElementContract.TagElement

class TagConfig private constructor(
    @JvmField val title: String?,
    @JvmField val tagElements: List<TagElement>?,
    @JvmField val selectable: Boolean
) : ElementConfig() {

    constructor() : this(null, null, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagConfig) return false
        if (this.title != other.title) return false
        if (this.tagElements != other.tagElements) return false
        return this.selectable == other.selectable
    }

    override fun hashCode(): Int {
        // A null title or list hashes to 0, so the no-argument instance hashes to 0.
        var i = this.title.hashCode()
        i = i * 31 + this.tagElements.hashCode()
        return (i * 31) + (if (this.selectable) 1 else 0)
    }

    override fun toString(): String {
        val str = ", tagElements="
        val str2 = ", selectable="
        return "TagConfig(title=" + title + str + tagElements + str2 + selectable + ")"
    }
}
