package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Time and color reads over JSON; only readColor is nullable, so callers must handle its absence.
 */
interface EventTimingSource {
    fun lastEventTime(): Long
    fun parseEvent(event: String, timing: JsonNode, fallbackValue: ContrastModeColor): GroupDeactivationResult
    fun firstEventTime(): Long
    fun parseTime(event: JsonNode, timing: String, fallbackValue: ContrastModeColor): Long
    fun isEnabled(): Boolean
    fun elapsedTime(): Long
    fun readColor(node: JsonNode, field: String): ColorValue?
    fun adjustTime(
        timestamp: Long,
        fallbackTime: ContrastModeColor,
        isPast: Boolean
    ): Long

    fun parseDuration(name: String, category: JsonNode): Long
}
