/*
 * A content section with no child items that holds only an id and a theme, and compares, hashes
 * and prints itself by those two values.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import o.ContentSection

public class SeparatorBlock(
  override val id: String,
  override val theme: JsonNode,
) : ContentSection(id, emptySequence(), theme) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SeparatorBlock) return false
    return id == other.id && theme == other.theme
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + theme.hashCode()
    return result
  }

  override fun toString(): String {
    return "SeparatorBlock(id=$id, theme=$theme)"
  }
}
