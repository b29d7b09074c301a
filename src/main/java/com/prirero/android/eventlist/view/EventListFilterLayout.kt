/*
 * Builds a row of five text buttons, one per FilterType, and keeps exactly one selected, starting
 * with ALL. Each button's tag is its FilterType. A click stores that type, updates every button's
 * selected state and passes the type to the listener from setListener; a click on the already
 * selected button does nothing. Selection drives each button's text color and background through
 * state lists built from the event theme. The TESTING button is built but hidden.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.holcim19.R
import androidx.core.content.ContextCompat
import o.ServiceLocator
import androidx.core.view.ViewCompat

class EventListFilterLayout : LinearLayout {

    /**
     * The listener hears only later clicks; the initial ALL selection is not reported.
     */
    private var listener: FilterListener? = null
    private var filterViews: ArrayList<TextView>? = null
    private var selectedFilter: FilterType? = null
    private var clickListener: FilterClickListener = FilterClickListener()

    constructor(context: Context) : super(context) {
        setUpLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setUpLayout()
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    /**
     * Runs from every constructor. The buttons must exist before TESTING is hidden and before
     * updateSelection reads filterViews.
     */
    private fun setUpLayout() {
        clickListener = FilterClickListener()
        addFilterButtons(ThemeHelper.getInstance().eventTheme)
        // The button is found by tag equality. GONE makes it take no space, though it stays in
        // filterViews.
        val view = findViewWithTag<View>(FilterType.TESTING)
        view?.visibility = View.GONE

        selectedFilter = FilterType.ALL
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        // 16 dp is converted with the system density, for example 32 px at density 2.0, truncated
        // by toInt.
        val paddingDp = (16 * Resources.getSystem().displayMetrics.density).toInt()
        setPadding(paddingDp, 0, 0, 0)
        selectedFilter = FilterType.ALL
    }

    private fun addFilterButtons(theme: EventTheme) {
        filterViews = ArrayList()
        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterButton(type: FilterType, labelKey: String, theme: EventTheme) {
        val button = TextView(context)
        button.isAllCaps = false

        val label = ServiceLocator.translations()
            .translate(labelKey)
        button.text = label
        button.contentDescription = label

        button.tag = type
        button.setOnClickListener(clickListener)

        // The selected text color comes from activationScreens.button.title.font_color, with white
        // as the default. activationScreens must be non-null or the !! throws.
        val buttonFontColor = ThemeHelper.getInstance().parseColor(
            theme.activationScreens!!
                .path("button")
                .path("title")
                .path("font_color")
                .asText(),
            Color.WHITE
        )
        // The selected spec comes first because a ColorStateList uses the first spec that matches,
        // and the empty array matches every state. Unselected text uses black_87.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            buttonFontColor,
            ContextCompat.getColor(context, R.color.black_87)
        )
        val colorStateList = ColorStateList(states, colors)
        button.setTextColor(colorStateList)

        val drawable = StateListDrawable()
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        // The theme's selectableItemBackground is read for the unselected state before the
        // TypedArray is recycled. It may be null.
        val ta = context.obtainStyledAttributes(attrs)
        val backgroundDrawable: Drawable? = ta.getDrawable(0)
        ta.recycle()

        val bgColor = ThemeHelper.getInstance().parseColor(
            theme.activationScreens!!
                .path("button")
                .path("background_color").asText(),
            ContextCompat.getColor(context, R.color.SPBackgroundHighlighted)
        )
        val selectedDrawable = context.resources
            .getDrawable(R.drawable.background_event_list_filter_button_selected)
        // The selected shape is tinted with the theme's button background color, or
        // SPBackgroundHighlighted as the default.
        selectedDrawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP)
        drawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        // WILD_CARD is added last for the same first-match rule. Leaving a state fades over 200
        // ms.
        drawable.addState(StateSet.WILD_CARD, backgroundDrawable)
        drawable.setExitFadeDuration(200)
        button.background = drawable

        button.elevation = 0F
        ViewCompat.setTranslationZ(button, 0f)

        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each button gets a 10 dp gap after it, for example 20 px at density 2.0.
        params.rightMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
        button.layoutParams = params
        addView(button)

        filterViews!!.add(button)
    }

    /**
     * Tags are unique, so only the button whose tag equals selectedFilter is marked selected.
     */
    private fun updateSelection() {
        filterViews!!.forEach {
            it.isSelected = it.tag == selectedFilter
        }
    }

    interface FilterListener {
        fun onFilterSelected(filterType: FilterType)
    }

    enum class FilterType {
        ALL,
        TESTING,
        ONGOING,
        FUTURE,
        PAST
    }

    inner class FilterClickListener : OnClickListener {
        override fun onClick(v: View) {
            val filterType = v.tag as FilterType
            // Tapping the current filter again returns early, so the listener never gets the same
            // type twice in a row.
            if (selectedFilter === filterType) {
                return
            }

            selectedFilter = filterType
            updateSelection()
            listener?.onFilterSelected(filterType)
        }
    }
}
