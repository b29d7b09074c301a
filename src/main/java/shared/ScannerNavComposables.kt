/*
 * Holds one composable lambda that renders ScannerScreen content and returns it on every call.
 */
package shared

import androidx.compose.runtime.Composable

object ScannerNavComposables {
    private val content: @Composable () -> Unit = { ScannerScreen.Content() }
    fun content(): @Composable () -> Unit = content
}
