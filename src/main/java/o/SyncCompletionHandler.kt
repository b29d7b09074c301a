package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class SyncCompletionHandler(private val handler: SyncController): (PrireRoEvent) -> Unit{

    override fun invoke(p: PrireRoEvent) {
        // Sync preparation and clearing of errors and state come before progress starts and the
        // current nav doc, if any, is shown.
        SyncController.prepareSync()
        SyncController.clearErrors()
        SyncController.resetState()
        handler.progress.start(true)
        SyncController.currentNavDoc()?.let {
            handler.showDoc(it)
        }
    }
}
