package o

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.datadog.android.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

/**
 * Updates the sync status row's title and icon each time the sync state changes.
 */
class SyncStatusObserver internal constructor(
        private val viewRef: WeakReference<ViewGroup>,
        private val liveData: LiveData<Boolean>,
        private val row: SyncStatusRow,
        private val info: BaseRowInfo
) : ResultObserver {

    override fun onChanged(value: Any?) {
        // The value must be a non-null Boolean, or this cast throws.
        val willSync = value as Boolean

        // The row view may already have been collected.
        val targetView = viewRef.get()
        if (targetView != null) {
            val renderValues = this.info.renderValues
            // The row's navDoc must be set before any state change arrives, or this throws.
            val navDoc = this.row.navDoc!!

            val mustacheTemplates = navDoc.getMustacheTemplates()
            val titleStr: String
            val srcStr: String
            val rotatingStr: String
            // Syncing uses the "syncing_*" templates. Synced uses the matching "synced_*"
            // templates.
            if (willSync) {
                titleStr = MustacheRenderer.render(mustacheTemplates["syncing_title"] as String?, renderValues)
                srcStr = MustacheRenderer.render(mustacheTemplates["syncing_img"] as String?, renderValues)
                rotatingStr = MustacheRenderer.render(mustacheTemplates["syncing_img_rotating"] as String?, renderValues)
            } else {
                titleStr = MustacheRenderer.render(mustacheTemplates["synced_title"] as String?, renderValues)
                srcStr = MustacheRenderer.render(mustacheTemplates["synced_img"] as String?, renderValues)
                rotatingStr = MustacheRenderer.render(mustacheTemplates["synced_img_rotating"] as String?, renderValues)
            }

            val title = targetView.findViewById<TextView>(R.id.title)
            if (title != null) {
                title!!.text = titleStr
                // An empty rendered title hides the text view.
                ViewUtils.setVisible(title!!, titleStr.length > 0)
            }

            val image = targetView.findViewById<ImageView>(R.id.image)
            if (image != null) {
                // The listener decides whether the icon spins once the image has loaded.
                val listener = RotatingIconListener(rotatingStr, image!!)

                ImageLoading.load(srcStr, image!!, listener)
            }
        } else {
            // The row's view is gone, so stop observing
            this.liveData.read(this)
        }
    }
}
