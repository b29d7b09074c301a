/*
 * Describes one message entry with its action, duration and reset hook.
 */
package o

import androidx.compose.material.SnackbarDuration

interface PassDownState {
    fun reset()

    fun message(): String

    fun actionLabel(): String

    fun performAction()

    fun duration(): SnackbarDuration
}
