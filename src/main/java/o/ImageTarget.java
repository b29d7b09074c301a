/*
 * Declares the callbacks a load drives on its destination (started, failed, cleared and resource
 * ready). It also covers the request stored with the target and registration of target callbacks.
 */
package o;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends PageInsertCallback {
    void addCallback(TargetCallback callback);

    LoadStateCallback getRequest();

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(R resource);

    void removeCallback(TargetCallback callback);

    void setRequest(LoadStateCallback loadStateCallback);
}
