package o

import android.view.View
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import common.ViewUtils.Localizer

/**
 * A loading screen over a fragment's view: it holds the view, themes it and shows it.
 */
abstract class BaseLoadingView(val fragment: CoreFragment, val contentView: View) {

    fun rootView(): View = contentView

    fun localizer(): Localizer = Localizer.getInstance()

    fun themeHelper(): ThemeHelper = ThemeHelper.getInstance()

    abstract fun show()

    abstract fun applyTheme()

    /** Themes the screen again, for instance after the theme changed. */
    open fun refresh() {
        applyTheme()
    }

    /** The views of the screen. */
    open class Holder(val view: View)
}
