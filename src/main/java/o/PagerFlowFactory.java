/*
 * Factory contract that builds a PageFetcher from a Context and a PageFetcher.Config.
 */
package o;

import android.content.Context;

public interface PagerFlowFactory {
    PageFetcher create(Context context, PageFetcher.Config config);
}
