package app

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the sheet has faded out, collapses it out of sight and makes it opaque again for the next one. */
class HideSheetRunnable(private val sheet: InAppNotificationSheet) : Runnable {

    override fun run() {
        sheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheet.bottomSheetLayout.alpha = 1f
    }
}
