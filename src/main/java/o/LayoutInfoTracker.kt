package o

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.Flow

interface LayoutInfoTracker {
    fun layoutUpdates(activity: Activity): Flow<getType.write>

    companion object {
        private val LOG_TAG = LayoutInfoTracker::class.simpleName

        private val FOLD_LIB_GLOBAL: getRetainInstance = getExitTransitionCallback.RemoteActionCompatParcelizer

        // Uses the extension-based source when a WindowLayoutComponent can be loaded,
        // otherwise the fallback source
        fun layoutSource(context: Context) : LayoutSource {
            var fallback: LayoutSource? = null
            try {
                val windowComponent = getPopDirection.IconCompatParcelizer()
                // The result is kept in fallback, so a null component or a null result falls
                // through to the default source.
                if ((windowComponent?.let { getHost(it) }).also { fallback = it } != null) {
                    return fallback!!
                }
            } catch (ex: Throwable) {
                // any failure here is handled by the fallback below
            }

            // Also reached when the lookup throws, since every Throwable is caught above.
            fallback = getLoaderManager.AudioAttributesCompatParcelizer(context)
            return fallback!!
        }
    }
}
