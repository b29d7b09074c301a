/*
 * A Runnable that schedules an immediate refresh on a ScrapRefresher when the owner's cached entry
 * is missing, past its TTL or tied to a different id. It returns early when settings are disabled
 * or a request is already pending. The scheduled flag is read under the refresher's lock right
 * before scheduleRefresh(0L) is called.
 */
package o;

final class ScrapExpiryTask implements Runnable
{
    private final ScrapRefresher scrap;

     ScrapExpiryTask(final ScrapRefresher refresher) {
        this.scrap = refresher;
    }

    @Override
    public final void run() {
        final ScrapRefresher scrap = this.scrap;
        if (!scrap.settings.isEnabled() || scrap.pendingRequest != null) {
            return;
        }
        final CachedEntries.Entry entry = ScrapRefresher.cache.get(scrap.getCacheScope(), CacheKeys.keyFor(scrap.owner));
        // Refresh when nothing is cached, the entry has expired or the id has changed
        boolean needsRefresh = true;
        if (entry != null) {
            final String currentId = scrap.idProvider.getId();
            // Fresh only if both hold; e.g. with timestamp plus TTL_MILLIS equal to 5000, a run at
            // 5000 ms is still fresh and a run at 5001 refreshes.
            needsRefresh = !(System.currentTimeMillis() <= entry.timestamp + CachedEntries.Entry.TTL_MILLIS && currentId.equals(entry.id));
        }
        if (needsRefresh) {
            synchronized (this.scrap) {
                // Reading the flag inside the lock keeps a second run from calling scheduleRefresh
                // while scheduled is already set.
                if (this.scrap.scheduled) {
                    return;
                }
                this.scrap.scheduleRefresh(0L);
            }
        }
    }
}
