/*
 * A sync event whose type is OFFLINE and that carries the home navigation document.
 */
package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

data class OfflineSync(val navDocHome: NavDoc) : SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.OFFLINE
}
