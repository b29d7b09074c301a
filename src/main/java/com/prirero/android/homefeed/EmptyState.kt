package com.prirero.android.homefeed

/**
 * Why the home feed has nothing to show: the feed is filtered to one author who has no posts yet,
 * or it has no posts and posting is (or is not) open to the user. Each one picks its own title,
 * subtitle and illustration.
 */
enum class EmptyState {
    Authored,
    PostingEnabled,
    PostingDisabled,
}
