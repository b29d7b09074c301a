package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

import inflaters.BaseRowInflater;

/**
 * Forwards every click to BaseRowInflater.handleRowClick with the adapter, render values and
 * context given at construction; the clicked view is ignored.
 */
public final class RenderRowClickListener implements View.OnClickListener {
    private BaseRowInflater adapter;
    private RenderValues renderValues;
    private Context context;

    public RenderRowClickListener(BaseRowInflater rowAdapterBase, RenderValues renderValues, Context context) {
        adapter = rowAdapterBase;
        this.renderValues = renderValues;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseRowInflater.handleRowClick(adapter, renderValues, context);
    }
}
