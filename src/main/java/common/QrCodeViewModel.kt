package common

import kotlinx.coroutines.flow.Flow

/**
 * What the "my code" screen shows: the user's own QR code and photo.
 */
interface QrCodeViewModel {
    val qrCodeState: Flow<QrCodeState>

    /** The code to encode as a QR image, and the address of the photo shown over it. */
    data class QrCodeState(val qrCode: String?, val avatarUrl: String?)
}
