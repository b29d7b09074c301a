/*
 * Predicate keeping an item only when its exact runtime class is in the given sequence; subclasses
 * don't match.
 */
package o

import kotlin.sequences.Sequence

class StatusClassFilter(private val classes: Sequence<Class<out ActionItem>>) : Function1<ActionItem, Boolean> {
    override fun invoke(it: ActionItem): Boolean = classes.contains(it::class.java)
}
