/*
 * Renders one comment-style feed item as a card by picking typed elements out of itemData.elements
 * by class and drawing each kind in a fixed order: header, author row with avatar and optional
 * menu, content text and media, profile cards, counters, a divider, action buttons, then footer
 * and replies. Taps are passed upward through onInteractionAction as an action name plus the
 * element's AppScriptInfo. Local UI state lives in remembered values: the avatar URL that is
 * swapped when loading fails, the menu's open flag and the text's expanded flag. Video playback is
 * controlled from outside through scopedIntroDescriptionUuid, which is compared with this item's
 * id.
 */
package feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ImageLoader.Companion.resolveUrl as imageUrl
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import o.DatabaseConfig.Companion.FeedImage
import o.ServiceLocator.eventProvider
import o.ServiceLocator.localization
import o.UpdateViewLoadingTime.initials

val FeedCommentGray = Color(0xFF9B9B9B)

/**
 * The opt-in is required by testTagsAsResourceId on the menu button. blockIdsToIgnore is checked
 * for this item and is also passed to every reply, and showHiddenLabel affects only the last
 * reply.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedComment(
    itemData: FeedItemData,
    onInteractionAction: (String, AppScriptInfo) -> Unit = { _, _ -> },
    onClickViewProfile: (LiveStreamEvent) -> Unit,
    scopedIntroDescriptionUuid: String?,
    showHiddenLabel: Boolean,
    blockIdsToIgnore: List<String>,
) {
    // Returning before the Column means an ignored block emits no layout at all, including its
    // padding, dividers and replies.
    if (itemData.blockId in blockIdsToIgnore) return

    // The outer vertical padding sits before the background, so it acts as a margin outside the
    // colored area. The top padding of 12dp comes after it, so it falls inside the color. The
    // color is resolved from the FEED_COMMENT block config with this item's overrides, with
    // ContrastModeColor.Background3 as the theme fallback.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(
                LocalFeedTheme.current.blockColor(
                    ThemeHelper.getInstance().blocksManager.getBlock(
                        BlockType.FEED_COMMENT,
                        LocalBlocksJson.current,
                        itemData.blockOverrides,
                    ),
                    "",
                    ContrastModeColor.Background3,
                ),
            )
            .padding(top = 12.dp)
            .fillMaxWidth(),
    ) {
        // Only the first header element is drawn, and any further header elements are ignored. The
        // same first-only rule applies to author, menu, content and footer elements.
        itemData.elements
            .filterIsInstance<FeedHeaderElement>()
            .firstOrNull()
            ?.let {
                FeedCommentHeader(it, onInteractionAction)
            }

        // Everything from here through the action buttons sits inside this let, so without an
        // author element the content, profiles, counters, inner divider and actions are not drawn.
        // The footer and replies are drawn regardless.
        itemData.elements
            .filterIsInstance<FeedAuthorElement>()
            .firstOrNull()
            ?.let { author ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With no picture the avatar is left out entirely, and the name column starts
                    // at the row's edge.
                    author.picture?.let { picture ->
                        var avatarUrl by remember(picture) { mutableStateOf(imageUrl(picture)) }

                        // For an anonymous author whose URL already points at the placeholder
                        // path, no request is built. FeedAvatar then receives a null painter
                        // together with the initials.
                        val avatarPainter = avatarUrl
                            .takeUnless { it.contains("icon.nophoto/file.png") && author.isAnonymous }
                            ?.let {
                                rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(avatarUrl)
                                        .listener(object : ImageRequest.Listener {
                                            override fun onStart(request: ImageRequest) {}

                                            override fun onCancel(request: ImageRequest) {}

                                            // Falls back to the placeholder picture when the avatar fails to load
                                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                                // Checking the path first means that once the
                                                // placeholder is in use, a failure of the
                                                // placeholder itself does not trigger another swap.
                                                // Anonymous authors are never swapped.
                                                if (!author.isAnonymous && !avatarUrl.contains("icon.nophoto/file.png")) {
                                                    avatarUrl = imageUrl("icon.nophoto/file.png", eventProvider(), false)
                                                }
                                            }
                                        })
                                        .transitionFactory(CrossfadeTransition.Factory())
                                        .build(),
                                )
                            }

                        FeedAvatar(
                            40.dp,
                            avatarPainter,
                            initials(author.name ?: ""),
                            isAnonymous = author.isAnonymous,
                            onClick = { onInteractionAction(author.action, author.appScriptInfo) },
                        )
                    }

                    // weight(1f) takes the width left over after the avatar, which pushes the
                    // optional menu button to the row's end. Because clickable comes before the
                    // padding, the 8dp start gap is also tappable.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onInteractionAction(author.action, author.appScriptInfo) }
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Three spans are built on one line: the bold name, then the normal-weight
                        // job title, then the bold company. Each of the last two is prefixed with
                        // a space only when it is non-empty, so name "Name", title "Lead" and an
                        // empty company give "Name Lead".
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = themeColor(
                                            LocalFeedTheme.current,
                                            Color.Black,
                                            ContrastModeColor.Foreground1,
                                            null,
                                        ),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    append(author.name ?: "")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = themeColor(
                                            LocalFeedTheme.current,
                                            Color.Black,
                                            ContrastModeColor.Foreground1,
                                            null,
                                        ),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                    ),
                                ) {
                                    append(author.profile?.jobTitle?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = themeColor(
                                            LocalFeedTheme.current,
                                            Color.Black,
                                            ContrastModeColor.Foreground1,
                                            null,
                                        ),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    append(author.profile?.company?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                                }
                            },
                        )

                        // The date uses a fixed gray rather than a theme color and is cut to one
                        // line with an ellipsis.
                        Text(
                            text = author.date ?: "",
                            style = TextStyle(
                                color = Color(0xFF7D8082),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    // The menu is looked up from the item's elements but is placed inside the
                    // author row, so it only appears alongside an author.
                    itemData.elements
                        .filterIsInstance<FeedMenuElement>()
                        .firstOrNull()
                        ?.let { menu ->
                            var menuExpanded by remember { mutableStateOf(false) }

                            // testTagsAsResourceId exposes the "menu" test tag as a view resource
                            // id, which UI automation tools can find. The 32dp box gives a larger
                            // touch target than the 16dp icon.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clickable { menuExpanded = true }
                                    .semantics { testTagsAsResourceId = true }
                                    .testTag("menu"),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = rememberAsyncImagePainter(imageUrl(menu.iconPath)),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                )

                                DropdownMenu(
                                    expanded = menuExpanded,
                                    onDismissRequest = { menuExpanded = false },
                                    offset = DpOffset(8.dp, 8.dp),
                                ) {
                                    // Every item reports the menu's shared actionName and differs
                                    // only in its own appScriptInfo.
                                    menu.items.forEach { item ->
                                        Text(
                                            text = item.label ?: "",
                                            modifier = Modifier
                                                .padding(8.dp)
                                                .clickable {
                                                    // The menu is closed before the callback runs, so it
                                                    // is already dismissed if the callback moves to
                                                    // another screen.
                                                    menuExpanded = false
                                                    onInteractionAction(menu.actionName, item.appScriptInfo)
                                                },
                                        )
                                    }
                                }
                            }
                        }
                }

                itemData.elements
                    .filterIsInstance<FeedContentElement>()
                    .firstOrNull()
                    ?.let { content ->
                        var isTextExpanded by remember(itemData.id) { mutableStateOf(content.isExpanded) }

                        val linkColor = Color(ThemeHelper.getInstance().linkColor)

                        // When collapsed, the text is cut to its first 200 characters and "..." is
                        // appended. For example, a 500-character text shows characters 1 to 200
                        // followed by "...".
                        HashtagText(
                            text = if (isTextExpanded) {
                                content.text ?: ""
                            } else {
                                "${(content.text ?: "").take(200)}..."
                            },
                            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                            linkColor = linkColor,
                            style = TextStyle(
                                color = themeColor(
                                    LocalFeedTheme.current,
                                    Color.Black,
                                    ContrastModeColor.Foreground1,
                                    null,
                                ),
                                fontSize = 14.sp,
                            ),
                            hashtags = content.hashtags,
                            onHashtagClick = { hashtag, position ->
                                content.hashtagEntities
                                    .firstOrNull { it.tag == hashtag && it.position == position }
                                    ?.appScriptInfo
                                    ?.let { onInteractionAction("feed_hashtag", it) }
                            },
                        )

                        // The expand link is shown only while collapsed. Tapping it switches to
                        // the full text, and the link then disappears.
                        if (!isTextExpanded) {
                            Text(
                                text = localization().translate("feed.text_expand"),
                                modifier = Modifier
                                    .clickable { isTextExpanded = true }
                                    .padding(start = 16.dp, top = 8.dp),
                                color = Color(ThemeHelper.getInstance().linkColor),
                                fontSize = 12.sp,
                            )
                        }

                        // A Box stacks its children, so when a video plays it is drawn over the
                        // image or the black placeholder in the same area.
                        Box(modifier = Modifier.fillMaxWidth()) {
                            content.image?.let {
                                FeedImage(it, content.videoUrl, content.mediaId, content.imageRatio)
                            }

                            // Black 16:9 placeholder for a video without a preview image
                            if (!content.videoUrl.isNullOrEmpty() && content.image.isNullOrEmpty()) {
                                Box(
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .background(Color.Black)
                                        .fillMaxWidth()
                                        .aspectRatio(16f / 9f),
                                )
                            }

                            // Playing is true only when the externally chosen uuid equals this
                            // item's id. Every other item shows just its image or placeholder.
                            val isVideoPlaying by derivedStateOf { scopedIntroDescriptionUuid == itemData.id }

                            // FeedVideo is composed only while playing, so it leaves the
                            // composition as soon as the scoped uuid moves to another item.
                            content.videoUrl
                                ?.takeIf { isVideoPlaying }
                                ?.let {
                                    FeedVideo(isVideoPlaying, itemData.id, it, content.mediaId, onClickViewProfile)
                                }
                        }
                    }

                // Unlike the single content element, every profile element gets its own fixed 64dp
                // card, drawn in list order.
                itemData.elements
                    .filterIsInstance<FeedProfileElement>()
                    .forEach { profile ->
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(64.dp)
                                .clickable { onInteractionAction(profile.action, profile.appScriptInfo) }
                                .background(
                                    colorResource(2131099807).copy(alpha = 0.75f),
                                    RoundedCornerShape(8.dp),
                                )
                                .padding((FeedSpacing / 2f).dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A null or empty picture leaves out the 48dp image, so the title
                            // column then starts at the card's inner edge.
                            profile.picture
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    Image(
                                        painter = rememberAsyncImagePainter(imageUrl(it)),
                                        contentDescription = null,
                                        modifier = Modifier.size(48.dp),
                                    )
                                }

                            Column {
                                // The title and date are each skipped when null or empty. A card
                                // with neither still keeps its 64dp height.
                                profile.title
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        Text(
                                            text = it,
                                            fontSize = 16.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }

                                profile.date
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        // The raw date string goes through DateHelper.format
                                        // before it is shown.
                                        Text(
                                            text = DateHelper.format(it),
                                            fontSize = 12.sp,
                                        )
                                    }
                            }
                        }
                    }

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // All counters share one row and one bold style, using
                    // ContrastModeColor.Foreground2 with a gray fallback.
                    itemData.elements
                        .filterIsInstance<FeedCounterElement>()
                        .forEach {
                            FeedCounter(
                                it,
                                onInteractionAction,
                                TextStyle(
                                    color = themeColor(
                                        LocalFeedTheme.current,
                                        Color(0xFF7D8082),
                                        ContrastModeColor.Foreground2,
                                        null,
                                    ),
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                }

                // This divider is themed with ContrastModeColor.Background5, unlike the final
                // divider of the card, which uses a fixed color.
                Divider(
                    color = themeColor(
                        LocalFeedTheme.current,
                        Color(0xFFDDDDDD),
                        ContrastModeColor.Background5,
                        null,
                    ),
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                )

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each action element becomes a button in one row, and every button receives
                    // the same callback.
                    itemData.elements
                        .filterIsInstance<FeedActionElement>()
                        .forEach {
                            FeedActionButton(it, onInteractionAction)
                        }
                }
            }

        // The footer sits outside the author block, so it is drawn even when there is no author
        // element.
        itemData.elements
            .filterIsInstance<FeedFooterElement>()
            .firstOrNull()
            ?.let {
                FeedFooter(it, onInteractionAction)
            }

        // The replies are collected first so that lastIndex is known before the loop starts.
        val replies = itemData.elements
            .filterIsInstance<FeedReplyElement>()
            .toList()

        // The hidden label is requested only for the final reply. For example, with three replies
        // and showHiddenLabel true, only index 2 gets it. Metadata and the ignore list are
        // forwarded unchanged to each reply.
        replies.forEachIndexed { index, reply ->
            FeedReply(
                reply,
                onInteractionAction,
                showHiddenLabel = showHiddenLabel && index == replies.lastIndex,
                metadata = itemData.metadata,
                blockIdsToIgnore = blockIdsToIgnore,
            )
        }

        // This divider closes the whole card below the replies and always uses a fixed light gray.
        Divider(
            color = Color(0xFFDDDDDD),
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
