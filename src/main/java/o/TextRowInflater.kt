package o

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.holcim19.R
import inflaters.BaseRowInflater

class TextRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {
    override fun bind(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
        // Both casts throw if the holder or row info has another type; createViewHolder always builds
        // a TextRowHolder.
        val textHolder = holder as TextRowHolder
        val textRowInfo = rowInfo as TextRowInfo
        super.bind(textHolder, textRowInfo)
        textHolder.bodyView?.text = textRowInfo.body
        // Rows without text are hidden
        textHolder.subtitle?.setVisibleOrGone(!textRowInfo.subtitle.isNullOrEmpty())
        textHolder.bodyView?.setVisibleOrGone(!textRowInfo.body.isNullOrEmpty())
    }

    override fun createViewHolder(view: View): BaseRowInflater.RowViewHolder {
        // Only bodyView is looked up here; without R.id.body in the layout it stays null and body
        // binding and styling are skipped. Title, subtitle and the other common views are looked
        // up by the base holder.
        val rowHolder = TextRowHolder(view)
        rowHolder.bodyView = view.findViewById(R.id.body)
        return rowHolder;
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
        val textHolder = holder as TextRowHolder
        val textRowInfo = rowInfo as TextRowInfo
        super.applyTheme(textHolder, textRowInfo)

        // Text colors come from the TextRow palette, keyed by role.
        textHolder.bodyView?.let { body ->
            Themer.applyTextView("title", body,
                    rowTheme(),
                    RowColors.forType(RowRenderType.TextRow)["title"] as ContrastModeColor?)
            Themer.applyTextView( "subtitle", body,
                    rowTheme(),
                    RowColors.forType(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
        }
    }

    class TextRowHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        var bodyView: TextView? = null
    }

}
