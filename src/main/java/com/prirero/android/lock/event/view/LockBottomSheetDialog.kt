package com.prirero.android.lock.event.view

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Holds the sheet so back presses can reach its listener.
 */
internal class LockBottomSheetDialog(private val sheet: LockBottomSheet, context: Context?, theme: Int) : BottomSheetDialog(context!!, theme) {

    // Back presses are consumed; the sheet is not closed by them
    override fun onBackPressed() {
        sheet.listener?.apply {  }
    }
}
