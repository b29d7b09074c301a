package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Turns the values of one data row into the row info that a row inflater binds. A row render type
 * makes a new one for each nav document and calls [init] with it first.
 */
interface RowInfoCalculator<I : RowInfo> {

    fun init(doc: RenderableNavDoc, rowType: RowRenderType)

    fun preCalculateRow(values: RenderValues): I
}
