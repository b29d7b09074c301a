/*
 * Deprecated hook that lets a caller adjust a loader builder for a given context.
 */
package o;

import android.content.Context;

@Deprecated
public interface OptionsApplier {
    void applyOptions(Context context, LoaderBuilder loaderBuilder);
}
