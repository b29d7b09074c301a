package o

import app.AccountSettings
import java.util.UUID

/**
 * A new reset code: stored as "resetAppCode" (account id and key, as [ResetAppCode] reads it back)
 * and mailed as [key] in the reset link.
 */
class ResetToken {
    val key: String = UUID.randomUUID().toString().replace("-", "")

    override fun toString(): String = AccountSettings.getInstance().accountId() + ";" + key
}

/** What the lock-reset service mails: the reset key, to the account's e-mail address. */
class ResetRequest(val key: String, val email: String?)
