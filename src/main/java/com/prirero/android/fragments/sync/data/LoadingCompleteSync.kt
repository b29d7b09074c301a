package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

/**
 * EVENT_LOADING_COMPLETE sync event that carries the home navigation document.
 */
data class LoadingCompleteSync(val navDoc: NavDoc) : SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.EVENT_LOADING_COMPLETE
}
