package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Sends [signal] (it names its own "type") to the socket's other listeners of that type. */
class SendSignalMessage(@get:JsonProperty("signal") val signal: Map<String, Any?>) : WebSocketMessage() {
    override fun getType(): String = "sendSignal"
}
