package o;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener
{
    public CancelClickListener(final DownloadRow target) {
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Cancellation is requested first, and only then does the view remove itself.
        this.target.downloadView.requestDownloadingCancellation();
        this.target.downloadView.removeSelf();
    }

    private DownloadRow target;
}
