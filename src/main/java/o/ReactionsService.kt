package o

import app.SendClapsRequest

/** Sends the claps counted on a live stream to the event node. */
class ReactionsService {

    suspend fun sendClaps(liveStreamId: String, claps: Int) = SendClapsRequest(claps, ServiceLocator.userInfoProvider(), liveStreamId)()
}

private val sharedReactionsService by lazy { ReactionsService() }

/** The one sender of claps (ClapsView). */
fun ServiceLocator.reactionsService(): ReactionsService = sharedReactionsService
