package common

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Appends a one-pixel line in [color] (a colour string such as "#969696") across the layout. */
infix fun LinearLayout.addDivider(color: String) {
    val divider = View(context)
    divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    divider.setBackgroundColor(Color.parseColor(color))
    addView(divider)
}

/** Gives the text the look of the text appearance [style]. */
fun TextView.applyTextStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

/** Gives the view the theme's touch feedback as its background. */
fun View.applyClickableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
