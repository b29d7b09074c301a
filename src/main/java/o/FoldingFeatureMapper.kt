package o

import android.app.Activity
import android.graphics.Rect
import androidx.window.extensions.layout.DisplayFeature
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

/**
 * Maps the folding features of a [WindowLayoutInfo] to [FoldingFeatureItem] objects.
 */
object FoldingFeatureMapper {

    /**
     * Creates a [WindowLayout.FoldingResult] object from the given [Activity] and [WindowLayoutInfo]
     *
     * @param activity The activity in which [DisplayFeature] is present.
     * @param info The [WindowLayoutInfo] object that contains the display feature information.
     * @return A [WindowLayout.FoldingResult] object with list of [FoldingFeatureItem] that contains the folding features information.
     */
    fun translate(
        activity: Activity,
        info: WindowLayoutInfo
    ): WindowLayout.FoldingResult {
        // Only FoldingFeature entries with a known type and state and valid bounds survive. Any
        // other display feature is dropped.
        val items = info
            .displayFeatures
            .mapNotNull { displayFeature ->
                if (displayFeature is FoldingFeature) {
                    val occlusion = when (displayFeature.type) {
                        FoldingFeature.TYPE_FOLD -> FoldingFeatureItem.OcclusionType.FOLD
                        FoldingFeature.TYPE_HINGE -> FoldingFeatureItem.OcclusionType.HINGE
                        else -> return@mapNotNull null
                    }
                    val state = when (displayFeature.state) {
                        FoldingFeature.STATE_FLAT -> FoldFeature.State.FLAT
                        FoldingFeature.STATE_HALF_OPENED -> FoldFeature.State.HALF_OPENED
                        else -> return@mapNotNull null
                    }
                    val rectLayout = Geometry.Bounds(displayFeature.bounds)
                    // The window metrics are recomputed for each folding feature.
                    val windowMetrics = WindowMetricsCalculator.compute(activity)
                    val bounds = windowMetrics.bounds
                    val rectScreen = Rect(
                        bounds.left,
                        bounds.top,
                        bounds.right,
                        bounds.bottom
                    )
                    val width = rectLayout.right - rectLayout.left
                    val height = rectLayout.bottom - rectLayout.top
                    // A feature must be non-empty and span exactly one full dimension of the window.
                    fun isInvalid(): Boolean {
                        if (height == 0 && width == 0) {
                            return true
                        }
                        // A feature is rejected when it spans neither the full window width nor
                        // the full window height.
                        if (width != rectScreen.width() && height != rectScreen.height()) {
                            return true
                        } else if (width < rectScreen.width() && height < rectScreen.height()) {
                            return true
                        } else if (width == rectScreen.width() && height == rectScreen.height()) {
                            return true
                        }
                        return false
                    }
                    if (isInvalid()) {
                        return@mapNotNull null
                    }
                    // The item gets bounds built from the feature's own layout bounds, not from
                    // the window bounds.
                    val bounds2 = Geometry.Bounds(displayFeature.bounds)
                    FoldingFeatureItem(
                        bounds2,
                        occlusion,
                        state
                    )
                } else {
                    null
                }
            }
        return WindowLayout.FoldingResult(items)
    }

}
