/*
 * Default InlineChildState that starts ready, fills all eight handle slots from Handle.create()
 * when constructed, and sets both measure functions to the two argument-ignoring singletons.
 */
package o

class InlineChildMeasureState : InlineChildState {
    override var ready = true
    override var handle1 = Handle.create()
    override var handle2 = Handle.create()
    override var handle3 = Handle.create()
    override var handle4 = Handle.create()
    override var handle5 = Handle.create()
    override var handle6 = Handle.create()
    override var handle7 = Handle.create()
    override var handle8 = Handle.create()
    /**
     * Both defaults ignore the modifier they are given, so measuring yields a handle unrelated to
     * it.
     */
    override var firstMeasure: (CoreTextFieldSemanticsModifier) -> Handle = InlineChildMeasureFirst
    override var secondMeasure: (CoreTextFieldSemanticsModifier) -> Handle = InlineChildMeasureSecond
}
