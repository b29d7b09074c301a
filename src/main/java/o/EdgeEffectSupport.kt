/*
 * Wraps EdgeEffect calls so that if the preferred platform call throws, each one falls back to a
 * simpler form instead of failing.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

internal object EdgeEffectSupport {

    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect {
        // If creating the effect with attributes throws, it is created without them.
        return try {
            EdgeEffect(context, attrs)
        } catch (e: Throwable) {
            EdgeEffect(context)
        }
    }

    fun pullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return try {
            effect.onPullDistance(deltaDistance, displacement)
        } catch (e: Throwable) {
            // onPull applies the pull but reports no consumed distance, so 0 is returned.
            effect.onPull(deltaDistance, displacement)
            0f
        }
    }

    fun distance(effect: EdgeEffect): Float {
        return try {
            effect.distance
        } catch (ignored: Throwable) {
            0f
        }
    }
}
