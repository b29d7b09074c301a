/*
 * Keys a view together with a padding flag and suspends until that view's size is known. size asks
 * ViewFlowSource.measurer for the width, then the height, and returns at once when both are
 * non-null. Otherwise it adds a PreDrawListener to the view's ViewTreeObserver to resume the
 * continuation.
 */
package o

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeKey<T : View>(
        private val view: T,
        subtractPadding: Boolean
) : ViewFlowSource<T> {

    // Takes the value the caller passed as subtractPadding.
    private val enabled: Boolean = subtractPadding

    override fun targetView() = view
    override fun subtractPadding() = enabled

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is ViewSizeKey<*>
                && this.view == other.view
                && this.enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = this.view.hashCode()
        // Equality and hashing both use the view and the flag, so keys for the same view with
        // different flags differ; 1231/1237 are Boolean.hashCode's values.
        result = 31 * result + (if (this.enabled) 1231 else 1237)
        return result
    }

    override suspend fun size(): SizeValue {
        val knownWidth = ViewFlowSource.measurer.width(this)
        if (knownWidth != null) {
            // The height is requested only after a non-null width.
            val knownHeight = ViewFlowSource.measurer.height(this)
            if (knownHeight != null) {
                return SizeValue(knownWidth, knownHeight)
            }
        }

        // if size isn't known, wait for a pre-draw pass
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = targetView().viewTreeObserver
            val listener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(listener)
            // On cancellation, CancelPreDrawListener receives the same observer and listener that
            // were registered.
            continuation.invokeOnCancellation(CancelPreDrawListener(this, viewTreeObserver, listener))
        }
    }
}
