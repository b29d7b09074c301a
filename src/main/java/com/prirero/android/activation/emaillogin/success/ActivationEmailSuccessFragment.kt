package com.prirero.android.activation.emaillogin.success

import android.text.format.DateUtils

import com.prirero.android.R

import kotlinx.coroutines.delay

import common.ResourceUtils

/**
 * Counts the resend link down once per second and makes it clickable again when the time is up.
 */
private suspend fun ActivationEmailSuccessFragment.startResendCountDown(
    resendCountDownSeconds: Int,
    loginResendLinkText: String
) {
    var currentSeconds = resendCountDownSeconds
    // A start of zero or less skips the loop, so the link is never re-enabled and the presenter
    // never notified.
    while (currentSeconds > 0) {
        // Waiting before the first update leaves the initial text in place for one second.
        delay(1000L)
        currentSeconds -= 1
        resendTextView.isClickable = false
        resendTextView.setTextColor(
            ResourceUtils.Colors.getColor(
                requireActivity(),
                R.color.light_gray_text
            )
        )
        resendTextView.text =
                "$loginResendLinkText (${DateUtils.formatElapsedTime(currentSeconds.toLong())})"
        // Only true on the last pass, after the final delay.
        if (currentSeconds == 0) {
            resendTextView.isClickable = true
            presenter.onResendCountDownFinished()
        }
    }
}
