/*
 * Declares a contract whose implementers report enabled and active state, look up and update
 * entries by long timestamps, and supply a SelectableIdProvider; nested interfaces revoke a
 * DBAccount.
 */
package app

import com.prirero.android.domain.db.dto.DBAccount

interface InitializeCallbacks {

    fun isEnabled(): Boolean

    fun toTimestamp(timestamp1: Long): Long

    fun isActive(): Boolean

    fun find(timestamp1: Long): Any?

    fun update(timestamp1: Long, timestamp2: Long, flags: Int)

    fun load(timestamp1: Long): Any?

    fun selectableId(): SelectableIdProvider

    fun setEnabled(enabled: Boolean)

    interface RevokeCallback {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }

    interface Revoker {
        fun revoke(account: DBAccount, callback: RevokeCallback?)
    }
}
