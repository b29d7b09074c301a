package com.prirero.android.appreload.receivers

import android.content.Context
import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that only needs to know that one of its triggers fired.
 */
abstract class SimpleAppReloadReceiver : BaseAppReloadReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        onReloadTriggered()
    }

    abstract fun onReloadTriggered()
}
