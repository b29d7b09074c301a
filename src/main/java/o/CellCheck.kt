/*
 * Declares a size test: isLarge judges a SizeValue, and isEnabled says whether the test applies.
 */
package o

internal abstract class CellCheck {

    abstract fun isLarge(editingChoicePopupDirectionView: SizeValue): Boolean
    abstract fun isEnabled(): Boolean
}
