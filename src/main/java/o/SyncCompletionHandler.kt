package o

import com.prirero.android.domain.data.model.PrireRoEvent
import common.SyncViewModel

internal class SyncCompletionHandler(private val handler: SyncViewModel): (PrireRoEvent) -> Unit{

    override fun invoke(p: PrireRoEvent) {
        // The loaded event becomes the current one; sync preparation and clearing of the state
        // come before progress starts and the current nav doc, if any, is shown.
        handler.setActiveEvent(p)
        SyncViewModel.prepareSync()
        SyncViewModel.resetState()
        handler.progress.start(true)
        SyncViewModel.currentNavDoc()?.let {
            handler.showDoc(it)
        }
    }
}
