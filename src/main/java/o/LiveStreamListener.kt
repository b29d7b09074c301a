package o

/** What a live stream screen asks of its signals: bind to a view, unbind, and follow polls and their results. */
interface LiveStreamListener {
    fun bind(view: LiveStreamView, liveStreamId: String)
    fun unbind()
    fun enablePolls(enabled: Boolean)
    fun subscribePollResults(pollId: String)
    fun subscribeWordCloudResults(pollId: String)
}
