/*
 * Shows swipe-to-act behaviour on a block list: each row's swipe actions decide which directions
 * it may be swiped, what is painted behind it, and what script runs after a swipe. getSwipeDirs
 * runs first for a row; it builds the direction mask and starts loading each side's background and
 * icon. onChildDraw later paints whatever backgrounds and icons are set. onSwiped resets the row
 * and hands the matching action to the app script executor.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import java.util.concurrent.atomic.AtomicBoolean
import o.ServiceLocator
import app.ImageLoader
import androidx.recyclerview.widget.ItemTouchHelper

class SwipeActionCallback(private val fragment: BlocksListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {

    private var swipeLeftBackground: ColorDrawable? = null
    private var swipeRightBackground: ColorDrawable? = null
    internal var swipeLeftIcon: Drawable? = null
    internal var swipeRightIcon: Drawable? = null
    /**
     * Each side loads at most once per callback instance, so the first action seen for a side
     * fixes its colour and icon for every row.
     */
    private val leftBackgroundRequested = AtomicBoolean(false)
    private val rightBackgroundRequested = AtomicBoolean(false)
    /**
     * 8 and 48 are converted to pixels with the system density; for example, density 3 gives a 24
     * px margin and 144 px icons.
     */
    private val iconMargin: Int = (8f * Resources.getSystem().displayMetrics.density).toInt()
    private val iconSize: Int = (48f * Resources.getSystem().displayMetrics.density).toInt()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so the content view is disabled only while a
        // swipe is under way and enabled again afterwards.
        fragment.navView?.contentView?.isEnabled = actionState != 1
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var defaultDirs = super.getSwipeDirs(recyclerView, viewHolder)
        // The superclass was built with no swipe directions, so a row without swipe actions yields
        // 0 and cannot be swiped.
        val swipeActions = getSwipeActions(viewHolder) ?: return defaultDirs
        swipeActions.firstOrNull {
            it.direction == SwipeAction.Direction.ANY
        }?.let {
            // left (4) | right (8)
            defaultDirs = 12
            loadLeftBackground(it.backgroundColor, it.icon, it.iconTint)
            loadRightBackground(it.backgroundColor, it.icon, it.iconTint)
        }
        // RIGHT and LEFT add their bits to the mask; a row with only a LEFT action gets 4, and ANY
        // plus LEFT still gives 12.
        swipeActions.firstOrNull {
            it.direction == SwipeAction.Direction.RIGHT
        }?.let {
            // right
            defaultDirs = defaultDirs or 8
            loadRightBackground(it.backgroundColor, it.icon, it.iconTint)
        }
        swipeActions.firstOrNull {
            it.direction == SwipeAction.Direction.LEFT
        }?.let {
            // left
            defaultDirs = defaultDirs or 4
            loadLeftBackground(it.backgroundColor, it.icon, it.iconTint)
        }
        return defaultDirs
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The row is reset before the action is found, so it also returns when there are no
        // actions.
        fragment.resetPosition(viewHolder)
        val swipeActions = getSwipeActions(viewHolder) ?: return
        val executor = ServiceLocator.getAppScriptsExecutor()
        // ANY wins over direction-specific actions, whichever way the row was swiped, and uses a
        // different error callback.
        swipeActions.firstOrNull {
            it.direction == SwipeAction.Direction.ANY
        }?.also {
            executor.executeAppScript(it.action, errorCallback = ErrorCallbackLambda(fragment))
        } ?: run {
            // 8 = swiped right
            (if (direction == 8) {
                swipeActions.firstOrNull {
                    it.direction == SwipeAction.Direction.RIGHT
                }
            } else {
                swipeActions.firstOrNull {
                    it.direction == SwipeAction.Direction.LEFT
                }
            })?.also {
                executor.executeAppScript(it.action, errorCallback = ErrorCallbackLambdaAlt(fragment))
            }
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // A positive dX means the row moves right, so the fill spans from the left edge to dX;
        // with left 0 and dX 120 the bounds are 0..120. With dX -120 and right 1080 they are
        // 960..1080.
        if (dX > 0) {
            swipeRightBackground?.let {
                it.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                it.draw(c)
            }
        } else {
            swipeLeftBackground?.let {
                it.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                it.draw(c)
            }
        }
        if (dX > 0) {
            swipeRightIcon?.let { icon ->
                val left = itemView.left + iconMargin
                // The icon is centred vertically: a 200 px row and a 144 px icon give a 28 px top
                // offset.
                icon.setBounds(left, itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2, left + icon.intrinsicWidth, itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2 + icon.intrinsicHeight)
                icon.draw(c)
            }
        } else {
            swipeLeftIcon?.let { icon ->
                val right = itemView.right - iconMargin
                icon.setBounds(right - icon.intrinsicWidth, itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2, right, itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2 + icon.intrinsicHeight)
                icon.draw(c)
            }
        }
        // The superclass call comes last, so the backgrounds and icons are already on the canvas
        // when the item itself is translated by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun getSwipeActions(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        // -1 is RecyclerView.NO_POSITION, for a holder that is no longer bound, and it yields null
        // rather than an index into the list.
        val index = holder.absoluteAdapterPosition
        return ((if (index == -1) {
            null
        } else {
            // Every list entry must be a BlockInfo, or this cast throws; rows whose data is not
            // MultipleActionBlockData yield null.
            fragment.adapter.list[index] as BlockInfo<*, *>
        })?.embeddedBlockData as? MultipleActionBlockData<*>)?.swipeActions
    }

    private fun loadLeftBackground(colorString: String?, iconName: String?, iconTint: String?) {
        // getAndSet marks the side as requested before loading, so repeated calls for later rows
        // skip it.
        if (!leftBackgroundRequested.getAndSet(true)) {
            swipeLeftBackground = ColorDrawable(fragment.themeHelper.parseColor(colorString, 0))
            // The icon arrives through a load target that receives this callback and the parsed
            // tint, so it may appear only after some frames have been drawn.
            ImageLoader.loadIcon(iconName, fragment.requireContext(), iconSize, iconSize, TintedLoadTarget(fragment.themeHelper.parseColor(iconTint, Color.WHITE), this))
        }
    }

    private fun loadRightBackground(colorString: String?, iconName: String?, iconTint: String?) {
        if (!rightBackgroundRequested.getAndSet(true)) {
            swipeRightBackground = ColorDrawable(fragment.themeHelper.parseColor(colorString, 0))
            ImageLoader.loadIcon(iconName, fragment.requireContext(), iconSize, iconSize, TintedLoadTargetAlt(fragment.themeHelper.parseColor(iconTint, Color.WHITE), this))
        }
    }
}
