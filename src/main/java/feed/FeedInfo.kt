package feed

/**
 * The channel a feed entry was posted in, shown after the author as "preposition name".
 */
data class FeedInfo(val preposition: String, val name: String)
