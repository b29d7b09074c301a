package o

import app.BaseRowInfoCalculator
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * The calculator of the plain row types (text, image, heading, menu rows...): a row has only the
 * common fields, all calculated when the row is prepared.
 */
class TimingRowInfoCalculator : BaseRowInfoCalculator<BaseRowInfo>() {

    override fun newRowInfo(): BaseRowInfo = BaseRowInfo()

    override fun createInfoObject(): BaseRowInfo = BaseRowInfo()

    override fun preCalculateRow(values: RenderValues): BaseRowInfo = calculateRow(values)
}
