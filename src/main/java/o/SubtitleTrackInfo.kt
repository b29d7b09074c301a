package o

/**
 * A subtitle track of the playing media: its language, and whether it is shown.
 */
class SubtitleTrackInfo(val language: String?, val selected: Boolean)
