package core

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking the invitation token of an account: who revokes it, and who hears how it went. */
interface TokenRevocation {
    interface TokenRevoker {
        fun revoke(account: DBAccount, listener: RevokeListener?)
    }

    interface RevokeListener {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }
}
