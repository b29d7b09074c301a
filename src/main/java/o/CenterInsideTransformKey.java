/*
 * Glide bitmap transformation that hands the work to CenterInsideTransform.centerInside. Every
 * instance equals every other, hashes to one constant and feeds the same id bytes into the cache
 * digest, so Glide treats all instances as one transformation when caching.
 */
package o;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Center-inside bitmap transformation, identified in cache keys by a fixed id.
 */
public final class CenterInsideTransformKey extends BitmapTransformation {
    /**
     * Encoded once, using the CHARSET constant inherited from Glide's Key.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CHARSET);

    @Override
    protected final Bitmap transform(TransformationContext transformationContext, Bitmap toTransform, int outWidth, int outHeight) {
        return CenterInsideTransform.centerInside(transformationContext, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterInsideTransformKey;
    }

    @Override
    public final void updateCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}
