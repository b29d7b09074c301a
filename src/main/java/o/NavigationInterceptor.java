package o;

import android.content.Context;

/**
 * Receives a navigation result and returns the result to use in its place, which may be the original one.
 *
 * @param <T> The type carried by the navigation result.
 */
public interface NavigationInterceptor<T> extends NavigationCallback {

    /**
     * Returning the given navigateResult keeps the original result.
     */
    NavigateResult<T> intercept(Context context, NavigateResult<T> navigateResult, int tabId, int backStackSize);

}
