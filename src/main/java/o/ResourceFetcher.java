/*
 * Interface for fetch work that can be cancelled or asked whether it has work pending. Its
 * Callback receives loaded data or a failure with source key, fetcher and Glide DataSource, or a
 * retry request.
 */
package o;

public interface ResourceFetcher {
    void cancel();

    boolean hasPendingWork();

    interface Callback {
        void onDataLoaded(LoadKey sourceKey, Object data,
                DataLoader<?> fetcher, com.bumptech.glide.load.DataSource dataSource,
                LoadKey attemptedKey);

        void onLoadFailed(LoadKey sourceKey, Exception exception,
                DataLoader<?> fetcher, com.bumptech.glide.load.DataSource dataSource);

        void onRetry();
    }
}
