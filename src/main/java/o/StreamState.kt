@file:JvmName("StreamState")

package o

import android.view.ViewConfiguration
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`

/**
 * Read once when the file is initialized, so later friction changes are not picked up here.
 */
val getDefaultFlingFriction: Float = ViewConfiguration.getScrollFriction()

/**
 * Returns the spec remembered in the composition for the current density value,
 * building and storing a new one when the density changed or nothing is stored yet.
 */
fun <T> createMode(composer: Composer): `PreviewView$ImplementationMode`<T> {
    composer.startReplaceableGroup(-903108490)
    val density = composer.consume(
        `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal
    ) as androidx.compose.ui.unit.Density
    val densityValue = density.write()
    composer.startReplaceableGroup(-3686930)
    val changed = composer.changed(densityValue as Any?)
    var mode = composer.rememberedValue()
    if (changed || mode === Composer.Empty) {
        val provider = `ConstraintLayoutScope$ConstrainAsModifier$special$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(density) as BuildSdkVersionProvider
        mode = `access$201`<T>(provider)
        composer.updateRememberedValue(mode)
    }
    // Called twice, matching the two read(...) calls above. Keep both counts equal when adding or
    // removing either.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // T is erased at runtime, so this cast checks nothing about T.
    @Suppress("UNCHECKED_CAST")
    return mode as `PreviewView$ImplementationMode`<T>
}
