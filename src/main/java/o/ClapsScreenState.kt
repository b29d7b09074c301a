package o

import androidx.compose.runtime.State

/** What the live stream's claps box (o/Claps.kt ClappingBox) reads: whether it shows, and the insets below it. */
class ClapsScreenState(
    val isVisible: State<Boolean>,
    val hasLargeInset: State<Boolean>,
    val hasFirstInset: State<Boolean>,
    val hasSecondInset: State<Boolean>,
)
