/*
 * Logs a message whenever it is asked to inflate or bind a row type it has no handling for. After
 * logging, it passes the work to the base inflater unchanged.
 */
package o

import o.LogFacade
import android.view.View
import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater

/**
 * Handles unimplemented row type
 */
class UnknownRowType() : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun inflate(layoutResourceId: Int, root: ViewGroup): View {
        LogFacade.log("Unable to inflation the row, layout id: : $layoutResourceId")

        return super.inflate(layoutResourceId, root)
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        // If navDoc() is null, the safe call renders the type as "null" instead of throwing, so
        // the log is still written.
        LogFacade.log("Unable to setup the row for navDoc: ${navDoc()}, Unknown row type${navDoc()?.rowRenderType}")

        super.bind(holder, info)
    }
}
