package com.prirero.android.models.block;

import o.LogFacade;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;


/**
 * Represents all types of blocks.
 * Used to provide a string identifier for every particular type, that can be used to bind layout to the view.
 * Enum value can be also found searching for string.
 */
public enum BlockType {
    /**
     * Arguments run type string, layout, elevated layout, view type, holder class, default
     * elevation. When both layouts are equal, the elevated flag does not change the inflated
     * layout.
     */
    TEXT(Constants.BLOCK_TEXT, 2131624004, 2131624005, 1, TextBlockCreator.TextBlockViewHolder.class,  true),
    IMAGE(Constants.BLOCK_IMAGE, 2131623987, 2131623988, 2, ImageBlockCreator.ImageBlockViewHolder.class, true),
    /**
     * BANNER_IMAGE reuses the slider holder with a layout of its own.
     */
    BANNER_IMAGE(Constants.BLOCK_BANNER, 2131623975, 2131623975, 3, SliderBlockCreator.SliderBlockViewHolder.class, false),
    LIST(Constants.BLOCK_LIST, 2131623989, 2131623990, 4, ListBlockCreator.ListBlockViewHolder.class, true),
    LIST_ROW(Constants.BLOCK_LIST_ROW, 2131623992, 2131623993, 5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),
    SLIDER(Constants.BLOCK_SLIDER, 2131623999, 2131624001, 6, SliderBlockCreator.SliderBlockViewHolder.class, true),
    FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, 2131623983, 2131623984, 7, TopicBlockCreator.FeedTopicViewHolder.class, true),
    FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, 2131623980, 2131623981, 8, CommentBlockCreator.FeedCommentViewHolder.class, true),
    EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, 2131623985, 2131623986, 9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
    TOGGLE(Constants.BLOCK_TOGGLE, 2131624006, 2131624007, 10, ToggleBlockCreator.ToggleViewHolder.class, false),
    ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, 2131623972, 2131623974, 11, AttachmentBlockCreator.AttachmentViewHolder.class,  true),
    FEED_INLINE(Constants.BLOCK_FEED_INLINE, 2131623982, 2131623982, 12, InlineBlockCreator.InlineBlockViewHolder.class, false),
    EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, 2131623979, 2131623979, 13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
    LIST_HEADER(Constants.BLOCK_LIST_HEADER, 2131623991, 2131623991, 14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
    SEPARATOR(Constants.BLOCK_SEPARATOR, 2131623998, 2131623998, 15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
    CARD(Constants.BLOCK_CARD, 2131623976, 2131623977, 16, CardBlockCreator.CardBlockViewHolder.class, false),
    MEETING(Constants.BLOCK_MEETING, 2131623994, 2131623994, 17, MeetingBlockCreator.MeetingViewHolder.class, false),
    SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, 2131623995, 2131623995, 18, SelectBlockCreator.SelectBlockViewHolder.class, false),

    /**
     * UNKNOWN and CONFIG share view type 0 and the text layouts. fromViewType(0) always returns
     * UNKNOWN, because it is declared first.
     */
    UNKNOWN("", 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false),
    CONFIG(Constants.BLOCK_LIST_CONFIG, 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false);

    public static final int ELEVATION_MAGIC_NUMBER = 1000;

    /**
     * Theme key used to look up elevation.
     */
    public static final String ELEVATION_THEME_KEY = "card";

    private final String typeString;
    private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
    private final int blockLayout;
    private final int elevatedBlockLayout;
    private final int viewType;
    private final boolean defaultElevation;

    /**
     * The parameter order differs from AgendaRowType, where the holder class comes before the
     * layout.
     */
    BlockType(String type, int blockLayout, int elevatedLayout, int viewType, Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = type;
        this.blockLayout = blockLayout;
        this.elevatedBlockLayout = elevatedLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Get enum value for particular string.
     * @param type string which equals to one of the enum values
     * @return real block type; unknown block type if cannot find matching one
     */
    public static BlockType fromTypeString(String type) {

        for (BlockType blockType : BlockType.values()) {
            // Exact, case-sensitive match. A null type matches nothing and yields UNKNOWN.
            if (blockType.typeString.equals(type))
                return blockType;
        }

        return UNKNOWN;
    }

    /**
     * Get enum value for particular recycler view view type value
     * @param viewType integer value that is being used by recycler view adapter to determine block type
     * @return real recycler view block type; unknown type if cannot find matching one
     */
    public static BlockType fromViewType(int viewType) {

        for (BlockType blockType : BlockType.values()) {
            // The first declared match wins, so a shared view type never resolves to CONFIG.
            if (blockType.viewType == viewType)
                return blockType;
        }

        return UNKNOWN;
    }

    /**
     * @return string identifier of the type
     */
    public final String getTypeString() {
        return typeString;
    }

    /**
     * Return integer that uniquely represents current type as view type for recyclerview adapters
     * @return view Type value
     */
    public final int getViewType() {
        return viewType;
    }

    /**
     * Get the default elevation value for given block type
     *
     * @return whether the block is elevated by default
     */
    public final boolean isDefaultElevation() {
        return defaultElevation;
    }

    /**
     * @return create a view holder class but inflating and chaining current type layout with view holder specific constructor
     *
     * @param itemView parent view of the item
     * @param elevated option for using appropriate layout in respect of current configuration
     */
    public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup itemView, boolean elevated) {

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Both layouts need a ViewGroup root. This cast sits outside the try, so a wrong root type
        // throws instead of returning null.
        ViewGroup view = (ViewGroup)inflater.inflate(elevated ? elevatedBlockLayout : blockLayout, itemView, false);

        try {
            // Holder classes need a public constructor taking one ViewGroup. A failure is logged
            // and null is returned, so callers must handle null.
            return viewHolderClass.getConstructor(ViewGroup.class).newInstance(view);
        }
        catch (Exception ex) {
            LogFacade.logException(ex);
            return null;
        }
    }

    public static class Constants {
        /**
         * These values are the identifiers matched by fromTypeString, and renaming one stops
         * existing data from matching. Only the value counts: BLOCK_FEED_INLINE is
         * "block_feed_reply", and BLOCK_LIST_CONFIG uses hyphens.
         */
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_FEED_INLINE = "block_feed_reply";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_MEETING = "block_meeting";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
        static final String BLOCK_LIST_CONFIG = "block-list-config";
    }
}
