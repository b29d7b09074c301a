/*
 * Implements InAppNotificationManager.EventWriter on the bottom-sheet layout and behaviour taken
 * from an InAppNotificationView, reaching each child view by its string tag rather than by id.
 * bindStyle, setScript and delayDismiss return this sheet, so a caller can chain them. setScript
 * stores the script and attaches a click listener that is given this sheet. delayDismiss and hide
 * post runnables on the layout's message queue, each built with this sheet.
 */
package app

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

/**
 * Sets in-app notification on [bottomSheetLayout] & [bottomSheetBehavior]
 */
class InAppNotificationSheet(inAppNotificationView: InAppNotificationView) : InAppNotificationManager.EventWriter {

    @JvmField
    val bottomSheetLayout: ViewGroup = inAppNotificationView.bottomSheetLayout
    @JvmField
    internal val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.bottomSheetBehavior
    @JvmField
    internal var script: AppScriptInfo? = null

    override fun bindStyle(icon: Bitmap?, style: InAppNotificationStyle): InAppNotificationManager.EventWriter {
        bottomSheetLayout.findViewWithTag<ImageView>("inAppNotificationImageTag").apply {
            // A null icon hides the image view entirely; setImageBitmap(null) then clears any
            // bitmap left from an earlier notification.
            visibility = if (icon == null) View.GONE else View.VISIBLE
            setImageBitmap(icon)
        }
        // The icon tint is skipped when iconColor is empty, and SRC_IN recolours every opaque
        // pixel of the bitmap with the parsed colour.
        style.iconColor.let { if (it.isNotEmpty()) bottomSheetLayout.findViewWithTag<ImageView>("inAppNotificationImageTag").setColorFilter(ThemeHelper.getInstance().parseColor(it, android.R.color.white), PorterDuff.Mode.SRC_IN) }
        style.textColor.let {
            // One text colour covers both title and subtitle, and unlike the icon colour it is
            // applied without an empty check.
            bottomSheetLayout.findViewWithTag<TextView>("inAppNotificationTitleTag").setTextColor(ThemeHelper.getInstance().parseColor(it, android.R.color.white))
            bottomSheetLayout.findViewWithTag<TextView>("inAppNotificationSubtitleTag").setTextColor(ThemeHelper.getInstance().parseColor(it, android.R.color.white))
        }
        style.backgroundColor.let { backgroundColor ->
            bottomSheetLayout.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag").apply {
                val tintColor = ThemeHelper.getInstance().parseColor(backgroundColor, android.R.color.white)
                // Setting a tint list recolours the container's existing background drawable
                // instead of replacing it, so its shape is kept.
                backgroundTintList = ColorStateList.valueOf(tintColor)
            }
        }
        return this
    }

    override fun setScript(script: AppScriptInfo): InAppNotificationManager.EventWriter = apply {
        this.script = script
        bottomSheetLayout.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag")
            .setOnClickListener(NotificationClickListener(this))
    }

    override fun delayDismiss(delay: Long): InAppNotificationManager.EventWriter = apply {
        // A delay of 0 means no auto-dismiss is scheduled; the sheet then stays up until hide is
        // called.
        if (delay != 0L) {
            bottomSheetLayout.postDelayed(AutoDismissRunnable(this), delay)
        }
    }

    override fun hide() {
        ViewAnimations.hide(bottomSheetLayout)
        // ViewAnimations.hide starts first, and HideSheetRunnable is posted to run 500 ms later.
        bottomSheetLayout.postDelayed(HideSheetRunnable(this), 500)
    }
}
