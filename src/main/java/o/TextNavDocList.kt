/*
 * Passes a nav doc and its entry maps to the row info provider, adding nothing.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextNavDocList(doc: RenderableNavDoc, docList: List<Map<String, Any>>) : RowInfoProvider<BaseRowInfo>(doc, docList)
