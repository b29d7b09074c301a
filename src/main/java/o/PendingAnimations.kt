/*
 * Holds five Compose state values, each starting at zero, for animations.
 */
package o

import androidx.compose.runtime.mutableStateOf

class PendingAnimations {
    val offset = mutableStateOf(0)
    val alpha = mutableStateOf(0F)
    val scale = mutableStateOf(0F)
    val rotation = mutableStateOf(0F)
    val translation = mutableStateOf(0F)
}
