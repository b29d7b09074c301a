/*
 * Turns the end of an image load into a started in-app notification request. On either outcome the
 * listener asks the stored factory for a request built with the stored style and starts it. A
 * successful load passes the drawable converted to a bitmap, and a failed load passes null.
 * Exceptions from building or starting the request are logged, not rethrown.
 */
package com.prirero.android;

import android.graphics.drawable.Drawable;

import com.prirero.android.notification.inapp.data.InAppNotificationStyle;

import common.BitmapUtils;
import o.LogFacade;
import app.ImageLoader;
import o.InAppNotificationPresenter;

final class PrireRoImageLoadingListener extends ImageLoader.ImageLoadingListener {

    private InAppNotificationPresenter.ImageRequestFactory factory;
    private InAppNotificationStyle style;

    PrireRoImageLoadingListener(InAppNotificationPresenter.ImageRequestFactory factory, InAppNotificationStyle style) {
        this.factory = factory;
        this.style = style;
    }

    @Override
    public final void onLoadingFailed(Exception exception) {
        super.onLoadingFailed(exception);

        try {
            factory.create(null, this.style).start();
        } catch (Exception error) {
            LogFacade.log(error);
        }
    }

    @Override
    public final void onLoadingComplete(Drawable drawable) {
        super.onLoadingComplete(drawable);

        try {
            factory.create(BitmapUtils.toBitmap(drawable), this.style).start();
        } catch (Exception exception) {
            LogFacade.log(exception);
        }
    }

}
