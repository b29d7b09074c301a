package o

/**
 * A single stateless instance, reused for every image's semantics.
 */
internal object ScopeModifierAction : (TouchTargetInspectorInfo) -> Unit {
    override fun invoke(p1: TouchTargetInspectorInfo) {
        SemanticsSetup.applyTo(p1)
    }
}
