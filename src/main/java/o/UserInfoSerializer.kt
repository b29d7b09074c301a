/*
 * Declares an empty interface that classes can implement as a marker.
 */
package o

interface UserInfoSerializer
