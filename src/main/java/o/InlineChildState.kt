/*
 * Mutable contract for two modifier-to-Handle measure functions, eight Handle slots and a ready
 * flag.
 */
package o

interface InlineChildState {
    var firstMeasure: (CoreTextFieldSemanticsModifier) -> Handle
    var secondMeasure: (CoreTextFieldSemanticsModifier) -> Handle
    var handle1: Handle
    var handle2: Handle
    var handle3: Handle
    var handle4: Handle
    var handle5: Handle
    var handle6: Handle
    var handle7: Handle
    var handle8: Handle
    var ready: Boolean
}
