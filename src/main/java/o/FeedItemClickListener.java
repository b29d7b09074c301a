/*
 * Click handler for a feed item that either opens the item through FeedHelper or navigates to a
 * fullscreen image screen, chosen by a flag fixed at construction.
 */
package o;

import android.view.View;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.helpers.FeedHelper;

public final class FeedItemClickListener implements View.OnClickListener {
    private boolean useFeedHelper;
    private String feedId;
    private String itemId;
    private String imageUrl;

    @Override
    public final void onClick(View view) {
        boolean b = this.useFeedHelper;
        String feedId = this.feedId;
        String itemId = this.itemId;
        String imageUrl = this.imageUrl;
        PrireRoActivity activity = ViewExtensionsKt.findActivity(view);
        // Does nothing when the view is not inside a PrireRoActivity.
        if (activity != null){
            // With the flag set, only the feed and item ids are used; otherwise only the image URL
            // is, passed as fullscreen image arguments.
            if (b) {
                FeedHelper.openFeedItem(activity, feedId, itemId);
            } else {
                // The navigation branch also needs the enclosing activity found above, even though
                // it navigates from the view.
                NavControllerProvider.findNavController(view).navigate(com.prirero.holcim19.R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(imageUrl), null, null);
            }
        }
    }

    public FeedItemClickListener(boolean useFeedHelper, String str, String itemId, String imageUrl) {
        this.useFeedHelper = useFeedHelper;
        this.feedId = str;
        this.itemId = itemId;
        this.imageUrl = imageUrl;
    }
}
