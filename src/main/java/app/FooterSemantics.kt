/*
 * Passes the received inspector info to TextInspectorHelper.configure and returns nothing.
 */
package app

object FooterSemantics : (TouchTargetInspectorInfo) -> Unit {
    override fun invoke(receiver: TouchTargetInspectorInfo) {
        TextInspectorHelper.configure(receiver)
    }
}
