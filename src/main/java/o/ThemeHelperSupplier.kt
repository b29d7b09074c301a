/*
 * Default for the theme-helper local, taken from ThemeHelper's companion getInstance.
 */
package o

import com.prirero.android.helpers.ThemeHelper

internal object ThemeHelperSupplier : () -> ThemeHelper {
    override operator fun invoke(): ThemeHelper {
        return ThemeHelper.Companion.getInstance()
    }
}
