/*
 * A shared no-argument callback that does nothing when invoked.
 */
package o

val EmptyCallback: () -> Unit = {}
