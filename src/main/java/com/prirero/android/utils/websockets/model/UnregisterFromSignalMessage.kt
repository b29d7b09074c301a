package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Stops the signals of [signalType] for this socket. */
class UnregisterFromSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "unregisterFromSignal"
}
