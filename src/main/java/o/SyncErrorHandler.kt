/*
 * Handles a sync failure inside a coroutine on the view model's scope. For UnknownHostException or
 * SocketException it reads the active event in a database transaction and passes it to
 * SyncStarter's event processor. When a current nav doc exists and the sync state allows, it then
 * posts an OfflineSync for that doc instead of reporting. Every other outcome calls reportError
 * with the original error, code and shouldRetry flag.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.models.navdoc.NavDoc
import java.net.SocketException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import androidx.room.withTransaction
import common.SyncViewModel

internal class SyncErrorHandler(private val handler: SyncViewModel, private val shouldRetry: Boolean) : (Throwable, Int?) -> Unit{

    override fun invoke(error: Throwable, errorCode: Int?) {
        // invoke returns at once; the outcome comes later from the launched coroutine.
        handler.scope.launch {
            when (error) {
                // Network failures fall back to an offline sync when a stored event is available.
                is UnknownHostException, is SocketException -> {
                    val stored = handler.eventRepository.let {
                        it.database.withTransaction { it.database.eventDao().activeEvent() }
                    }
                    if (stored == null) {
                        handler.reportError(error, errorCode, shouldRetry)
                        return@launch
                    }

                    val event = handler.eventRepository.let {
                        it.database.withTransaction { it.database.eventDao().activeEvent() }
                    } as PrireRoEvent?
                    if (event == null) {
                        handler.reportError(error, errorCode, shouldRetry)
                        return@launch
                    }

                    SyncStarter.eventProcessor().process(event)
                    val navDoc: NavDoc? = SyncViewModel.currentNavDoc()
                    // Without a nav doc, or when canSync() is false, the error is reported after
                    // the event has already been processed.
                    if (navDoc != null && handler.syncState.canSync()) {
                        handler.postEvent(OfflineSync(navDoc))
                        return@launch
                    }
                    handler.reportError(error, errorCode, shouldRetry)
                }
                else -> {
                    handler.reportError(error, errorCode, shouldRetry)
                }
            }
        }
    }
}
