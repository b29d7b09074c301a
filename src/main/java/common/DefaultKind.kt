/*
 * Provides a single shared instance of Kind with no overrides.
 */
package common

object DefaultKind : Kind()
