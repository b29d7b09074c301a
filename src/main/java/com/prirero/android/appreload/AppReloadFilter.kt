package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/**
 * Matches the reload broadcasts of the given triggers: their document ids, fp types, and timers
 * or in-app notifications. Without triggers it matches nothing.
 */
class AppReloadFilter(reloadTriggers: ReloadTriggers?) : IntentFilter() {

    init {
        reloadTriggers?.docIds?.forEach { addAction(BaseAppReloadReceiver.ACTION_DOCUMENT + it) }
        reloadTriggers?.fpTypes?.forEach { addAction(BaseAppReloadReceiver.ACTION_FP_TYPE + it) }
        reloadTriggers?.timersAndInAppNotices?.forEach { addAction(BaseAppReloadReceiver.ACTION_NOTIFICATION + it) }
    }
}
