/*
 * Immutable spacing values for four sides, each defaulting to zero.
 */
package o

data class Margin(val top: Int = 0, val bottom: Int = 0, val start: Int = 0, val end: Int = 0)
