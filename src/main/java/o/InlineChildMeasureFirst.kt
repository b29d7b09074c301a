/*
 * Ignores its modifier argument and returns Handle.create() on every call.
 */
package o

object InlineChildMeasureFirst : (CoreTextFieldSemanticsModifier) -> Handle {
    override fun invoke(ignore: CoreTextFieldSemanticsModifier) =
        Handle.create()
}
