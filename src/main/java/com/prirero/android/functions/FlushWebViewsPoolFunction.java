/*
 * Posts every pooled WebViewHolder to the cache's handler as a message with what 0, then empties
 * the pool.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.ConnectivityViewCache;
import internal.WebViewHolder;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment f) {

        ConnectivityViewCache cache = ConnectivityViewCache.getInstance();
        Set<Map.Entry<Integer, WebViewHolder>> snapshot = cache.views.entrySet();
        for (Map.Entry<Integer,WebViewHolder> item : snapshot) {

            WebViewHolder view = item.getValue();

            // Each holder travels as the message's obj, so it still reaches the handler after the
            // map is cleared.
            cache.handler
                    .obtainMessage(0, view)
                    .sendToTarget();

        }
        // Clearing the entry-set view of a standard Map removes every mapping from cache.views
        // itself.
        snapshot.clear();
    }
}
