/*
 * Forwards the result of a tn callback to a SharingController: any error calls onSharingError and
 * drops the throwable, and success hands the Uri to onSharingFinished.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class SharingCallback extends tn {
    private SharingController controller;

    public SharingCallback(SharingController controller) {
        this.controller = controller;
    }

    @Override // com.pspdfkit.internal.tn
    public final void onError(Throwable e) {
        this.controller.onSharingError();
    }

    @Override // com.pspdfkit.internal.tn
    public final void onSuccess(Object result) {
        // A result that is not a Uri throws ClassCastException.
        Uri uri = (Uri) result;
        this.controller.onSharingFinished(uri);
    }
}
