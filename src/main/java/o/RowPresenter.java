package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Implementations turn render values into row info of type I.
 */
public interface RowPresenter<I extends RowInfo> {
    void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType);

    I preCalculateRow(RenderValues renderValues);
}
