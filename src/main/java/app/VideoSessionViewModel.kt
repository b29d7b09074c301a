/*
 * View model for a video session that keeps the token, API key and session id. It exposes the
 * current Session, the stream list and call events from a VideoCallSession repository, plus a
 * one-shot signal. Its nested factory builds it from the three strings.
 */
package app

import o.ServiceLocator
import o.VideoCallSession
import com.opentok.android.Stream
import o.SingleLiveEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import androidx.lifecycle.LiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val streamingEventsRepositoryImpl: VideoCallSession = ServiceLocator.streamingEventsRepository()
) : ViewModel() {
    val sessionState = MutableLiveData<Session?>()
    /**
     * asLiveData collects the repository flow only while the LiveData has active observers.
     */
    val items: LiveData<List<Stream>> = streamingEventsRepositoryImpl.itemsFlow.asLiveData()
    val events: SharedFlow<VideoCallSession.CallEvent> = streamingEventsRepositoryImpl.eventFlow
    val signal = SingleLiveEvent<Void>()

    class SessionViewModelFactory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideoSessionViewModel(token, apiKey, sessionId) as T
        }
    }
}
