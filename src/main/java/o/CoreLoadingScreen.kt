package o

import android.graphics.Point
import android.view.Display
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ScreenFitImageView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.holcim19.R
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Loading view with splash background, loading text and progress indicators, all themed from the
 * "instantiation_nav" settings.
 */
open class CoreLoadingScreen : BaseLoadingView {
    /**
     * A single worker thread, so tasks scheduled here run one at a time in submission order.
     */
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * The fragment must be attached to an activity at construction; otherwise this throws.
     */
    private val display: Display = fragment.activity!!.windowManager.defaultDisplay

    constructor(fragment: CoreFragment, rootView: View) : super(fragment, rootView) {
        // Keeps a holder that is already assigned and creates one only when none exists.
        if (!this::holder.isInitialized) {
            this.holder = Holder(contentView)
        }

        // The text is set before the background loads and the theme is applied.
        holder.text.text = localizer().translate("general.loading_data")
        loadBackground()
        applyTheme()
    }

    final override fun show() {
        holder.activationProgress.visibility = View.VISIBLE
    }

    internal lateinit var holder : Holder

    inner class Holder(view: View) : BaseLoadingView.Holder(view) {

        val loadingView = view.findViewById<LinearLayout>(R.id.loading_view)!!
        val splash = view.findViewById<ScreenFitImageView>(R.id.splash)!!
        val sponsors = view.findViewById<ImageView>(R.id.sponsors)!!
        val progress = view.findViewById<ProgressBar>(R.id.progress_loading)!!
        val text = view.findViewById<TextView>(R.id.text_loading)!!
        val activationProgress =
            view.findViewById<ProgressView>(R.id.activation_horizontal_progress)!!
    }

    fun setLoadingText(text: String){
        holder.text.text = text
    }


   final override fun applyTheme() {
        val nav: JsonNode = themeHelper().settings().getNav("instantiation_nav")
        holder.splash.setAlreadyRendered(false)
        Themer.applyTextView("title", this.holder.text, nav, null)
        Themer.applyProgress("progress_view", this.holder.activationProgress, nav)
        Themer.applyBackgroundView("loading_view", this.holder.loadingView, nav)
        Themer.applyProgressBar(
            "activity_indicator",
            this.holder.progress,
            nav
        )
        // The loading background is sized after the loading view theme has been applied.
        applyLoadingBackground()
        holder.loadingView.visibility = View.VISIBLE
    }

   /**
    * Reloading the background also reapplies the theme once its animation completes.
    */
   final override fun refresh() {
        super.refresh()
        loadBackground()
    }

    private fun loadBackground() {
        val backgroundName =
            if (MainApplication.instance.isTablet()) PAGE_BACKGROUND_TABLET else PAGE_BACKGROUND_PHONE
        holder.splash.setTag(R.id.animate_image, 200)
        val helper: ThemeHelper = this.themeHelper()
        val view = this.holder.splash
        val dummyTransition = Runnable {
            // Skips the work when the fragment has lost its activity by the time the animation
            // finishes.
            if (fragment.activity == null) {
                return@Runnable
            }
            applyTheme()
            holder.activationProgress.visibility = View.VISIBLE
        }
        helper.animateBackground(backgroundName, null, view, helper.defaultDuration, dummyTransition)
    }

    private fun applyLoadingBackground() {
        val nav: JsonNode = themeHelper().settings().getNav("instantiation_nav")

        val point = Point()
        // Size is read in the current orientation; its height (point.y) sizes the loading view.
        display.getSize(point)

        Themer.applyTopMargin("loading_view", this.holder.loadingView, nav, point.y)
    }

    companion object {


        // Define variables for the page background images.
        private const val PAGE_BACKGROUND_PHONE = "background_phone.png"
        private const val PAGE_BACKGROUND_TABLET = "background_tablet.png"
    }
}
