/*
 * Holds the toolbar's background and content colours and its back-button description.
 */
package o

import androidx.compose.ui.graphics.Color

data class ToolbarUiState(
    val bgColor: Color,
    val contentColor: Color,
    val backContentDescription: String,
)
