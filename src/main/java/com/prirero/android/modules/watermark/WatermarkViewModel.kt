/*
 * Shows the watermark only for test events whose user email lacks the fixed suffix; all other
 * events, including real ones, get GONE.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {
    private val emailSuffix = "@vendor.example"

    fun watermarkState(): WatermarkState {
        if (event.isTestEvent) {
            if (!event.userEmail.endsWith(emailSuffix)) {
                return WatermarkState.VISIBLE
            }
        }
        return WatermarkState.GONE
    }

    enum class WatermarkState {
        VISIBLE, GONE
    }
}
