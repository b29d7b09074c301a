/*
 * Publishes diagnostics sections as a state flow, with keyed toggling and clearing.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

import kotlinx.coroutines.flow.StateFlow

interface DiagnosticsStore {
    val sections: StateFlow<List<DiagnosticsSection>>

    fun toggle(key: DiagnosticsKey, value: Any): Boolean

    fun clear()
}
