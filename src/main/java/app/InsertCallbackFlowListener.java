/*
 * Supplies page fetchers and a flow listener whose attach signals the container straight away. The
 * factory returns a NetworkPageFetcher only when the network-state permission is granted, and
 * otherwise falls back to a different fetcher type.
 */
package app;

import android.content.Context;

import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class InsertCallbackFlowListener implements PageFlowListener {

    public static final class FetcherFactory implements PagerFlowFactory {
        @Override
        public final PageFetcher create(Context context, PageFetcher.Builder nullUri) {
            // 0 = PackageManager.PERMISSION_GRANTED
            return Permissions.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                    == 0
                    ? new NetworkPageFetcher(context, nullUri)
                    : new ObservableScalarXMap();
        }
    }

    @Override
    public final void detach(PageInsertCallback pageContainer) {}

    @Override
    public final void attach(PageInsertCallback pageContainer) {
        pageContainer.onAttached();
    }
}
