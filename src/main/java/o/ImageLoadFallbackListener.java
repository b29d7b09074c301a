/*
 * Image-load listener that, when loading fails and the fallback flag is set, paints the sender's
 * initials as the view's background instead.
 */
package o;

import app.ImageLoader;
import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

import core.InitialsHelper;

final class ImageLoadFallbackListener extends ImageLoader.LoadingListener {
    private MessageRowBinder outer;
    private boolean useFallback;
    private ImageView view;
    private MessageRowInfo info;

    ImageLoadFallbackListener(MessageRowBinder binder, boolean useFallback, ImageView view, MessageRowInfo info) {
        super();
        this.outer = binder;
        this.useFallback = useFallback;
        this.view = view;
        this.info = info;
    }

    @Override
    public final void onLoadingFailed(Exception e) {
        super.onLoadingFailed(e);
        if (this.useFallback && this.view != null && this.info != null) {
            // A null sender is passed as an empty string, and the background changes only when
            // initialsOf returns non-null; the base class handles the failure first.
            String initials = InitialsHelper.initialsOf(this.info.sender != null ? this.info.sender : "");
            if (initials != null) {
                this.view.setBackground(InitialsDrawableFactory.getInstance().create(initials));
            }
        }
    }
}
