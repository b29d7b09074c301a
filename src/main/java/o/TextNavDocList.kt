package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInfoProvider as NavDocRowList

/**
 * Adds no behaviour of its own. It fixes the row info type to BaseRowInfo.
 */
class TextNavDocList(doc: RenderableNavDoc, docList: List<Map<String, Any>>) : NavDocRowList<BaseRowInfo>(doc, docList)
