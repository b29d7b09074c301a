package ui

/** Adds the callback to the inspection entries under `onPinnableParentAvailable`. */
class AnimatedVisibilityPinnableCallback(
    private val callback: (Any) -> Unit,
) : (Inspection.Info) -> Unit {
    override fun invoke(scope: Inspection.Info) {
        // Each invoke appends another entry; the callback is stored, not called.
        scope.properties.entries.add(NamedValue("onPinnableParentAvailable", callback))
    }
}
