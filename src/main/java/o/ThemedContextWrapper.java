package o;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.VectorEnabledTintResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A {@link ContextWrapper context wrapper} that replaces the base context's resources with
 * {@link TintResources} or {@link VectorEnabledTintResources}, and in the latter case keeps its own theme.
 */
public final class ThemedContextWrapper extends ContextWrapper {

	private static final Object CACHE_LOCK = new Object();

	/**
	 * Weak references to the wrappers created so far, guarded by {@code CACHE_LOCK}.
	 */
	private static ArrayList<WeakReference<ThemedContextWrapper>> contextCache;

	private final Resources resources;
	private final Resources.Theme theme;

	/**
	 * Wraps the provided context inside {@link ThemedContextWrapper}.
	 * <p>
	 * Will not wrap if the context or its resources are already wrapped, or if the platform
	 * version does not call for it. Wrappers are cached per base context.
	 *
	 * @param context context to wrap
	 * @return a wrapper for the provided context, or the context itself if no wrapping is done
	 */
	public static Context wrap(Context context) {
		// Both version checks need API 20 or lower, so on Lollipop and later the context always
		// comes back unwrapped. A wrapper, or a context whose resources are already replaced, is
		// never wrapped again, so repeated calls do not nest.
		final boolean shouldWraptContext = !(context instanceof ThemedContextWrapper)
			&& !(context.getResources() instanceof TintResources)
			&& !(context.getResources() instanceof VectorEnabledTintResources)
			&& ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) || (VectorEnabledTintResources.shouldBeUsed() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH));

		if (shouldWraptContext) {
			synchronized (CACHE_LOCK) {

				// Collected entries are dropped first so the list does not grow without bound.
				// Walking backwards keeps indices valid while removing.
				if (contextCache != null) {
					//purge all stale weak references
					ThemedContextWrapper themedContextWrapper;
					for (int i = contextCache.size() - 1; i >= 0; i--) {
						final WeakReference<ThemedContextWrapper> currentWeakReference = contextCache.get(i);
						themedContextWrapper = currentWeakReference != null ? currentWeakReference.get() : null;
						if (themedContextWrapper == null) {
							contextCache.remove(i);
						}
					}

					//find already wrapped context
					for (int i = contextCache.size() - 1; i >= 0; i--) {
						final WeakReference<ThemedContextWrapper> currentWeakReference = contextCache.get(i);
						themedContextWrapper = currentWeakReference != null ? currentWeakReference.get() : null;
						// Identity comparison: there is one wrapper per base context instance.
						if (themedContextWrapper != null && themedContextWrapper.getBaseContext() == context) {
							return themedContextWrapper;
						}
					}
				} else {
					contextCache = new ArrayList<>();
				}

				//not-yet cached context wrapper, wrap and cache it
				final ThemedContextWrapper themedContext = new ThemedContextWrapper(context);
				// Held weakly so the cache does not keep the wrapper, or the base context it
				// holds, alive.
				contextCache.add(new WeakReference<>(themedContext));
				return themedContext;
			}
		} else {
			return context;
		}
	}

	/**
	 * Create {@link ContextWrapper} for the provided {@code base context}.
	 *
	 * @param base context to wrap
	 */
	private ThemedContextWrapper(Context base) {
		super(base);
		// Same test as in wrap. On this path the wrapper owns a theme copied from the base, so
		// later setTheme calls change only this wrapper's theme.
		if (VectorEnabledTintResources.shouldBeUsed() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
			resources = new VectorEnabledTintResources(this, base.getResources());
			theme = resources.newTheme();
			theme.setTo(base.getTheme());
		} else {
			resources = new TintResources(this, base.getResources());
			theme = null;
		}
	}

	@Override
	public final Resources.Theme getTheme() {
		// A null theme means the TintResources path, which uses the base context's theme.
		return theme == null ? super.getTheme() : theme;
	}

	@Override
	public final void setTheme(int resid) {
		if (theme == null) {
			super.setTheme(resid);
		} else {
			// Force is true, so the style overrides values already in the theme.
			theme.applyStyle(resid, true);
		}
	}

	@Override
	public final Resources getResources() {
		return resources;
	}

	@Override
	public final AssetManager getAssets() {
		// Assets come from the replacement resources so they match getResources.
		return resources.getAssets();
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

	@Override
	public final Context getApplicationContext() {
		return super.getApplicationContext();
	}

	@Override
	public final Context getBaseContext() {
		return super.getBaseContext();
	}

}
