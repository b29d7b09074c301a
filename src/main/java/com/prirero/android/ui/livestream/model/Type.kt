package com.prirero.android.ui.livestream.model

/**
 * The kind of a poll or interaction.
 */
enum class Type {
    MULTIPLE_CHOICE,
    WORD_CLOUD
}
