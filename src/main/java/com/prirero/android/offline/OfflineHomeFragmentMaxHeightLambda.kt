package com.prirero.android.offline

import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$2`
import o.onPrepareOptionsPanel

class OfflineHomeFragmentMaxHeightLambda(private val panel: onPrepareOptionsPanel, private val index: Int) : () -> Float? {

    override fun invoke(): Float? {
        val state = (panel.`MediaBrowserCompat$CustomActionResultReceiver` as androidx.compose.runtime.State)
            .AudioAttributesCompatParcelizer() as onPrepareOptionsPanel.RemoteActionCompatParcelizer?
        var result: Float? = null
        val loaded: onPrepareOptionsPanel.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer? =
            if (state is onPrepareOptionsPanel.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer) {
                state
            } else {
                null
            }
        if (loaded != null) {
            val available = index
            val size = loaded.IconCompatParcelizer().write()
            val ratio = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$2`.read(size) /
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$2`.RemoteActionCompatParcelizer(size)
            val availableFloat = available.toFloat()
            // Scaled by the ratio, capped at available / 2.15 and never below 45
            result = Math.max(45.0f, Math.min(ratio * availableFloat, availableFloat / 2.15f))
        }
        return result
    }
}
