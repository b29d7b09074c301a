/*
 * Tracks paging load states for a current and an optional pending PopupContent, and separately
 * builds toolbar views from a NavDoc. After every update, updateStates recomputes the three
 * combined states (refresh, prepend, append) from current and pending. snapshot and restore copy
 * all five fields to and from a PopupState. The static populate clears a parent ViewGroup and adds
 * views for the doc's button, image button, space and segmented-control items, resolving titles,
 * images and tap targets through TemplateRenderer with the given RenderValues.
 */
package o

import app.ImageLoader
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.LoadType
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R

class ToolbarHelper {
    /**
     * The three combined states are set only by updateStates and restore; they start as
     * NotLoading(false).
     */
    private var refresh: LoadState = LoadState.NotLoading(false)
    private var prepend: LoadState = LoadState.NotLoading(false)
    private var append: LoadState = LoadState.NotLoading(false)

    var current: PopupContent = PopupContent.empty()
    /**
     * Stays null until the first update with isPending true.
     */
    var pending: PopupContent? = null

    /**
     * All five fields are copied as saved; the combined states are not recomputed here.
     */
    fun restore(state: PopupState) {
        refresh = state.refresh
        prepend = state.prepend
        append = state.append

        current = state.current
        pending = state.pending
    }

    /**
     * Returns whether the targeted content changed. The first pending update always returns true,
     * because the old value is null and the new one is a PopupContent built from empty.
     * updateStates runs after the comparison, whether or not anything changed.
     */
    fun update(typeSet: LoadType, isPending: Boolean, state: LoadState): Boolean {
        return if (isPending) {
            val oldPending = pending
            val newValue = (oldPending ?: PopupContent.empty()).withLoadState(typeSet, state)
            pending = newValue
            newValue != oldPending
        } else {
            val oldValue = current
            val newValue = current.withLoadState(typeSet, state)
            current = newValue
            newValue != oldValue
        }.also {
            updateStates()
        }
    }

    fun snapshot() =
        PopupState(refresh, prepend, append, current, pending)

    fun updateStates() {
        // For refresh, current.refresh is passed both as the refresh check and as the fallback
        // value.
        refresh = resolveState(refresh, current.refresh, current.refresh, pending?.refresh)
        prepend = resolveState(prepend, current.refresh, current.prepend, pending?.prepend)
        append = resolveState(append, current.refresh, current.append, pending?.append)
    }

    companion object {
        internal var TAG: String = "ToolbarHelper"

        // Takes the pending state unless an existing error should be kept.
        private fun resolveState(
            it: LoadState,
            current: LoadState,
            normal: LoadState,
            pending: LoadState?
        ): LoadState {
            if (pending == null) {
                return normal
            }
            // Kotlin reads this as A || (B && C) || D. For example, an existing Error with current
            // refresh Loading and pending NotLoading keeps the Error. If pending is Loading, it
            // replaces any Error.
            return if (it !is LoadState.Error || current is LoadState.NotLoading && pending is LoadState.NotLoading || pending is LoadState.Loading) {
                pending
            } else {
                it
            }
        }

        @JvmStatic
        fun populate(doc: NavDoc, values: RenderValues, parent: ViewGroup, fragment: Fragment) {
            // An empty toolbar clears views from an earlier call and returns.
            if (doc.toolbar.isEmpty()) {
                parent.removeAllViews()
                return
            }

            // The inflater is created only after the empty check, and the old views are removed
            // before new ones are added. Repeated calls therefore replace the toolbar instead of
            // appending to it.
            val inflater = LayoutInflater.from(parent.context)

            parent.removeAllViews()

            for (item in doc.toolbar) {
                when (item.itemType) {
                    ToolbarItem.ToolbarItemType.Button, ToolbarItem.ToolbarItemType.ImageButton -> {
                        val title = TemplateRenderer.resolve(item.title, values)
                        val image = TemplateRenderer.resolve(item.image, values)
                        // Only Tap events become click targets, resolved in their original order.
                        val listener = ToolbarClickListener(collectTapTargets(item.events, values), fragment)

                        // Inflated against parent without attaching, so it gets parent-typed
                        // layout params; it is added explicitly at the end of this branch.
                        val buttonLayout = inflater.inflate(R.layout.bar_button, parent, false) as ViewGroup

                        // The height is forced to fill the toolbar; if the inflated layout has no
                        // params, it is left as is.
                        buttonLayout.layoutParams?.let { layoutParams ->
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                        // One layout holds both a text button and an image button. Only the child
                        // that matches the item type is made visible and given the listener.
                        if (item.itemType == ToolbarItem.ToolbarItemType.Button) {
                            val button = buttonLayout.findViewById<Button>(R.id.button)
                            button.text = title
                            button.setOnClickListener(listener)
                            button.visibility = View.VISIBLE

                            val bn = ThemeHelper.getInstance().getTheme()
                            Themer.applyButton("bar_button", button, bn.getNav(doc))
                        } else {
                            val button = buttonLayout.findViewById<ImageButton>(R.id.image_button)
                            button.setOnClickListener(listener)
                            button.visibility = View.VISIBLE

                            ImageLoader.load(
                                image,
                                button,
                                object : ImageLoader.LoadingListener() {
                                    override fun onLoadingComplete(drawable: Drawable) {
                                        // The layout is requested again once the drawable arrives,
                                        // so the button is measured with the loaded image.
                                        button.requestLayout()
                                    }
                                }
                            )
                        }

                        parent.addView(buttonLayout)
                    }
                    ToolbarItem.ToolbarItemType.Space -> {
                        // Spaces only take effect inside a SpacingLinearLayout and are silently skipped
                        // elsewhere. A width of zero or less gives a flexible space and marks the
                        // layout as having one.
                        if (parent is SpacingLinearLayout) {
                            val width = item.width
                            if (width > 0) {
                                parent.addView(SpacingLinearLayout.FixedSpacer(parent.context, width))
                            } else {
                                parent.addView(SpacingLinearLayout.FlexSpacer(parent.context))
                                parent.equalizeSpacers = true
                            }
                        }
                    }
                    // Each element becomes a Segment that is added both to the segments list and
                    // as a child. The padding pass below relies on that list being in child order.
                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        val controlLayout =
                            inflater.inflate(R.layout.segmented_control, parent, false) as SegmentedControlLayout

                        val bn2 = ThemeHelper.getInstance().getTheme()
                        val nav = bn2.getNav(doc)
                        for (i in item.elements) {
                            val title = TemplateRenderer.resolve(i.title, values)
                            val segment = SegmentedControlLayout.Segment(controlLayout.context, title)

                            Themer.applyBackgroundView("segmented_control", segment.view, nav)

                            controlLayout.segments.add(segment)
                            controlLayout.addView(segment)
                            segment.setOnClickListener(
                                SegmentClickListener(
                                    segment,
                                    collectTapTargets(i.events, values),
                                    fragment
                                )
                            )
                        }

                        // The first segment gets right padding only and starts selected, the last
                        // gets left padding only, and middle ones get both. With three segments,
                        // the horizontal padding runs (0,s), (s,s), (s,0). A single segment takes
                        // only the first branch.
                        val separation = controlLayout.resources.getDimension(R.dimen.margin).toInt()
                        for ((i, segment) in controlLayout.segments.withIndex()) {
                            if (i == 0) {
                                segment.setPadding(0, 0, separation, 0)
                                (segment.parent as SegmentedControlLayout).selectSegment(segment)
                            } else if (i == controlLayout.segments.size - 1) {
                                segment.setPadding(separation, 0, 0, 0)
                            } else {
                                segment.setPadding(separation, 0, separation, 0)
                            }
                        }

                        // The control is added only after all segments are padded and the first
                        // one is selected.
                        parent.addView(controlLayout)
                    }
                    else -> {}
                }
            }
        }

        /**
         * Returns an empty list when there are no Tap events; other event types are skipped.
         */
        private fun collectTapTargets(events: List<NavEvent>, values: RenderValues): List<String> {
            val list = mutableListOf<String>()

            events.forEach {
                if (it.type == NavEvent.NavEventType.Tap) {
                    list.add(TemplateRenderer.resolve(it.target, values))
                }
            }

            return list
        }
    }
}
