package o;

import app.ImageLoader;
import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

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
            this.view.setBackground(AvatarDrawableFactory.INSTANCE.create(AvatarLabels.fromName(this.info.senderName)));
        }
    }
}
