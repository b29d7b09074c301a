package com.prirero.android.modules.feed

import android.view.ViewGroup
import com.prirero.android.modules.feed.data.TopicContent

/**
 * Creator of a topic at the top of the feed (layout block_feed_topic); everything it shows is set
 * up by TopLevelFeedBlockCreator.
 */
class TopicBlockCreator : TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder>() {

    class FeedTopicViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView)
}
