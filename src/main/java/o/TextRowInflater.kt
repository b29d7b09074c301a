package o

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.holcim19.R

class TextRowInflater : BaseRowInflater<BaseRowInfo, BaseRowInflater.RowHolder>() {
    override fun bindRow(holder: BaseRowInflater.RowHolder, rowInfo: BaseRowInfo) {
        // Both casts throw if the holder or row info has another type; createHolder always builds
        // a TextRowHolder.
        val textHolder = holder as TextRowHolder
        val textRowInfo = rowInfo as TextRowInfo
        super.bindRow(textHolder, textRowInfo)
        textHolder.bodyView?.text = textRowInfo.body
        // Rows without text are hidden
        textHolder.subtitleView?.setVisible(!textRowInfo.subtitle.isNullOrEmpty())
        // The footer text decides whether the detail view shows.
        textHolder.detailView?.setVisible(!textRowInfo.footer.isNullOrEmpty())
        textHolder.bodyView?.setVisible(!textRowInfo.body.isNullOrEmpty())
    }

    override fun createHolder(view: View): BaseRowInflater.RowHolder {
        // Only bodyView is looked up here; without R.id.body in the layout it stays null and body
        // binding and styling are skipped.
        val rowHolder = TextRowHolder(view)
        rowHolder.bodyView = view.findViewById(R.id.body)
        return rowHolder;
    }

    override fun styleRow(holder: BaseRowInflater.RowHolder, rowInfo: BaseRowInfo) {
        val textHolder = holder as TextRowHolder
        val textRowInfo = rowInfo as TextRowInfo
        super.styleRow(textHolder, textRowInfo)

        // Text colors come from the TextRow palette, keyed by role.
        textHolder.bodyView?.let { body ->
            Themer.applyTextColor("title", body,
                    rowTheme(),
                    RowColors.forRowType(RowRenderType.TextRow)["title"] as ContrastModeColor?)
            Themer.applyTextColor( "subtitle", body,
                    rowTheme(),
                    RowColors.forRowType(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
        }
    }

    class TextRowHolder(rowView: View) : BaseRowInflater.RowHolder(rowView) {
        var bodyView: TextView? = null
    }

}
