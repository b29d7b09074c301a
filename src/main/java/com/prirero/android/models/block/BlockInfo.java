package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.ConfigBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.MeetingBlockInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;
import java.util.Objects;

/**
 * One block of a page as the server describes it: its id and type, how it is laid out, and its
 * data, which is either embedded ("data") or loaded from its data source ("ds"). The type picks
 * the subclass, and the subclass picks the data type and the creator that shows the block.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        defaultImpl = DefaultBlockInfo.class,
        visible = true)
@JsonSubTypes({
        // The names are the BlockType type strings.
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = "block_text"),
        @JsonSubTypes.Type(value = ImageBlockInfo.class, name = "block_image"),
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = "block_list_row"),
        @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = "block_empty_state"),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = "block_list_header"),
        @JsonSubTypes.Type(value = SeparatorBlockInfo.class, name = "block_separator"),
        @JsonSubTypes.Type(value = ToggleBlockInfo.class, name = "block_toggle"),
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = "block_common_attach_image_preview"),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = "block_card"),
        @JsonSubTypes.Type(value = MeetingBlockInfo.class, name = "block_meeting"),
        @JsonSubTypes.Type(value = CommentBlockInfo.class, name = "block_feed_comment"),
        @JsonSubTypes.Type(value = TopicBlockInfo.class, name = "block_feed_topic"),
        @JsonSubTypes.Type(value = InlineBlockInfo.class, name = "block_feed_reply"),
        @JsonSubTypes.Type(value = ConfigBlockInfo.class, name = "block-list-config")})
public abstract class BlockInfo<C extends BlockContent, A> {

    protected String id;

    protected String type;

    protected String authorId;

    protected String blockInputKey;

    protected Map<String, Object> reloadOn;

    protected UiInfo uiInfo;

    protected DataSource ds;

    protected JsonNode data;

    /**
     * The data source params of the page after this block; null on a block that ends no page.
     */
    protected Map<String, Object> nextPage;

    @JsonIgnore
    private transient BlockData<C, A> embeddedBlockData;

    @JsonIgnore
    private transient SourceLoader sourceLoader;

    public String getId() {
        return id;
    }

    public BlockType getBlockType() {
        return BlockType.fromTypeString(type);
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    /**
     * What makes this block reload (doc ids, fp types, notifications), as ReloadTriggers reads it.
     */
    public Map<String, Object> getReloadOn() {
        return reloadOn;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public DataSource getDataSource() {
        return ds;
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    /**
     * Loader of the block data from the data source; null when the block has none.
     */
    public SourceLoader getSourceLoader() {
        if (sourceLoader == null && ds != null) {
            sourceLoader = SourceLoader.forDataSource(ds, id);
        }
        return sourceLoader;
    }

    /**
     * The embedded data read as this block's data type; null when the block has none and its
     * data comes from the data source.
     */
    public BlockData<C, A> getEmbeddedBlockData() {
        if (embeddedBlockData == null && data != null && !data.isNull() && !data.isMissingNode()) {
            embeddedBlockData = ObjectMapperFactory.getMapper().convertValue(data, getLazyDataType());
        }
        return embeddedBlockData;
    }

    /**
     * The type of this block's data, embedded or loaded.
     */
    public abstract TypeReference<? extends BlockData<C, A>> getLazyDataType();

    /**
     * A new, not yet initialised creator for this block type.
     */
    public abstract BlockCreator<C, A, ?> getBlockCreatorInner();

    /**
     * A new creator that shows this block.
     */
    public BlockCreator<C, A, ?> getNewBlockCreator() {
        return getBlockCreatorInner().initInfo(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockInfo<?, ?> that = (BlockInfo<?, ?>) o;
        return Objects.equals(id, that.id) && Objects.equals(type, that.type) && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, data);
    }

    /**
     * How the block sits in the page grid: half or full width, one or more rows high.
     */
    public static class UiInfo {

        private Width width = Width.FULL;

        private Height height = Height.SINGLE;

        private boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public Height getHeight() {
            return height;
        }

        /**
         * Whether the next block must be placed directly below this one, in the same column.
         */
        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }

        public enum Width {
            @com.fasterxml.jackson.annotation.JsonProperty("full") FULL,
            @com.fasterxml.jackson.annotation.JsonProperty("half") HALF
        }

        public enum Height {
            @com.fasterxml.jackson.annotation.JsonProperty("single") SINGLE(1),
            @com.fasterxml.jackson.annotation.JsonProperty("double") DOUBLE(2),
            @com.fasterxml.jackson.annotation.JsonProperty("triple") TRIPLE(3);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            /**
             * How many single rows the block spans.
             */
            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }
    }
}
