package com.prirero.android.adapters.recyclerviews;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockData;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;

import java.util.ArrayList;
import java.util.List;

import o.LogFacade;
import o.StickyHeaderAdapter;

/**
 * The rows of the blocks list screen: one block each, shown by the creator its block info names.
 */
public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder>
        implements StickyHeaderAdapter {

    private final List<BlockInfo<?, ?>> list = new ArrayList<>();
    private final JsonNode navThemeDirectives;

    public BlocksListRecyclerAdapter(JsonNode navThemeDirectives) {
        this.navThemeDirectives = navThemeDirectives;
    }

    public List<BlockInfo<?, ?>> getList() {
        return list;
    }

    /**
     * Replaces the rows with the given blocks.
     */
    public void setBlocks(List<BlockInfo<?, ?>> blocks) {
        list.clear();
        list.addAll(blocks);
        notifyDataSetChanged();
    }

    /**
     * Appends the blocks of a further page.
     */
    public void addBlocks(List<BlockInfo<?, ?>> blocks) {
        int start = list.size();
        list.addAll(blocks);
        notifyItemRangeInserted(start, blocks.size());
    }

    /**
     * Whether the block shows as a card: its type's default, unless its embedded theme says
     * "card".
     */
    public boolean isElevated(int position) {
        BlockInfo<?, ?> blockInfo = list.get(position);
        boolean elevated = blockInfo.getBlockType().isDefaultElevation();
        try {
            BlockData<?, ?> data = blockInfo.getEmbeddedBlockData();
            if (data != null && data.getBlockTheme() != null && data.getBlockTheme().has("card")) {
                elevated = data.getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception ignored) {
        }
        return elevated;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The block's view type, doubled, plus one for the elevated layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getBlockType().getViewType() * 2 + (isElevated(position) ? 1 : 0);
    }

    @NonNull
    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BlockType.fromViewType(viewType / 2).createBlockViewHolder(parent, viewType % 2 == 1);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull BlockCreator.BlockViewHolder holder, int position) {
        BlockCreator previous = holder.getBlockCreator();
        if (previous != null) {
            previous.unregisterFromChanges();
        }
        BlockInfo<?, ?> blockInfo = list.get(position);
        try {
            BlockCreator creator = blockInfo.getNewBlockCreator();
            creator.withViewHolder(holder);
            creator.withNavThemeDirectives(navThemeDirectives);
            creator.registerReloadTriggers();
            holder.setBlockCreator(creator);
            creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
        } catch (Exception e) {
            LogFacade.log(e, "Malformed block's data found for: " + blockInfo.getId());
        }
    }

    @Override
    public void onViewRecycled(@NonNull BlockCreator.BlockViewHolder holder) {
        super.onViewRecycled(holder);
        BlockCreator<?, ?, ?> creator = holder.getBlockCreator();
        if (creator != null) {
            creator.unregisterFromChanges();
            holder.setBlockCreator(null);
        }
        holder.onViewRecycled();
    }

    /**
     * The rows have no section headers.
     */
    @Override
    public long getHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return BlockType.LIST_HEADER.createBlockViewHolder(parent, false);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
