package com.prirero.android.models.block.common.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.BlockSelectableItemBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent

/**
 * The items of a select block's bottom sheet; a tap hands the item to the listener.
 */
class SelectBlockAdapter(
    private val items: List<SelectableContent>,
    private val listener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper,
) : RecyclerView.Adapter<SelectBlockAdapter.SelectableViewHolder>() {

    class SelectableViewHolder(val binding: BlockSelectableItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder =
        SelectableViewHolder(BlockSelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val item = items[position]
        holder.binding.selectableBlockImageView.visibility = View.GONE
        holder.binding.selectableBlockTextView.text = item.title
        if (contrastModeHelper.isEnabled) {
            holder.binding.selectableBlockTextView.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
        }
        holder.itemView.setOnClickListener { listener.onSelectBlockItemSelected(item) }
    }

    override fun getItemCount(): Int = items.size
}
