/*
 * Builds a select block: a row showing a placeholder, which on click hides the keyboard and opens
 * a bottom sheet listing the items. Picking an item stores it in the view holder, shows its title
 * and dismisses the sheet. The chosen item's id is the block's input value, and it is saved to and
 * restored from a bundle. Colours come from Themer, and in contrast mode the sheet is also tinted
 * from the contrast helper.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.holcim19.R

import shared.AppBottomSheetDialog
import shared.createContrastModeHelper
import shared.hideKeyboard
import shared.onDebouncedClick

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Created once per creator; the dialog builders read its enabled flag and colours.
     */
    private val contrastModeHelper = createContrastModeHelper()

    override fun setupBlockView(): SelectBlockCreator {
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        // The placeholder stays until updateBlockText or restoreFromBundle replaces it.
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    fun setupListeners() {
        viewHolder.blockView.onDebouncedClick {
            onBlockClicked()
        }
    }

    override fun themeBlockView(): SelectBlockCreator {
        Themer.applyBackgroundView(viewHolder.blockView, NullNode.getInstance(), ContrastModeColor.Background3)
        Themer.applyTextView(null, viewHolder.selectBlockText, NullNode.getInstance(), ContrastModeColor.Foreground1)
        Themer.applyBackgroundView(viewHolder.selectBlockDivider, NullNode.getInstance(), ContrastModeColor.Background2)

        return this
    }

    fun onBlockClicked() {
        // The keyboard is hidden first so it does not stay open over the sheet.
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    internal fun hideKeyboard() {
        viewHolder.blockView.context.hideKeyboard(viewHolder.selectBlockText)
    }

    /**
     * Assigned in showBottomListSheet and dismissed by the item listener; each click builds a new
     * dialog and replaces this reference.
     */
    lateinit var bottomSheetDialog: AppBottomSheetDialog

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        viewHolder.itemView.context?.let { context ->
            bottomSheetDialog = createBottomSheetDialog(context, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    fun initSelectBlockItemListener(): SelectBlockItemListener = object : SelectBlockItemListener {
        override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
            // The selection is stored before the text is updated and the sheet is closed, so
            // inputValue reflects the pick at once.
            viewHolder.selectableContent = selectableContent
            updateBlockText(selectableContent.title)
            bottomSheetDialog.dismiss()
        }

    }

    /**
     * Saved under the key "selectable"; restoreFromBundle expects this bundle nested under
     * "blocks_nav_" followed by the block's input key.
     */
    override val bundleToRestore: Bundle
        get() {
            val bundle = Bundle()
            bundle.putParcelable("selectable", viewHolder.selectableContent)
            return bundle
        }

    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_${getBlockInputKey()}")?.let {
            val selectable = it.getParcelable<SelectableContent>("selectable")
            // A null or empty-id selection is ignored, which keeps the default SelectableContent
            // and the placeholder text.
            if (selectable != null && selectable.id.isNotEmpty()) {
                viewHolder.selectableContent = selectable
                viewHolder.selectBlockText.text = selectable.title
            }
        }
    }


    fun createBottomSheetDialog(context: Context, title: String, listOfItems: List<SelectableContent>, listener: SelectBlockCreator.SelectBlockItemListener): AppBottomSheetDialog {
        val dialog = AppBottomSheetDialog(context)

        dialog.setContentView(R.layout.layout_select_block_bottom_sheet)

        // The bottom sheet frame always gets the select shape; takeIf returns null when contrast
        // mode is off, so the Background3 tint is applied only in contrast mode.
        dialog.window?.apply {
            findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                setBackgroundResource(R.drawable.shape_block_select)
            }?.takeIf { contrastModeHelper.isEnabled }?.apply {
                backgroundTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Background3))
            }
        }

        // The title and items are attached after setContentView, because both look up views inside
        // that layout.
        return dialog
                .withTitle(title)
                .withItems(listOfItems, listener)
    }

    fun AppBottomSheetDialog.withTitle(title: String): AppBottomSheetDialog {
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title
        }?.takeIf { contrastModeHelper.isEnabled }?.apply {
            setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
        }
        return this
    }


    fun AppBottomSheetDialog.withItems(selectableItems: List<SelectableContent>, selectBlockItemListener: SelectBlockItemListener): AppBottomSheetDialog {
        val selectBlockRecyclerView = this.findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // The adapter gets its own contrast helper instance, separate from the creator's.
        val adapterModeHelper = createContrastModeHelper()
        val adapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, adapterModeHelper)
        // Each new dialog gets its own list, so it gets one decoration.
        selectBlockRecyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
        selectBlockRecyclerView?.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        selectBlockRecyclerView?.layoutManager = layoutManager
        return this
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    fun setViewHolder(viewHolder: SelectBlockViewHolder) {
        this.viewHolder = viewHolder
    }

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }

    /**
     * Finds the text and divider views. selectableContent starts as a default SelectableContent,
     * so inputValue is that default id until an item is picked or restored.
     */
    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)
        var selectableContent: SelectableContent = SelectableContent()
        override val inputValue: Any?
            get() = selectableContent.id

    }
}
