/*
 * Gives GlideComponentRegistrar an empty registerComponents, so a subclass only overrides it when
 * it adds components to Glide's Registry.
 */
package o;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class ComponentModule implements GlideComponentRegistrar {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
    }
}
