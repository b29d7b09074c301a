/*
 * Declares a single-method contract that maps one Float value to another.
 */
package o

interface FloatConverter {
    fun convert(value: Float): Float
}
