package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Asks the server to send the signals of [signalType] to this socket. */
class RegisterToSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "registerToSignal"
}
