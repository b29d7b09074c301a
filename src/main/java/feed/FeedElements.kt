package feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ImageLoader.Companion.resolveUrl as imageUrl
import app.NavigationThemeColorProvider
import app.ThemeColorProvider
import coil.compose.rememberAsyncImagePainter
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.NetworkUtils
import common.VideoPlayerView
import o.PlaybackRepository
import java.text.DateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

// The composables and helpers that FeedComment (FeedCommentComposable.kt) calls and no other file
// holds, written from its calls: each draws the element it is given and runs its action on a tap.

/** The theme colours the feed's items draw with. */
val LocalFeedTheme = staticCompositionLocalOf<ThemeColorProvider> { NavigationThemeColorProvider() }

/** The theme of the nav doc the feed stands in, whose block styles the items read; null for none. */
val LocalBlocksJson = staticCompositionLocalOf<JsonNode?> { null }

/** The feed's horizontal margin, in dp. */
const val FeedSpacing = 16f

/** The colour of a block's theme entry [key], or the contrast rules' [type] colour in contrast mode. */
fun ThemeColorProvider.blockColor(blockTheme: JsonNode, key: String, type: ContrastModeColor): Color =
    themeColor(blockTheme, key, type)

/** The contrast rules' [type] colour where they apply (only in dark mode when [darkOnly]), else [defaultColor]. */
fun themeColor(theme: ThemeColorProvider, defaultColor: Color, type: ContrastModeColor, darkOnly: Boolean?): Color =
    theme.contrastColor(defaultColor, type, darkOnly ?: false)

object DateHelper {
    /** An ISO-8601 date as the device's medium date and short time; other text as it is. */
    fun format(date: String): String = try {
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date.from(OffsetDateTime.parse(date).toInstant()))
    } catch (e: DateTimeParseException) {
        date
    }
}

@Composable
fun FeedCommentHeader(header: FeedHeaderElement, onInteractionAction: (String, AppScriptInfo) -> Unit) =
    FeedActionText(header.text, Modifier.clickable { onInteractionAction(header.action, header.appScriptInfo) }
        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp))

/** A header's or footer's small grey line of text, tapped through [modifier]. */
@Composable
private fun FeedActionText(text: String?, modifier: Modifier) {
    Text(text = text ?: "", modifier = modifier, color = FeedCommentGray, fontSize = 12.sp)
}

/** The author's picture in a circle; without one, the initials (none for an anonymous author). */
@Composable
fun FeedAvatar(size: Dp, painter: Painter?, initials: String, isAnonymous: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(FeedCommentGray).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (painter != null) {
            Image(painter = painter, contentDescription = null, modifier = Modifier.size(size))
        } else if (!isAnonymous) {
            Text(text = initials, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** The item's video, played through the list's one controller, and its analytics event when it starts. */
@Composable
fun FeedVideo(isVideoPlaying: Boolean, itemId: String, videoUrl: String, mediaId: String?, onVideoEvent: (LiveStreamEvent) -> Unit) {
    AndroidView(
        factory = { context -> VideoPlayerView(context) },
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().aspectRatio(16f / 9f),
        update = { view ->
            PlaybackRepository.getInstance()?.controller?.let { controller ->
                controller.setMedia(videoUrl)
                controller.playWhenReady = isVideoPlaying
                view.setController(controller)
            }
        },
    )
    LaunchedEffect(itemId, isVideoPlaying) {
        if (isVideoPlaying) {
            onVideoEvent(LiveStreamEvent(mediaId ?: itemId, "video", network = LiveStreamEvent.NetworkInfo(NetworkUtils.getNetworkType())))
        }
    }
}

/** The text with each of [hashtags] in [linkColor]; a tap on one reports it with its position in the text. */
@Composable
fun HashtagText(
    text: String,
    modifier: Modifier,
    linkColor: Color,
    style: TextStyle,
    hashtags: List<String>,
    onHashtagClick: (String, Int) -> Unit,
) {
    val annotated = remember(text, hashtags, linkColor) {
        buildAnnotatedString {
            append(text)
            hashtags.filter { it.isNotEmpty() }.forEach { tag ->
                var start = text.indexOf(tag)
                while (start >= 0) {
                    addStyle(SpanStyle(color = linkColor), start, start + tag.length)
                    addStringAnnotation("hashtag", tag, start, start + tag.length)
                    start = text.indexOf(tag, start + tag.length)
                }
            }
        }
    }
    ClickableText(text = annotated, modifier = modifier, style = style) { offset ->
        annotated.getStringAnnotations("hashtag", offset, offset).firstOrNull()?.let { onHashtagClick(it.item, it.start) }
    }
}

@Composable
fun FeedCounter(counter: FeedCounterElement, onInteractionAction: (String, AppScriptInfo) -> Unit, style: TextStyle) {
    Text(
        text = counter.label,
        modifier = Modifier.clickable { onInteractionAction(counter.action, counter.appScriptInfo) }.padding(end = 12.dp),
        style = style,
        fontSize = 12.sp,
    )
}

@Composable
fun FeedActionButton(action: FeedActionElement, onInteractionAction: (String, AppScriptInfo) -> Unit) {
    Row(
        modifier = Modifier.clickable { onInteractionAction(action.action, action.appScriptInfo) }.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        action.iconPath?.takeIf { it.isNotEmpty() }?.let {
            Image(rememberAsyncImagePainter(imageUrl(it)), null, Modifier.padding(end = 4.dp).size(16.dp))
        }
        Text(text = action.label ?: "", color = FeedCommentGray, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun FeedFooter(footer: FeedFooterElement, onInteractionAction: (String, AppScriptInfo) -> Unit) =
    FeedActionText(footer.text, Modifier.clickable { onInteractionAction(footer.action, footer.appScriptInfo) }
        .padding(start = 16.dp, top = 12.dp, end = 16.dp))

/**
 * A reply: its author's picture, name and text; a tap runs its action with the item's [metadata] in
 * the script's params, as the feed's links carry theirs. A reply whose block is ignored shows nothing.
 */
@Composable
fun FeedReply(
    reply: FeedReplyElement,
    onInteractionAction: (String, AppScriptInfo) -> Unit,
    showHiddenLabel: Boolean,
    metadata: Any?,
    blockIdsToIgnore: List<String>,
) {
    if (reply.blockId in blockIdsToIgnore) return
    Row(
        modifier = Modifier
            .clickable {
                val info = AppScriptInfo.clone(reply.appScriptInfo)
                if (metadata != null) info.params = info.cloneParams().also { it["metadata"] = metadata }
                onInteractionAction(reply.action, info)
            }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
    ) {
        reply.picture?.takeIf { it.isNotEmpty() }?.let {
            Image(rememberAsyncImagePainter(imageUrl(it)), null, Modifier.size(32.dp).clip(CircleShape))
        }
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = reply.name ?: "", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(text = reply.text ?: "", fontSize = 14.sp)
        }
    }
    if (showHiddenLabel) {
        Text(text = reply.hiddenLabel ?: "", modifier = Modifier.padding(start = 16.dp, top = 8.dp), color = FeedCommentGray, fontSize = 12.sp)
    }
}
