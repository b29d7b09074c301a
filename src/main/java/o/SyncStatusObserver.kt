/*
 * On each change of a boolean sync state, renders the row's mustache templates for either the
 * syncing or the synced case and applies them to the row's title text and image. The row view is
 * held only weakly. If the view has been collected, the next change removes this observer from the
 * live data instead. The image is loaded with a listener that starts or stops the spin according
 * to the rendered rotating flag.
 */
package o

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ImageLoader
import common.ViewUtils
import com.datadog.android.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

class SyncStatusObserver internal constructor(
        private val viewRef: WeakReference<ViewGroup>,
        private val liveData: LiveData<Boolean>,
        private val row: SyncStatusRow,
        private val info: BaseRowInfo
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        val willSync = value

        val targetView = viewRef.get()
        if (targetView != null) {
            val renderValues = this.info.rawData
            // navDoc() must be non-null while the view is alive, or !! throws here.
            val navDoc = this.row.navDoc()!!

            val mustacheTemplates = navDoc.getMustacheTemplates()
            val titleStr: String
            val srcStr: String
            val rotatingStr: String
            if (willSync) {
                titleStr = TemplateRenderer.render(mustacheTemplates["syncing_title"] as String?, renderValues)
                srcStr = TemplateRenderer.render(mustacheTemplates["syncing_img"] as String?, renderValues)
                rotatingStr = TemplateRenderer.render(mustacheTemplates["syncing_img_rotating"] as String?, renderValues)
            } else {
                titleStr = TemplateRenderer.render(mustacheTemplates["synced_title"] as String?, renderValues)
                srcStr = TemplateRenderer.render(mustacheTemplates["synced_img"] as String?, renderValues)
                rotatingStr = TemplateRenderer.render(mustacheTemplates["synced_img_rotating"] as String?, renderValues)
            }

            val title = targetView.findViewById<TextView>(R.id.title)
            if (title != null) {
                title!!.text = titleStr
                // A rendered title of length 0 hides the text view, and any other title shows it.
                ViewUtils.setVisible(title!!, titleStr.length > 0)
            }

            val image = targetView.findViewById<ImageView>(R.id.image)
            if (image != null) {
                val listener = RotatingIconListener(rotatingStr, image!!)

                // The listener acts only after loading, using rotatingStr from this same state, so
                // the image source and the spin always match.
                ImageLoader.loadImage(srcStr, image!!, listener)
            }
        } else {
            // The row's view is gone, so stop observing
            this.liveData.removeObserver(this)
        }
    }
}
