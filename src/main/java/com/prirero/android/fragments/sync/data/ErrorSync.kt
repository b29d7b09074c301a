package com.prirero.android.fragments.sync.data

/**
 * ERROR sync event: the code and translation key of the message to show, and whether an account
 * (another event) is there to go back to.
 */
data class ErrorSync(val uiErrorCode: Int, val i18nKey: String, val hasAccount: Boolean) : SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.ERROR
}
