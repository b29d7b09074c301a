/*
 * Holds the shared image-loading services (registry, array pool, transcoders, modules, request
 * options and target factory) as a context wrapper around the application context. Callers read
 * the public fields directly. The load-state footer is built from the supplied Glide components
 * the first time it is requested and reused after that.
 */
package o;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.PreferredColorSpace;

public final class GlideContext extends ContextWrapper
{
    public final Registry registry;
    public final ArrayPoolSource arrayPool;
    final RequestOptionsFactory requestOptionsFactory;
    final List<Module<Object>> modules;
    public final TargetFactory targetFactory;
    public final int logLevel;
    final Map<Class<?>, Transcoder<?, ?>> transcoders;
    static final Transcoder<?, ?> DEFAULT_TRANSCODER;
    private final com.bumptech.glide.Glide.read glideComponents;
    private LoadStateFooter loadStateFooter;
    
    static {
        // A single shared IdentityTranscoder instance, created once when the class loads.
        DEFAULT_TRANSCODER = (Transcoder)new IdentityTranscoder();
    }
    
    public final LoadStateFooter getLoadStateFooter() {
        // Locking on this instance makes the null check and the creation one atomic step.
        // Concurrent callers therefore get the same footer, and the components are asked for it
        // only once.
        synchronized (this) {
            if (this.loadStateFooter == null) {
                this.loadStateFooter = this.glideComponents.AudioAttributesCompatParcelizer().lock();
            }
            return this.loadStateFooter;
        }
    }
    
    public GlideContext(final Context context, final ArrayPoolSource arrayPool, final Registry registry, final PreferredColorSpace preferredColorSpace, final com.bumptech.glide.Glide.read glideComponents, final Map<Class<?>, Transcoder<?, ?>> transcoders, final List<Module<Object>> modules, final RequestOptionsFactory requestOptionsFactory, final TargetFactory targetFactory, final int logLevel) {
        // Wrapping the application context rather than the given one keeps this object from
        // holding a shorter-lived context such as an activity.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.glideComponents = glideComponents;
        this.modules = modules;
        this.transcoders = transcoders;
        this.requestOptionsFactory = requestOptionsFactory;
        this.targetFactory = targetFactory;
        this.logLevel = logLevel;
    }

    /**
     * These overrides only delegate to ContextWrapper.
     */
    @Override
    public final void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final Resources getResources() {
        return super.getResources();
    }
}
