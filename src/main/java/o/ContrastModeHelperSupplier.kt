package o

import com.prirero.android.helpers.ContrastModeHelper

/**
 * Caches nothing. Each invocation asks ServiceLocator again.
 */
internal object ContrastModeHelperSupplier : () -> ContrastModeHelper {
    override operator fun invoke(): ContrastModeHelper {
        return ServiceLocator.contrastModeHelper()
    }
}
