/*
 * Singleton GlobalAttributesEntry built from RegisteredEntry(0) and a second argument of 0.
 */
package o

object InternalEntry : GlobalAttributesEntry(RegisteredEntry(0), 0)
