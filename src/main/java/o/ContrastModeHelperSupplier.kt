package o

import com.prirero.android.helpers.ContrastModeHelper

/**
 * Caches nothing. Each invocation asks LocalDefaults again.
 */
internal object ContrastModeHelperSupplier : () -> ContrastModeHelper {
    override operator fun invoke(): ContrastModeHelper {
        return LocalDefaults.defaultContrastModeHelper()
    }
}
