/*
 * Builds text row info: the base calculator fills the shared fields, then the "body" key is
 * rendered into the body, on both the calculate and pre-calculate paths. Both factory methods
 * start from a TextRowInfo with an empty string. A nested holder compares, hashes and prints
 * window layout info by its display feature list.
 */
package o

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import androidx.window.layout.DisplayFeature
import app.BaseRowInfoCalculator

class TextRowBinder() : BaseRowInfoCalculator<TextRowInfo>() {

    override fun calculateRow(values: RenderValues): TextRowInfo {
        val rowInfo = super.calculateRow(values)

        rowInfo.body = renderString(values, "body")

        return rowInfo
    }

    override fun createInfoObject(): TextRowInfo = TextRowInfo("")

    override fun preCalculateRow(obj: RenderValues): TextRowInfo {
        // Calls the base builder directly, so it does the same work as calculateRow.
        val rowInfo = super.calculateRow(obj)

        rowInfo.body = renderString(obj, "body")

        return rowInfo
    }

    override fun newRowInfo(): TextRowInfo = TextRowInfo("")

    class WindowLayoutInfo(displayFeatures: List<DisplayFeature>) {
        @JvmField
        var displayFeatures: List<DisplayFeature> = displayFeatures

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Matching on the exact class rather than with is means an instance of a subclass
            // never equals a WindowLayoutInfo.
            if (other != null && javaClass == other.javaClass) {
                other as WindowLayoutInfo
                return displayFeatures == other.displayFeatures
            }
            return false
        }

        override fun hashCode(): Int = displayFeatures.hashCode()

        // With two features a and b, this prints WindowLayoutInfo{ DisplayFeatures[a, b] }.
        override fun toString(): String =
            displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }
}
