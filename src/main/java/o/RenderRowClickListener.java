package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

/**
 * Forwards every click to RowAdapterBase.handleRowClick with the adapter, render values and
 * context given at construction; the clicked view is ignored.
 */
public final class RenderRowClickListener implements View.OnClickListener {
    private RowAdapterBase adapter;
    private RenderValues renderValues;
    private Context context;

    public RenderRowClickListener(RowAdapterBase rowAdapterBase, RenderValues renderValues, Context context) {
        adapter = rowAdapterBase;
        this.renderValues = renderValues;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RowAdapterBase.handleRowClick(adapter, renderValues, context);
    }
}
