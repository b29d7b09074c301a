package com.prirero.android.host

import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

/** A web socket that is open and takes every frame without sending it anywhere: the tests feed the app's listener themselves. */
object SilentWebSocket : WebSocket {
    override fun request(): Request = Request.Builder().url("https://node.invalid/").build()
    override fun queueSize(): Long = 0
    override fun send(text: String): Boolean = true
    override fun send(bytes: ByteString): Boolean = true
    override fun close(code: Int, reason: String?): Boolean = true
    override fun cancel() {}
}
