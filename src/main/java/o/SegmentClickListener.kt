package o

import android.view.View
import androidx.fragment.app.Fragment

/** Selects [segment] in its control, then runs the segment's tap targets. */
class SegmentClickListener(
    private val segment: SegmentedControlLayout.Segment,
    targets: List<String>,
    fragment: Fragment
) : ToolbarClickListener(targets, fragment) {
    override fun onClick(v: View) {
        (segment.parent as? SegmentedControlLayout)?.selectSegment(segment)
        super.onClick(v)
    }
}
