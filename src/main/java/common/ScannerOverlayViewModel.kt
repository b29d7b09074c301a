package common

import kotlinx.coroutines.flow.StateFlow
import o.ScannerState

/**
 * What the scanner's overlay shows: whether a scan is being checked, and the frame's colour.
 */
interface ScannerOverlayViewModel {
    val uiState: StateFlow<ScannerState>
}
