/*
 * Converts block models into the display elements that feed and card screens show. toBlockElement
 * picks a builder by block type, and feed builders assemble ActionItem lists that come back as
 * Sequences in insertion order. The lists hold author, message or topic, supplementary,
 * attachment, nested inline, menu and toolbar items. Text fields of image, empty-state, list
 * header and list row blocks pass through renderIfNeeded, which applies TemplateRenderer unless
 * the block's data source opts out. Both toFeedElements overloads first null-check their actions
 * argument, using a parameter name that decode builds at run time through reflective helpers whose
 * method names come from methodName.
 */
package blocks

import o.TemplateRenderer
import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import kotlin.jvm.internal.Intrinsics
import o.ContentSection
import o.ActionItem
import o.CardBlock as CardBlockElement
import feed.TextBlock as TextBlockElement
import o.ImageBlock
import app.CommentBlock as CommentBlockElement
import o.Author as FeedAuthorElement
import feed.FeedInfo as FeedChannelInfo
import feed.Link as FeedLink
import feed.Topic as FeedTopicElement
import core.Message as FeedMessageElement
import app.Supplementary as FeedSupplementaryElement
import o.InlineBlock as FeedInlineElement
import o.LoadMoreAction as FeedLoadPreviousElement
import o.FooterBlockElement as FeedFooterBlockButton
import o.FooterAction as FeedFooterActionButton
import ui.ContextualMenu as FeedContextMenuElement
import o.Attachment as FeedAttachmentElement

/**
 * Holds no instance state; every member lives in the companion object.
 */
class BlockElementMapper {

    companion object {

        /**
         * Byte deltas that methodName adds one at a time to its running value, reading from index
         * offset*4+4 onward; a one-character name reads none of them.
         */
        @JvmField
        val methodNameBytes = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 110

        /**
         * keyChar, keyLong and keyInt are each XORed with the same 64-bit constant and then
         * narrowed, and the results are folded into every output character in the last step of
         * decode's loop.
         */
        private const val keyChar = '\uc996'

        private const val keyLong = 9038095777468325326L

        private const val keyInt = 1173691854

        /**
         * Maps a block to its element; a missing type and the unsupported types map to an empty element.
         */
        @JvmStatic
        fun toBlockElement(
            block: BlockInfo<*, *>,
            readOnly: Boolean,
            requestLabel: List<String>
        ): ContentSection = when (block.blockType) {
            // A block with no type has nothing to map, so it yields an empty element instead of
            // failing.
            null -> UnsupportedBlockElement()
            // The items come from commentElements. The block action is taken only when the actions
            // object is a MultipleActionBlockData Actions and is null otherwise. The author id is
            // passed through as stored.
            BlockType.FEED_COMMENT -> CommentBlockElement(
                block.id,
                commentElements(block, readOnly),
                block.embeddedBlockData.blockTheme,
                (block.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                readOnly,
                block.authorId
            )
            // Card blocks go to toCardElement, which converts each child with the same readOnly
            // flag.
            BlockType.CARD -> toCardElement(block, readOnly)
            // Topic blocks are built like comment blocks but without an author id; their items
            // come from topicElements.
            BlockType.FEED_TOPIC -> TopicBlockElement(
                block.id,
                topicElements(block, readOnly),
                block.embeddedBlockData.blockTheme,
                (block.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                readOnly
            )
            // Inline feed blocks are not mapped at this level; they are built only by
            // toInlineElement, when nested inside comment, topic or inline content.
            BlockType.FEED_INLINE -> UnsupportedBlockElement()
            BlockType.TEXT -> toTextElement(block)
            BlockType.IMAGE -> toImageElement(block)
            BlockType.EMPTY_STATE -> toEmptyStateElement(block)
            BlockType.LIST_HEADER -> toListHeaderElement(block)
            BlockType.SEPARATOR -> toSeparatorElement(block)
            BlockType.LIST_ROW -> toListRowElement(block)
            // These types have no builder here and each yields an empty element. Because the when
            // is used as an expression over BlockType, listing them keeps it exhaustive, so a new
            // enum constant will not compile until it is placed in a branch.
            BlockType.BANNER_IMAGE,
            BlockType.LIST,
            BlockType.SLIDER,
            BlockType.EDIT_TEXT,
            BlockType.TOGGLE,
            BlockType.ATTACHMENT,
            BlockType.MEETING,
            BlockType.SELECT,
            BlockType.UNKNOWN,
            BlockType.CONFIG -> UnsupportedBlockElement()
        }

        /**
         * Appends time, company and position, each only when non-null and non-empty, in that
         * order. A separator goes between a present field and the next present one. For example,
         * with time and position set but no company, the result is the time, one separator, then
         * the position.
         */
        private fun commentSubtitle(feedComment: CommentContent): String {
            val builder = StringBuilder()

            if (!feedComment.time.isNullOrEmpty()) {
                builder.append(feedComment.time)
            }
            if (!feedComment.time.isNullOrEmpty() && !feedComment.company.isNullOrEmpty()) {
                builder.append("")
            }
            if (!feedComment.company.isNullOrEmpty()) {
                builder.append(feedComment.company)
            }
            // The separator before position needs either earlier field to have been written, so a
            // lone position is appended with nothing before it.
            if ((!feedComment.company.isNullOrEmpty() || !feedComment.time.isNullOrEmpty()) &&
                !feedComment.position.isNullOrEmpty()
            ) {
                builder.append("")
            }
            if (!feedComment.position.isNullOrEmpty()) {
                builder.append(feedComment.position)
            }

            return builder.toString()
        }

        /**
         * Renders the value unless the block's data source says its response must not be rendered.
         */
        private fun renderIfNeeded(
            content: BlockInfo<*, *>,
            value: String
        ): String {
            // A block without a data source is rendered; only a data source whose
            // shouldRenderResponse returns false gets the raw value back.
            val dataSource = content.dataSource
            if (dataSource != null && !dataSource.shouldRenderResponse()) {
                return value
            }
            // A new RenderValues is built on every call, so each field is rendered on its own.
            return TemplateRenderer.render(value, RenderValues())
        }

        private fun toImageElement(content: BlockInfo<*, *>): ImageBlock {
            // The unchecked cast relies on toBlockElement sending only IMAGE blocks here; any
            // other BlockInfo subtype throws ClassCastException.
            val typedContent = content as ImageBlockInfo
            val blockData = typedContent.embeddedBlockData

            // The image URI and the title go through renderIfNeeded, while the content description
            // is passed as stored.
            return ImageBlock(
                typedContent.id,
                blockData.blockTheme,
                renderIfNeeded(content, blockData.content.imageUri),
                blockData.content.contentDescription,
                renderIfNeeded(content, blockData.content.titleText),
                blockData.actions
            )
        }

        /**
         * A separator carries only its id and theme, so nothing is rendered.
         */
        private fun toSeparatorElement(content: BlockInfo<*, *>) =
            SeparatorBlockElement(
                content.id,
                content.embeddedBlockData.blockTheme
            )

        private fun toEmptyStateElement(content: BlockInfo<*, *>): EmptyStateBlockElement {
            val typedContent = content as EmptyStateBlockInfo

            val blockData = typedContent.embeddedBlockData

            // The image URL and the title are both rendered; the block action is null when the
            // block has no actions object.
            return EmptyStateBlockElement(
                typedContent.id,
                blockData.blockTheme,
                renderIfNeeded(content, blockData.content.imageUrl),
                renderIfNeeded(content, blockData.content.titleText),
                blockData.actions?.blockAction
            )
        }

        private fun toListHeaderElement(content: BlockInfo<*, *>): ListHeaderBlockElement {
            val typedContent = content as ListHeaderBlockInfo
            val blockData = typedContent.embeddedBlockData

            // Only the title is rendered; the subtitle is passed unchanged.
            return ListHeaderBlockElement(
                typedContent.id,
                blockData.blockTheme,
                renderIfNeeded(content, blockData.content.titleText),
                blockData.content.subtitle,
                blockData.actions?.blockAction
            )
        }

        private fun toListRowElement(content: BlockInfo<*, *>): ListRowBlockElement {
            val typedContent = content as ListRowBlockInfo
            val blockData = typedContent.embeddedBlockData
            val blockId = typedContent.id
            val values = blockData.blockTheme

            // Subtitle, title and right image URI are rendered in this argument order, and the
            // whole actions object is passed on rather than one block action.
            return ListRowBlockElement(
                blockId,
                values,
                renderIfNeeded(content, blockData.content.subtitleText),
                renderIfNeeded(content, blockData.content.titleText),
                renderIfNeeded(content, blockData.content.rightImageUri),
                blockData.actions
            )
        }

        /**
         * Unlike the other simple block builders, this one passes every text field as stored, with
         * no renderIfNeeded step.
         */
        private fun toTextElement(content: BlockInfo<*, *>) =
            run {
                val typedContent = content as TextBlockInfo
                val blockData = typedContent.embeddedBlockData
                val textContent = blockData.content

                TextBlockElement(
                    typedContent.id,
                    blockData.blockTheme,
                    textContent.bodyText,
                    textContent.subtitleText,
                    textContent.titleImageUri,
                    textContent.leftImageUri,
                    textContent.rightImageUri,
                    blockData.actions
                )
            }

        @JvmStatic
        fun toCardElement(
            content: BlockInfo<*, *>,
            readOnly: Boolean
        ): CardBlockElement {
            // A block that is not a CardBlockInfo, or whose data has no elements, yields an empty
            // child list.
            val children = (content as? CardBlockInfo)
                ?.embeddedBlockData
                ?.elements
                ?: emptyList()

            return CardBlockElement(
                content.id,
                children.map {
                    // Each child is converted with the caller's readOnly flag, and the finished
                    // list is then exposed as a Sequence.
                    CardElementToBlock.convert(it, readOnly)
                }.asSequence(),
                content.embeddedBlockData.blockTheme,
                (content.embeddedBlockData as? CardBlockData)
                    ?.cardBlockAction
                    ?.let {
                        // When the card data has an action, a new Jackson ObjectMapper turns its
                        // params into a Map<String, Any> that is joined with the action path. For
                        // example, params {"id": 7} become a map with key "id" and an Integer
                        // value. The anonymous TypeReference keeps the generic map type that
                        // erasure would otherwise drop.
                        AppScriptInfo.fromPathAndParams(
                            it.actionPath,
                            ObjectMapper().convertValue(
                                it.actionParams,
                                object : TypeReference<Map<String, Any>>() {}
                            )
                        )
                    }
            )
        }

        /**
         * Items are produced only when the content is a CommentContent and the actions are a
         * MultipleActionBlockData Actions; if either check fails, the result is an empty sequence.
         * The caller's readOnly flag arrives here as mainFeed.
         */
        private fun commentElements(content: BlockInfo<*, *>, mainFeed: Boolean): Sequence<ActionItem> =
            (content.embeddedBlockData.content as? CommentContent)
                ?.let {
                    (content.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions)
                        ?.let { commentActions ->
                            toFeedElements(it, commentActions, mainFeed)
                        }
                }
                ?: emptySequence()

        /**
         * Topic counterpart of commentElements: a content or actions object of another type yields
         * no items.
         */
        private fun topicElements(content: BlockInfo<*, *>, mainFeed: Boolean): Sequence<ActionItem> =
            (content.embeddedBlockData.content as? TopicContent)
                ?.let {
                    (content.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions)
                        ?.let { topicActions ->
                            toFeedElements(it, topicActions, mainFeed)
                        }
                }
                ?: emptySequence()

        /**
         * Items are added in a fixed order: author, message, supplementary, inline blocks and
         * attachments. Then come the context menu, footer block buttons, footer action buttons and
         * moderator actions. With a null comment, only the items derived from actions are
         * produced.
         */
        @JvmStatic
        fun toFeedElements(
            feedComment: CommentContent?,
            actions: MultipleActionBlockData<CommentContent>.Actions,
            mainFeed: Boolean
        ): Sequence<ActionItem> {
            // decode writes its result into this one-slot array, and the null check below reads
            // its parameter name from there.
            val decoded = arrayOfNulls<Any>(1)
            decode(
                TextUtils.indexOf("", '0', 0, 0) + 1463294286,
                charArrayOf(),
                charArrayOf(),
                Color.alpha(0).toChar(),
                charArrayOf(),
                decoded
            )
            // Throws before any item is built if actions is null, which only a Java caller can
            // cause.
            Intrinsics.checkNotNullParameter(actions, (decoded[0] as String).intern())

            val contentBlocks = mutableListOf<ActionItem>()

            if (feedComment != null) {
                // An author row needs at least an avatar or a title. Its subtitle comes from
                // commentSubtitle, and its channel from feedChannel when that is present.
                if (feedComment.avatarUrl != null || feedComment.titleText != null) {
                    contentBlocks.add(
                        FeedAuthorElement(
                            feedComment.avatarUrl,
                            feedComment.titleText,
                            commentSubtitle(feedComment),
                            feedComment.feedChannel?.let {
                                FeedChannelInfo(it.preposition, it.name)
                            },
                            mainFeed,
                            actions.feedProfile
                        )
                    )
                }

                // A message item needs text, an image or a video; with none of them the comment
                // has no message row.
                if (feedComment.message != null || feedComment.commentImageUrl != null || feedComment.videoUrl != null) {
                    // A 150-character message is shown in full, while a 250-character one is shown
                    // in full only if isShowFullText is set. A null message counts as length 0.
                    val showFullText = feedComment.isShowFullText || (feedComment.message ?: "").length <= 200
                    // Only ratios above 1.0 are kept: 1.5 stays 1.5f, while 0.8 or exactly 1.0
                    // falls back to 1.0f.
                    val aspectRatio = feedComment.imageAspectRatio.takeIf { it.toDouble() > 1.0 }
                    val imageAspectRatio = (aspectRatio?.toDouble() ?: 1.0).toFloat()
                    // For each link, the result of AppScriptInfo.clone on the shared links action
                    // gets params with "text" set to the link label and "metadata" added only when
                    // present. When there is no links action, the link has a null action.
                    val links = (feedComment.links ?: emptyList()).map { text ->
                        FeedLink(
                            text.label,
                            text.startIndex,
                            actions.links?.let { linksAction ->
                                AppScriptInfo.clone(linksAction).also { info ->
                                    val params = (info.params ?: emptyMap()).toMutableMap()
                                    params["text"] = text.label
                                    val metadata = text.metadata
                                    if (metadata != null) {
                                        params["metadata"] = metadata
                                    }
                                    info.params = params
                                }
                            }
                        )
                    }
                    contentBlocks.add(
                        FeedMessageElement(
                            feedComment.message,
                            showFullText,
                            feedComment.commentImageUrl,
                            imageAspectRatio,
                            feedComment.videoUrl,
                            feedComment.videoId,
                            links
                        )
                    )
                }

                // Comment content must also be a TopLevelFeedContent, or the cast throws; the
                // supplementary and attachment builders read fields of that type.
                val topLevelContent = feedComment as TopLevelFeedContent
                toSupplementaryElement(topLevelContent, actions)?.let { contentBlocks.add(it) }
                // Nested inline blocks are mapped recursively, and mapNotNull drops any whose
                // content is null.
                contentBlocks.addAll(
                    feedComment.inlineBlocks.mapNotNull { toInlineElement(it, mainFeed, it.authorId) }
                )
                contentBlocks.addAll(toAttachmentElements(topLevelContent))
            }

            // Only comments get a context menu item; the topic overload never adds one.
            toContextMenuElement(actions)?.let { contentBlocks.add(it) }
            contentBlocks.addAll(toFooterBlockButtons(actions))
            contentBlocks.addAll(toFooterActionButtons(actions))
            toModeratorActionsElement(actions)?.let { contentBlocks.add(it) }

            // The list is fully built before it is wrapped, so iterating the sequence does no
            // further mapping work.
            return contentBlocks.asSequence()
        }

        /**
         * Topic counterpart of the comment builder. The order differs: attachments come before
         * inline blocks, and no context menu is added.
         */
        @JvmStatic
        fun toFeedElements(
            topic: TopicContent?,
            actions: MultipleActionBlockData<TopicContent>.Actions,
            mainFeed: Boolean
        ): Sequence<ActionItem> {
            // As in the comment overload, decode supplies the parameter name that the null check
            // uses.
            val decoded = arrayOfNulls<Any>(1)
            decode(
                1463294284 - TextUtils.lastIndexOf("", '0', 0, 0),
                charArrayOf(),
                charArrayOf(),
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                charArrayOf(),
                decoded
            )
            Intrinsics.checkNotNullParameter(actions, (decoded[0] as String).intern())

            val contentBlocks = mutableListOf<ActionItem>()

            if (topic != null) {
                // A topic item needs a title or a description, and showFullText applies the
                // 200-character rule to the description.
                if (topic.titleText != null || topic.description != null) {
                    val location = topic.feedChannel?.let {
                        FeedChannelInfo(it.preposition, it.name)
                    }
                    val showFullText = topic.isShowFullText || (topic.description ?: "").length <= 200
                    val aspectRatio = topic.imageAspectRatio.takeIf { it.toDouble() > 1.0 }
                    val imageAspectRatio = (aspectRatio?.toDouble() ?: 1.0).toFloat()
                    val links = (topic.links ?: emptyList()).map { text ->
                        FeedLink(
                            text.label,
                            text.startIndex,
                            actions.links?.let { linksAction ->
                                AppScriptInfo.clone(linksAction).also { info ->
                                    val params = (info.params ?: emptyMap()).toMutableMap()
                                    params["text"] = text.label
                                    val metadata = text.metadata
                                    if (metadata != null) {
                                        params["metadata"] = metadata
                                    }
                                    info.params = params
                                }
                            }
                        )
                    }
                    // Unlike the comment message, the topic item also carries the actions' block
                    // action.
                    contentBlocks.add(
                        FeedTopicElement(
                            topic.titleText,
                            topic.description,
                            location,
                            showFullText,
                            topic.time,
                            topic.imageUrl,
                            imageAspectRatio,
                            topic.videoUrl,
                            topic.videoId,
                            links,
                            actions.blockAction
                        )
                    )
                }

                // Topic content must also be a TopLevelFeedContent, or the cast throws.
                val topLevelContent = topic as TopLevelFeedContent
                toSupplementaryElement(topLevelContent, actions)?.let { contentBlocks.add(it) }
                contentBlocks.addAll(toAttachmentElements(topLevelContent))
                contentBlocks.addAll(
                    topic.inlineBlocks.mapNotNull { toInlineElement(it, mainFeed, it.authorId) }
                )
            }

            // Toolbar buttons and moderator actions are appended whether or not the topic is null.
            contentBlocks.addAll(toFooterBlockButtons(actions))
            contentBlocks.addAll(toFooterActionButtons(actions))
            toModeratorActionsElement(actions)?.let { contentBlocks.add(it) }

            return contentBlocks.asSequence()
        }

        /**
         * Builds one inline block from an optional load-previous item, author, message, footer
         * buttons and then its own nested inline blocks, all wrapped in one FeedInlineElement. It
         * recurses through inlineContent.inlineBlocks and returns null only when the content is
         * null.
         */
        @JvmStatic
        fun toInlineElement(
            content: InlineBlockInfo,
            mainFeed: Boolean,
            authorId: String?
        ): FeedInlineElement? {
            val contentBlocks = mutableListOf<ActionItem>()

            // A null content returns null, so the callers' mapNotNull leaves this block out.
            val inlineContent = content.embeddedBlockData.content as InlineContent? ?: return null
            val inlineActions = content.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions

            // Load-previous needs both a loadPrevious action and a non-empty previousPage.
            val showLoadPrevious = inlineActions?.loadPrevious != null && !inlineContent.previousPage.isNullOrEmpty()
            if (showLoadPrevious && inlineActions != null) {
                val loadPreviousAction = inlineActions.loadPrevious
                if (loadPreviousAction != null) {
                    // The params come from cloneParams with "page" set to previousPage, and the
                    // map is then assigned back onto the loadPrevious action held by
                    // inlineActions. For example, previousPage "p2" gives params["page"] = "p2".
                    val params = loadPreviousAction.cloneParams()
                    params["page"] = inlineContent.previousPage
                    loadPreviousAction.params = params
                    contentBlocks.add(
                        FeedLoadPreviousElement(inlineActions.loadPrevious?.label ?: "", loadPreviousAction)
                    )
                }
            }

            // Unlike the comment path, an inline block always gets an author row, even with no
            // avatar or title, and its subtitle is the raw time.
            contentBlocks.add(
                FeedAuthorElement(
                    inlineContent.avatarUrl,
                    inlineContent.titleText,
                    inlineContent.time,
                    shouldShowUserInitials = mainFeed,
                    action = inlineActions?.feedProfile
                )
            )

            // The same ratio rule applies: only values above 1.0 survive, and anything else
            // becomes 1.0f.
            val aspectRatio = inlineContent.imageAspectRatio.takeIf { it.toDouble() > 1.0 }
            val imageAspectRatio = (aspectRatio?.toDouble() ?: 1.0).toFloat()
            val links = (inlineContent.links ?: emptyList()).map { text ->
                FeedLink(
                    text.label,
                    text.startIndex,
                    inlineActions?.links?.let { linksAction ->
                        AppScriptInfo.clone(linksAction).also { info ->
                            val params = (info.params ?: emptyMap()).toMutableMap()
                            params["text"] = text.label
                            val metadata = text.metadata
                            if (metadata != null) {
                                params["metadata"] = metadata
                            }
                            info.params = params
                        }
                    }
                )
            }
            // The second parameter keeps its default value.
            contentBlocks.add(
                FeedMessageElement(
                    inlineContent.message,
                    imageUrl = inlineContent.imageUrl,
                    imageAspectRatio = imageAspectRatio,
                    videoUrl = inlineContent.videoUrl,
                    videoId = inlineContent.videoId,
                    links = links
                )
            )

            // Footer buttons need the actions to be a MultipleActionBlockData Actions. Inline
            // blocks get no context menu and no moderator actions.
            if (inlineActions != null) {
                contentBlocks.addAll(toFooterBlockButtons(inlineActions))
                contentBlocks.addAll(toFooterActionButtons(inlineActions))
            }

            // Nested blocks come after this level's footer, so the item order follows the nesting
            // depth-first.
            contentBlocks.addAll(
                inlineContent.inlineBlocks.mapNotNull { toInlineElement(it, mainFeed, it.authorId) }
            )

            // The author id comes from the caller, which passes the child's own authorId.
            return FeedInlineElement(
                contentBlocks.asSequence(),
                content.id,
                null,
                mainFeed,
                authorId
            )
        }

        /**
         * Returns null when there is no contextual menu. Otherwise each menu action becomes an
         * AppScriptInfo built from its path and params, and the icon URL and dismiss label are
         * passed through.
         */
        private fun toContextMenuElement(actions: MultipleActionBlockData<*>.Actions): FeedContextMenuElement? {
            val contextualMenu = actions.feedContextualMenu ?: return null

            return FeedContextMenuElement(
                contextualMenu.actions.map {
                    FeedContextMenuElement.Action(
                        it.label,
                        AppScriptInfo.fromPathAndParams(it.path, it.params)
                    )
                },
                contextualMenu.iconUrl,
                contextualMenu.dismissLabel
            )
        }

        private fun toSupplementaryElement(
            content: TopLevelFeedContent,
            actions: MultipleActionBlockData<*>.Actions
        ): FeedSupplementaryElement? {
            val imageUrl = content.supplementaryIconUrl
            val buttonText = content.supplementaryText

            // Either an icon or a text is enough for an element; only when both are null or empty
            // is none built.
            if (imageUrl.isNullOrEmpty() && buttonText.isNullOrEmpty()) return null

            return FeedSupplementaryElement(
                content.supplementaryText,
                content.supplementaryIconUrl,
                actions.supplementary
            )
        }

        /**
         * A null attachment list yields no elements, and each attachment maps one-to-one with its
         * own action.
         */
        private fun toAttachmentElements(data: TopLevelFeedContent): List<FeedAttachmentElement> =
            (data.attachments ?: emptyList())
                .map { FeedAttachmentElement(it.title, it.subtitle, it.iconUrl, it.action) }

        private fun toModeratorActionsElement(actions: MultipleActionBlockData<*>.Actions): FeedModeratorActionsElement? {
            val moderatorActions = (actions.moderatorActions ?: emptyList()).map {
                FeedModeratorAction(it.label, it.iconUrl, it.isSelected, it.action)
            }

            // A null or empty moderator list produces no element, so callers add nothing.
            if (moderatorActions.isEmpty()) return null

            return FeedModeratorActionsElement(moderatorActions)
        }

        /**
         * A null toolbar or footerBlock list yields no buttons.
         */
        private fun toFooterBlockButtons(actions: MultipleActionBlockData<*>.Actions): List<FeedFooterBlockButton> =
            (actions.feedToolbarActions?.footerBlock ?: emptyList())
                .map { FeedFooterBlockButton(it.label, it.iconUrl, it.action) }

        /**
         * Same mapping as the footer block buttons, but over footerActions.
         */
        private fun toFooterActionButtons(actions: MultipleActionBlockData<*>.Actions): List<FeedFooterActionButton> =
            (actions.feedToolbarActions?.footerActions ?: emptyList())
                .map { FeedFooterActionButton(it.label, it.iconUrl, it.action) }

        /**
         * Decodes the encoded characters through reflectively resolved helpers and stores the result in out[0].
         */
        private fun decode(
            seed: Int,
            keyChars: CharArray,
            tableChars: CharArray,
            mask: Char,
            encoded: CharArray,
            out: Array<Any?>
        ) {
            // The state object carries index and current between the reflective helpers; nothing
            // in this method sets current directly, and it is read only after the helpers have
            // run.
            val state = DecodeState()
            // CharArray.clone copies the arrays, so the writes below never change the caller's
            // arrays.
            val key = keyChars.clone()
            val table = tableChars.clone()
            // Before the loop, key[0] is XORed with mask and table[2] is shifted by seed.
            key[0] = (key[0].code xor mask.code).toChar()
            table[2] = (table[2].code + seed).toChar()
            val length = encoded.size
            val decoded = CharArray(length)
            // Each pass produces the output character at state.index. The index is kept in state
            // so that the helpers can read it.
            state.index = 0
            while (state.index < length) {
                val b: Byte = 0
                val b1: Byte = b
                // The table index comes from a static method of a class that DynamicClasses.load
                // returns; the method takes the state object. The load arguments are computed from
                // platform calls.
                val tableIndex = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (DynamicClasses.load(
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 22,
                        (AndroidCharacter.getMirror('0').code + 39845).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 219
                    ) as Class<*>)
                        .getMethod(methodName(b, b1.toShort(), (b1.toInt() or 0x35).toShort()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by the invoked method, so the cause is
                    // rethrown to surface the helper's own exception, falling back to the wrapper
                    // when there is no cause.
                    throw e.cause ?: e
                }
                // The key index comes from a second helper in the same way, again reading the
                // state object.
                val keyIndex = try {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (DynamicClasses.load(
                        23 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 39892).toChar(),
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 220
                    ) as Class<*>)
                        .getMethod(methodName(b, b1.toShort(), (b1.toInt() or 0x34).toShort()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles over the first four key characters; a key character with code 2
                // gives 2 * 32718 = 65436.
                val mixed = key[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                // The third helper's return value is not used, so it can act only through the
                // state object it receives with mixed and the table character.
                try {
                    (DynamicClasses.load(
                        29 - View.resolveSize(0, 0),
                        (TextUtils.getOffsetBefore("", 0) + 59034).toChar(),
                        KeyEvent.keyCodeFromString("") + 768
                    ) as Class<*>)
                        .getMethod(
                            methodName(b, b1.toShort(), (b1.toInt() or 0x36).toShort()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Same product as mixed, but it uses the character at keyIndex instead of the
                // cycling position.
                val mixedKey = key[keyIndex].code * 32718
                val nextTableChar = table[tableIndex]
                // The fourth helper turns the two Int values into the next table character.
                val nextChar = try {
                    (DynamicClasses.load(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 3,
                        (25246 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                        314 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>)
                        .getMethod(
                            methodName(b, b1.toShort(), b1.toShort()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, mixedKey, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new character replaces table[keyIndex] and state.current replaces
                // key[keyIndex], so later passes work on the updated arrays.
                table[keyIndex] = nextChar
                key[keyIndex] = state.current
                // The output character is the encoded character XOR the updated key character, XOR
                // three terms from the constants. Each term is narrowed to Int or Char before it
                // is widened, and the result is truncated to a Char.
                decoded[state.index] = ((encoded[state.index].code xor key[keyIndex].code).toLong() xor
                    (keyLong xor 0x7d6dc43945f51dceL) xor
                    (keyInt.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // Callers read the String from out[0] and cast it.
            out[0] = String(decoded)
        }

        /**
         * Builds a method name for reflective lookup by accumulating the seed bytes.
         */
        private fun methodName(offset: Byte, length: Short, start: Short): String {
            // The running value starts at start + 66. Each output byte is the current value, and
            // the next one adds the next delta from methodNameBytes.
            var value = start + 66
            val bytes = methodNameBytes
            // Two bytes per unit of length plus one: length 0 gives a one-byte name and length 1 a
            // three-byte name.
            val size = length * 2 + 1
            var sourceIndex = offset * 4 + 4
            val output = ByteArray(size)
            var index = 0
            while (true) {
                val next = index + 1
                output[index] = value.toByte()
                // With length 0, the first byte is written and returned at once, so no delta is
                // read; for example, start 10 yields the single byte 76.
                if (next == size) {
                    // ISO_8859_1 maps each byte to exactly one character, so the name has size
                    // characters. A value above 127 wraps in toByte but comes back as the same
                    // character code.
                    return String(output, Charsets.ISO_8859_1)
                }
                val delta = bytes[sourceIndex]
                sourceIndex++
                index = next
                // The sum is not masked; toByte keeps only the low eight bits when the next byte
                // is written.
                value += delta
            }
        }
    }
}
