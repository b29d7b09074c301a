package common

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.prirero.android.R
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.EnumNavDoc
import o.BaseNavView

/**
 * The view of an enum screen: its header rows, then its element rows, one under the other. Each row
 * document brings its own inflater, which fills the row from the row's data source.
 */
class EnumNavView(
    fragment: EnumNavFragment,
    var navDoc: EnumNavDoc?,
    view: ViewGroup,
) : BaseNavView<EnumNavDoc, EnumNavFragment>(fragment, view) {

    private val content: LinearLayout = view.findViewById(R.id.content)

    /**
     * The view the fragment shows: the inflated screen, with its toolbar when it has one.
     */
    fun getContentView(): View = rootView

    /**
     * Builds the rows again from the current document.
     */
    fun refresh() {
        val doc = navDoc ?: return
        content.removeAllViews()
        val navTheme = ThemeHelper.getInstance().navThemes.getNav(doc)
        for (row in doc.headers + doc.elements) {
            content.addView(row.inflater.fetchView(navTheme))
        }
    }

    override fun showLoading() {
    }
}
