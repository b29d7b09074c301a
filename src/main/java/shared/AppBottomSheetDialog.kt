package shared

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet dialog.
 */
open class AppBottomSheetDialog(context: Context) : BottomSheetDialog(context)
