package com.prirero.android.domain.db.dto

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.UUID

/**
 * A signed-in account, a row of the `accounts` table (PrireRoDB). [identifier] is the e-mail of an
 * e-mail account and the login id of a third-party one; [credentials] are the headers that the
 * third-party login gave.
 */
data class DBAccount(
    var id: String = UUID.randomUUID().toString(),
    var type: Type = Type.Email,
    var identifier: String? = null,
    var endpoint: String? = null,
    var credentials: Map<String, String> = emptyMap(),
    var branding: String? = null,
    var expired: Boolean = false,
    var lastInvitationRefresh: String? = null,
    var maxRefreshDelay: Long = 0L,
    var metaData: String? = null,
    var token: String? = null,
) {

    /** An e-mail account, with the invitation token it came with. */
    constructor(email: String?, type: Type, token: String?) : this(type = type, identifier = email, token = token)

    @get:JsonIgnore
    val email: String?
        get() = identifier

    @get:JsonIgnore
    val tplId: String?
        get() = identifier

    @get:JsonIgnore
    val tplParams: Map<String, String>
        get() = credentials

    enum class Type {
        Email,
        AccountLogin,
        ThirdPartyClient,
    }
}
