package o

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.InAppNotificationSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

/**
 * Shows one in-app notification on [view]: its icon is loaded first, then the request the
 * [imageRequestFactory] makes sets the text, style, click script and auto-dismiss, and opens the sheet.
 */
class InAppNotificationPresenter(
    private val view: InAppNotificationView,
    private val content: InAppNotificationContent,
    private val script: AppScriptInfo,
    private val durationInSec: Int
) {

    /** Makes the request that shows the notification with its loaded icon (null when there is none). */
    fun interface ImageRequestFactory {
        fun create(icon: Bitmap?, style: InAppNotificationStyle): ImageRequest
    }

    fun interface ImageRequest {
        fun start()
    }

    val imageRequestFactory = ImageRequestFactory { icon, style -> ImageRequest { show(icon, style) } }

    private fun show(icon: Bitmap?, style: InAppNotificationStyle) {
        val layout = view.bottomSheetLayout
        layout.findViewWithTag<TextView>("inAppNotificationTitleTag").text = content.title
        layout.findViewWithTag<TextView>("inAppNotificationSubtitleTag").text = content.body
        InAppNotificationSheet(view)
            .bindStyle(icon, style)
            .setScript(script)
            .delayDismiss(durationInSec * 1000L)
        layout.alpha = 1f
        layout.visibility = View.VISIBLE
        view.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
