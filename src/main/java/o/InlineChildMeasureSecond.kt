/*
 * Ignores its modifier argument and returns Handle.create() on every call.
 */
package o

object InlineChildMeasureSecond : (CoreTextFieldSemanticsModifier) -> Handle {
    override fun invoke(ignore: CoreTextFieldSemanticsModifier) =
        Handle.create()
}
