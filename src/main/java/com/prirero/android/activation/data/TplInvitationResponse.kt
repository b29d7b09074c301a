/*
 * Invitation response that adds the JSON "account_name" field, defaulting to an empty string.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

data class TplInvitationResponse(
    @JsonProperty("account_name")
    val accountName: String = ""
) : InvitationResponse()
