package com.prirero.android.utils.websockets.model

/** The socket events a server script can listen to through the signalhandler function. */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        /** The type named [type]; an unknown name gives UNKNOWN. */
        @JvmStatic
        fun fromString(type: String?): SignalEventType = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
