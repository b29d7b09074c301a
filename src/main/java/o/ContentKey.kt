package o

/** The key of a feed item's media, as FeedImage's click parses it from its md5 text. */
class ContentKey(val value: String) {
    object Parser {
        @JvmStatic
        fun parse(text: String): ContentKey = ContentKey(text)
    }
}
