/*
 * An inspector block that passes its own receiver to inspect.
 */
package o

internal val ModifierInspectorLambda: TouchTargetInspectorInfo.() -> Unit = {
    inspect(this)
}
