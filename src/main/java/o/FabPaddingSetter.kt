package o

import androidx.compose.ui.unit.Dp

/** Stores the measured height of the laid-out content, converted to dp. */
class FabPaddingSetter(
    private val density: ScreenDensity,
    private val state: ValueHolder<Dp>,
) : (PlacedLayout) -> Unit {
    override fun invoke(scope: PlacedLayout) {
        // The pixel height from the packed size is converted through density, so the stored value
        // is in dp.
        state.setValue(
            Dp(
                density.toDp(PackedSize.height(scope.size())),
            ),
        )
    }
}
