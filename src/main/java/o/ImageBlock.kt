/*
 * Holds the data of an image content block and hands its id and theme to ContentSection along with
 * an empty status sequence. Equality, hashing and the string form all cover the same six fields.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence
import o.ContentSection

class ImageBlock(
    id: String,
    theme: JsonNode,
    imageUrl: String?,
    contentDescription: String?,
    title: String?,
    actions: List<Action>?
) : ContentSection(
    id,
    emptySequence<ActionItem>(), // Image blocks don't have statuses
    theme
) {
    override val id: String = id
    override val theme: JsonNode = theme
    val imageUrl: String? = imageUrl
    val contentDescription: String? = contentDescription
    val title: String? = title
    val actions: List<Action>? = actions

    /**
     * Two blocks are equal only when all six fields match; a null field matches only null, and
     * actions compare as lists.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is ImageBlock &&
        id == other.id &&
        theme == other.theme &&
        imageUrl == other.imageUrl &&
        contentDescription == other.contentDescription &&
        title == other.title &&
        actions == other.actions)

    /**
     * Mixes the same fields as equals with multiplier 31, each null field adding 0, so equal
     * blocks always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ImageBlock(id=$id, theme=$theme, imageUrl=$imageUrl, contentDescription=$contentDescription, title=$title, actions=$actions)"

}
