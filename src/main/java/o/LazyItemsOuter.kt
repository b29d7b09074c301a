/*
 * Places the diagnostics scaffold inside a Material Surface so it uses the theme's surface colors.
 */
package o

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class LazyItemsOuter(private val dispatcher: DiagnosticsActivity) {

    @Composable
    operator fun invoke() {
        Surface(content = { LazyItemsOwner(dispatcher)() })
    }
}
