package o

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * What the scanner screen shows: its title, the user's own QR code and photo, the screens (scan
 * and/or own code) in their order, the result sheet, and the state of the current scan.
 */
data class ScannerState(
    val title: String?,
    val qr: String?,
    val qrImageUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    val isScanSelected: Boolean,
    val isLoading: Boolean = false,
    val borderColor: BorderColor = BorderColor.None
)
