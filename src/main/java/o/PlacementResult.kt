/*
 * Holds a measured size and a placement map, and on placeChildren runs the onPlaced block inside
 * the shared Placement scope.
 */
package o

class PlacementResult(
    initialWidth: Int,
    initialHeight: Int,
    override val placements: Map<PlacementKey, Int>,
    private val sheetLayout: SheetLayout,
    private val onPlaced: Placement.() -> Unit,
) : PlacementScope {
    override val width = initialWidth
    override val height = initialHeight

    // Runs the placement block with this layout's width and direction applied to the
    // shared placement scope, then restores the scope's previous values.
    override fun placeChildren() {
        val scope = Placement
        val parentWidth = width
        val parentDirection = sheetLayout.layoutDirection
        val parentModifier = sheetLayout as? AttachableLayout
        val parentOwner = scope.owner()
        // This local width shadows the property, which is why the property value was captured in
        // parentWidth first.
        val width = Placement.Measurer.widthOf(scope)
        val direction = Placement.Measurer.directionOf(scope)
        // Owner, width, direction and shapes are saved here so all four can be restored once the
        // block finishes.
        val coordinates = scope.shapes()
        scope.setWidth(parentWidth)
        scope.setDirection(parentDirection)
        // Read before the block runs and written back after it, so any change the block makes to
        // attached is replaced; skipped when the layout is not an AttachableLayout.
        val attachedState = Placement.Measurer.attachedState(parentModifier)
        scope.onPlaced()
        parentModifier?.let {
            it.attached = attachedState
        }
        // Owner and shapes are never set before the block but are restored here, undoing anything
        // the block changed in them.
        scope.setWidth(width)
        scope.setDirection(direction)
        scope.setOwner(parentOwner)
        scope.setShapes(coordinates)
    }
}
