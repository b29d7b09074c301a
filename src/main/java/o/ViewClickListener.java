/*
 * Click handler that, on every click, passes the AppScriptInfo captured at construction to
 * AppScriptController.access$5800, ignoring which view was clicked.
 */
package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

public final class ViewClickListener implements View.OnClickListener {
    private AppScriptInfo appScriptInfo;

    public ViewClickListener(AppScriptInfo appScriptInfo) {
        this.appScriptInfo = appScriptInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppScriptController.access$5800(this.appScriptInfo);
    }
}
