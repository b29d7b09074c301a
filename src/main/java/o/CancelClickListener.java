/*
 * On click, asks the loading screen's fragment to cancel its download and then to remove itself,
 * in that order.
 */
package o;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener
{
    public CancelClickListener(final LoadingScreen target) {
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        this.target.fragment.requestDownloadingCancellation();
        this.target.fragment.removeSelf();
    }

    private LoadingScreen target;
}
