package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tells the scanner whether the device is online and which scanner tab is shown.
 */
class ScannerEventMapper {
    private val tab = MutableStateFlow(ScanTab.Scan)

    fun isOnline(): Boolean = ConnectionState.isConnected()

    fun scanTab(): StateFlow<ScanTab> = tab.asStateFlow()
}
