package feed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

// The feed item that FeedComment (FeedCommentComposable.kt) draws, written from its uses there: the
// item and its elements. Each clickable element names its action and the script it runs.

/** One feed item: its block (and that block's theme overrides), its elements and its metadata. */
data class FeedItemData(
    val id: String,
    val blockId: String,
    val blockOverrides: JsonNode?,
    val elements: List<FeedElement>,
    val metadata: Any?,
)

sealed interface FeedElement

/** The line above the author ("X replied"), tapped to run its action. */
data class FeedHeaderElement(val text: String?, val action: String, val appScriptInfo: AppScriptInfo) : FeedElement

/** The author's job title and company. */
data class FeedAuthorProfile(val jobTitle: String?, val company: String?)

data class FeedAuthorElement(
    val name: String?,
    val picture: String?,
    val isAnonymous: Boolean,
    val profile: FeedAuthorProfile?,
    val date: String?,
    val action: String,
    val appScriptInfo: AppScriptInfo,
) : FeedElement

/** The author row's menu: its icon and its items, each of which runs [actionName] with its own script. */
data class FeedMenuElement(val iconPath: String?, val actionName: String, val items: List<Item>) : FeedElement {
    data class Item(val label: String?, val appScriptInfo: AppScriptInfo)
}

/** A hashtag found at [position] in the text, with the script its tap runs. */
data class FeedHashtag(val tag: String, val position: Int, val appScriptInfo: AppScriptInfo?)

data class FeedContentElement(
    val text: String?,
    val isExpanded: Boolean,
    val hashtags: List<String>,
    val hashtagEntities: List<FeedHashtag>,
    val image: String?,
    val imageRatio: Float?,
    val videoUrl: String?,
    val mediaId: String?,
) : FeedElement

/** A card of a profile the post names (a session, a speaker…). */
data class FeedProfileElement(
    val picture: String?,
    val title: String?,
    val date: String?,
    val action: String,
    val appScriptInfo: AppScriptInfo,
) : FeedElement

/** A count under the post ("3 likes"). */
data class FeedCounterElement(val label: String, val action: String, val appScriptInfo: AppScriptInfo) : FeedElement

/** A button of the post's action row (like, comment…). */
data class FeedActionElement(val label: String?, val iconPath: String?, val action: String, val appScriptInfo: AppScriptInfo) : FeedElement

/** The line under the post ("See all 12 comments"). */
data class FeedFooterElement(val text: String?, val action: String, val appScriptInfo: AppScriptInfo) : FeedElement

/** A reply shown under the post; the last one can show the hidden-replies label. */
data class FeedReplyElement(
    val blockId: String,
    val name: String?,
    val picture: String?,
    val text: String?,
    val hiddenLabel: String?,
    val action: String,
    val appScriptInfo: AppScriptInfo,
) : FeedElement
