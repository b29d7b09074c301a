package app

import shared.LiveStreamViewModel

/**
 * Submits the current input text, or resets the input when there is no text.
 */
internal suspend fun LiveStreamViewModel.submitInputOrReset() {
    val text = inputState.text
    // Null and empty text both reset; whitespace-only text is still submitted.
    if (text.isNullOrEmpty()) {
        resetInput()
    } else {
        this.submitInput()
    }
}
