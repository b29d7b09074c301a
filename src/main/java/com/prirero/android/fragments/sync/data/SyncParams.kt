/*
 * Holds sync options in a process-wide singleton that is set through chained calls and read back
 * through getters. Values persist between uses until they are overwritten.
 */
package com.prirero.android.fragments.sync.data

object SyncParams {
    private var isOpenFromEventList = false
    private var isInvitation = false
    /**
     * This flag defaults to true, so a caller that never sets it still loads offline data, unlike
     * the other two flags.
     */
    private var loadOfflineData = true

    fun openedFromEventList(isOpenFromEventList: Boolean): SyncParams {
        this.isOpenFromEventList = isOpenFromEventList
        return this
    }

    fun isAnInvitation(isInvitation: Boolean): SyncParams {
        this.isInvitation = isInvitation
        return this
    }

    fun withLoadOfflineData(shouldLoadOfflineData: Boolean): SyncParams {
        loadOfflineData = shouldLoadOfflineData
        return this
    }

    fun shouldLoadOfflineData(): Boolean {
        return loadOfflineData
    }

    fun isOpenedFromTheEventList(): Boolean {
        return isOpenFromEventList
    }

    fun isInvitation(): Boolean {
        return isInvitation
    }
}
