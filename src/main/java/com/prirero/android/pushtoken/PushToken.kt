/*
 * Jackson-bound holder of one push token id, read from pushTokenId.
 */
package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonProperty

data class PushToken( @param:JsonProperty("pushTokenId")
                      val pushTokenId : String = "")
