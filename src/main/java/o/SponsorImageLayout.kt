/*
 * Runnable that shows one sponsor image per run, rotating through the sponsors.images array of the
 * JSON node. Each run sizes the image from the display's short side and loads it through Glide by
 * blocking, caching the drawable per array slot in drawables. It then posts the layout and
 * drawable to the main thread. run must execute off the main thread, since Glide's blocking get()
 * refuses it.
 */
package o

import o.LogFacade
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import app.ImageLoader
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.CouchTyper
import java.util.HashMap
import org.apache.commons.lang3.NotImplementedException

class SponsorImageLayout(
    private val screen: CoreLoadingScreen,
    private val node: JsonNode
) : Runnable {
    private val drawables: MutableMap<Int, BitmapDrawable?> = HashMap()
    /**
     * Starts at -1 so the first run shows slot 0; with 3 images, runs show slots 0, 1, 2, 0.
     */
    private var index = -1

    override fun run() {
        val app = MainApplication.instance
        index++
        val display = screen.fragment.activity!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        var shortSide = size.x
        var longSide = size.y
        val sponsorObj = node.path(SPONSORS)
        val marginObj = sponsorObj.path(MARGIN_TOP)
        val rawMargin = marginObj.asText()
        if (rawMargin != null && !rawMargin.isEmpty()) {
            CouchTyper.asInt(rawMargin)
        }
        // Swapping makes the sizes come out the same in either orientation.
        if (shortSide > longSide) {
            val swap = longSide
            longSide = shortSide
            shortSide = swap
        }
        val adjust = if (app.isTablet()) 0.6 else 0.8
        // Example: a 1080x1920 phone gives width 864, height 540, top 1380; a 1200x1920 tablet
        // gives 720, 450, 1470.
        val width = Math.round(shortSide * adjust).toInt()
        val height = Math.round(width * 10.0f / 16.0f)
        val top = Math.round((longSide - height).toFloat())
        val images = sponsorObj.path(IMAGES)
        // With no images the run ends without showing anything, though index has already advanced.
        if (images == null || images.size() == 0) {
            return
        }
        images.path(index % images.size())
        val d: BitmapDrawable? = try {
            if (images.get(index % images.size()) == null) {
                throw NotImplementedException("We need to understand and fix this logic.")
            }
            // Each image is loaded once, on this worker thread, and kept for the later runs that show it again.
            drawables.getOrPut(index % images.size()) {
                BitmapDrawable(app.resources, Glide.with(app).asBitmap()
                    .load(ImageLoader.getAssetUrl(images.get(index % images.size()).asText())).submit(width, height).get())
            }
        } catch (exception: Exception) {
            // A failed load is reported and the view is left as it was.
            LogFacade.report(exception)
            return
        }

        d!!.setDither(true)
        // View changes must happen on the UI thread; the lambda captures this run's width, height,
        // top and drawable.
        Handler(Looper.getMainLooper()).post {
            val parms = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            parms.width = width
            parms.height = height
            parms.setMargins(0, top, 0, 0)
            parms.addRule(RelativeLayout.CENTER_HORIZONTAL)
            screen.holder.sponsors.setLayoutParams(parms)
            screen.holder.sponsors.setImageDrawable(d)
            screen.holder.sponsors.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        private const val SPONSORS = "sponsors"
        private const val IMAGES = "images"
        private const val MARGIN_TOP = "margin_top"
    }
}
