package com.prirero.android.utils.websockets.model

/** A listener for the socket's reconnection: the app script at [appScriptPath] runs when the socket opens again. */
data class ReconnectedSignalEvent(val appScriptPath: String)
