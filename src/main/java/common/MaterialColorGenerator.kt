package common

import kotlin.math.abs

/** Picks one colour of a palette for a key; the same key always gets the same colour. */
class MaterialColorGenerator(private val colors: List<Int>) {

    fun getColor(key: Any?): Int = colors[abs(key.hashCode() % colors.size)]

    companion object {
        /** Material design's 500 shades. */
        @JvmField
        val DEFAULT = MaterialColorGenerator(
            listOf(
                0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
                0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
                0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B,
            ).map { it.toInt() }
        )
    }
}
