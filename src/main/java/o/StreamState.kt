@file:JvmName("StreamState")

package o

import android.view.ViewConfiguration

/**
 * Read once when the file is initialized, so later friction changes are not picked up here.
 */
val getDefaultFlingFriction: Float = ViewConfiguration.getScrollFriction()

/**
 * Returns the spec remembered in the composition for the current density value,
 * building and storing a new one when the density changed or nothing is stored yet.
 */
fun <T> createMode(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`): `PreviewView$ImplementationMode`<T> {
    composer.read(-903108490)
    val density = composer.IconCompatParcelizer(
        `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
    ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
    val densityValue = density.write()
    composer.read(-3686930)
    val changed = composer.IconCompatParcelizer(densityValue as Any?)
    var mode = composer.ParcelableVolumeInfo()
    if (changed || mode === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
        val provider = `ConstraintLayoutScope$ConstrainAsModifier$special$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(density) as BuildSdkVersionProvider
        mode = `access$201`<T>(provider)
        composer.AudioAttributesCompatParcelizer(mode)
    }
    // Called twice, matching the two read(...) calls above. Keep both counts equal when adding or
    // removing either.
    composer.AudioAttributesImplApi21Parcelizer()
    composer.AudioAttributesImplApi21Parcelizer()
    // T is erased at runtime, so this cast checks nothing about T.
    @Suppress("UNCHECKED_CAST")
    return mode as `PreviewView$ImplementationMode`<T>
}
