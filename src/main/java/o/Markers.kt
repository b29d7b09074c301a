/*
 * Declares an empty class whose companion object, Marker, holds no members.
 */
package o

class Markers {
    companion object Marker
}
