package blocks

import cardelements.createElementContext
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.Action
import o.ActionItem
import o.ContentSection

// The elements of the feed's element model that BlockElementMapper names and no other file holds
// (written from the mapper's calls): one per block type it maps, and the moderator's actions.

/** A block the feed does not draw: the first commit's o.RumInterceptor (an element of its own random id, with no data). */
typealias UnsupportedBlockElement = o.RumInterceptor

/** A feed topic: its elements (author, message, attachments, buttons…). */
class TopicBlockElement(
    override val id: String,
    override val data: Sequence<ActionItem>,
    override val theme: JsonNode,
    val action: AppScriptInfo?,
    val readOnly: Boolean,
) : ContentSection(id, data, theme)

class SeparatorBlockElement(override val id: String, override val theme: JsonNode) : ContentSection(id, emptySequence(), theme)

class EmptyStateBlockElement(
    override val id: String,
    override val theme: JsonNode,
    val imageUrl: String?,
    val text: String?,
    val appScript: AppScriptInfo?,
) : ContentSection(id, emptySequence(), theme)

class ListHeaderBlockElement(
    override val id: String,
    override val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?,
) : ContentSection(id, emptySequence(), theme)

class ListRowBlockElement(
    override val id: String,
    override val theme: JsonNode,
    val subtitle: String?,
    val title: String?,
    val imageUrl: String?,
    val actions: List<Action>?,
) : ContentSection(id, emptySequence(), theme)

/** One of a moderator's actions on a post (hide, pin…), shown selected when in force. */
data class FeedModeratorAction(val label: String?, val iconUrl: String?, val isSelected: Boolean, val action: AppScriptInfo?)

class FeedModeratorActionsElement(val actions: List<FeedModeratorAction>) : ActionItem(java.util.UUID.randomUUID().toString())

/** A card's element, as the card element context the feed draws. */
object CardElementToBlock {
    fun convert(element: com.prirero.android.cardblock.elements.CardElementImpl<*>, includeData: Boolean) =
        element.createElementContext(includeData)
}
