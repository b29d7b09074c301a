package o

import androidx.compose.ui.input.pointer.PointerEventPass

abstract class PressureSource {

    var source: ElevationSource? = null

    // Falls back to the default value while no source is attached.
    fun currentValue(): Long {
        return source?.sourceValue() ?: SizePacker.defaultValue()
    }

    abstract fun onPointer(
        change: PointerChange,
        pass: PointerEventPass,
        coordinateOffset: Long
    )

    abstract fun release()

    open fun isEnabled(): Boolean = false
}
