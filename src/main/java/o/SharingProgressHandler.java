/*
 * Forwards document sharing progress to a SharingProgressCallback. Each update is not delivered
 * directly inside onProgress.
 */
package o;

import com.pspdfkit.internal.mp;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public final class SharingProgressHandler implements SharingSession.ProgressListener {
    private SharingProgressCallback mapper;

    @Override
    public final void onProgress(DocumentSharing.Progress result) {
        mp u = uf.u();
        // The callback is copied into a local before the lambda captures it, and the lambda is
        // handed to b on the object returned by uf.u().
        SharingProgressCallback rumViewEventMapper = this.mapper;
        ((t) u).b(() -> {
            rumViewEventMapper.onSharingProgress(result);
        });
    }

    public SharingProgressHandler(SharingProgressCallback rumViewEventMapper) {
        this.mapper = rumViewEventMapper;
    }
}
