package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ui.SegmentedControl

/**
 * The segmented control of a toolbar: a row of [segments], one of which is selected at a time.
 */
class SegmentedControlLayout(context: Context, attrs: AttributeSet?) : SegmentedControl(context, attrs) {
    val segments = mutableListOf<Segment>()

    /** Marks [segment] selected and every other segment not. */
    fun selectSegment(segment: Segment) {
        for (each in segments) {
            each.isSelected = each === segment
        }
    }

    /**
     * One segment: [view] shows its title and takes the segment's theme; the padding around it
     * separates the segments. All segments share the row's width.
     */
    class Segment(context: Context, title: String?) : FrameLayout(context) {
        val view = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
        }

        init {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
