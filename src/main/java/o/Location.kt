/*
 * Immutable data class holding a location's id, title, subtitle, selection flag and capacity.
 */
package o

data class Location(
    val id: String,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean,
    val capacity: Int
)
