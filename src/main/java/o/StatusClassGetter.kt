/*
 * Function object mapping each item to its exact runtime class.
 */
package o

object StatusClassGetter : Function1<ActionItem, Class<out ActionItem>> {
    override fun invoke(it: ActionItem): Class<out ActionItem> = it::class.java
}
