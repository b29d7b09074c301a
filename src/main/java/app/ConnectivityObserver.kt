/*
 * Tracks whether the device has a usable network and whether the configured node server answers,
 * and exposes both as flows. A default-network callback registered at construction moves one
 * MutableStateFlow among Unknown, Connected, Disconnected and ServerUnreachable, and emits Lost or
 * Regained only on a Connected/Disconnected transition. Those events pass a three-second debounce
 * before each is sent as a local broadcast, whose action string comes from the companion's
 * reflective decoding routine. checkServer probes the node's info endpoint and reports its
 * progress on a separate flow, and ServerUnreachable is left only when such a probe succeeds.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.EventRepository

/**
 * Cancelling scope stops the debounced broadcast pipeline and any server probe in flight, since
 * both run in it.
 */
class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val userInfoProvider: EventRepository,
    private val byteArrayExt: InfoApi,
    private val localBroadcastSender: LocalBroadcastManager,
    private val scope: CoroutineScope,
) {

    companion object {
        @JvmField
        val methodNameData: ByteArray = byteArrayOf()

        const val DECODER_KEY: Int = 44

        private var decoderSeed = 0
        private var decodeFromBytes = false
        private var decodeFromChars = false
        private var alphabet: CharArray? = null

        /**
         * Runs once when the companion loads, so the flags and seed are set before any
         * decodeString call.
         */
        init {
            initDecoder()
        }

        @JvmStatic
        internal fun initDecoder() {
            // With decodeFromBytes true, decodeString always takes its byte branch, so callers
            // must pass a non-null bytes array or the !! there throws.
            decodeFromBytes = true
            alphabet = charArrayOf()
            decodeFromChars = true
            decoderSeed = 1365112150
        }

        private fun decodeString(
            offset: Int,
            chars: CharArray?,
            bytes: ByteArray?,
            ints: IntArray?,
            out: Array<Any?>,
        ) {
            // The cursor holds both the loop bound and the write position, and is handed to the
            // reflective call inside the loops.
            val cursor = DecodeCursor()
            var table = alphabet
            // When a table exists, each char is remapped through a reflectively resolved static
            // method taking an int; the mapped copy replaces table for this call only and alphabet
            // itself is left unchanged.
            if (table != null) {
                val source: CharArray = table
                val mapped = CharArray(source.size)
                for (index in source.indices) {
                    mapped[index] = try {
                        val resolved = ClassResolver.resolve(
                            3 - Color.argb(0, 0, 0, 0),
                            (View.resolveSizeAndState(0, 0, 0) + 18609).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 328,
                        ) as Class<*>
                        resolved.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, source[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps failures, so the underlying cause is rethrown
                        // when there is one.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }

            // The key comes from passing decoderSeed to another reflectively resolved static
            // method, and every output char is shifted down by it.
            val key = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val resolved = ClassResolver.resolve(
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2,
                    ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 203).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 729,
                ) as Class<*>
                resolved.getMethod(decodeMethodName(0, 0, 1), Int::class.javaPrimitiveType)
                    .invoke(null, decoderSeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Output is built back to front: result[i] takes input element length-1-i, adds
            // offset, uses that as an index into table and subtracts key from the char found.
            if (decodeFromBytes) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] =
                        (table!![bytes[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                    // This loop never increments cursor.position itself; it relies on this
                    // reflective call, which receives the cursor, to advance it.
                    try {
                        (ClassResolver.resolve(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 35,
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            Color.red(0) + 1099,
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            if (decodeFromChars) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] =
                        (table!![chars[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                    try {
                        (ClassResolver.resolve(
                            35 - (ViewConfiguration.getTouchSlop() shr 8),
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            View.resolveSize(0, 0) + 1099,
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            // Reached only when both flags are false; this int branch advances the cursor itself.
            cursor.length = ints!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] =
                    (table!![ints[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
                cursor.position++
            }
            out[0] = String(result)
        }

        /**
         * Length is 1 - 3*lengthSeed and the first byte is 113 + 4*valueSeed; each later byte is
         * the previous value minus the next data byte. With lengthSeed 0 the length is 1, so only
         * the first byte is written, and valueSeed 0 or 1 gives 113 or 117, so the two lookups
         * name different methods.
         */
        private fun decodeMethodName(lengthSeed: Short, indexSeed: Int, valueSeed: Byte): String {
            val length = 1 - lengthSeed * 3
            var index = indexSeed * 3 + 4
            val data: ByteArray? = methodNameData
            var value = valueSeed * 4 + 113
            val result = ByteArray(length)
            var position = 0
            if (data == null) {
                val next = index + 1
                value = -index + value
                index = next
            }
            while (true) {
                val nextPosition = position + 1
                result[position] = value.toByte()
                // The length check comes before any read of data, so a one-char name never touches
                // data.
                if (nextPosition == length) {
                    // Every byte becomes one char with a zero high byte.
                    return String(result, Charsets.ISO_8859_1)
                }
                val current = data!![index]
                index++
                position = nextPosition
                value = -current + value
            }
        }
    }

    /**
     * Written from the network callback and from coroutines in scope; update applies each change
     * atomically.
     */
    private val stateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Unknown)
    private val readOnlyStateFlow = stateFlow.asStateFlow()
    fun connectionState(): StateFlow<ConnectionState> = readOnlyStateFlow

    /**
     * Has no replay, so an event is seen only by collectors active when it is emitted.
     */
    private val actionFlow = MutableSharedFlow<ConnectionEvent>()
    /**
     * Debounce keeps only the last event of a burst: Lost followed by Regained within 3000 ms
     * broadcasts only Regained. onEach sits before shareIn, so each surviving event is broadcast
     * once however many subscribers there are, and Eagerly starts it at construction.
     */
    private val actionSharedFlow = actionFlow
        .debounce(3000L)
        .onEach { broadcastConnectionEvent(it) }
        .shareIn(scope, SharingStarted.Eagerly)

    fun connectionEvents(): SharedFlow<ConnectionEvent> = actionSharedFlow

    private val eventFlow = MutableSharedFlow<ServerCheckEvent>()
    private val eventSharedFlow = eventFlow.asSharedFlow()

    fun serverCheckEvents(): SharedFlow<ServerCheckEvent> = eventSharedFlow

    /**
     * Unknown and ServerUnreachable both count as not connected.
     */
    fun isConnected() = stateFlow.value == ConnectionState.Connected

    init {
        // Seeds the state from the current network before the callback is registered, so Unknown
        // is replaced at once.
        updateNetworkState()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Reads the previous state before updating it, so Regained fires only after
                // Disconnected, not after Unknown or ServerUnreachable.
                if (stateFlow.value == ConnectionState.Disconnected) {
                    scope.launch {
                        actionFlow.emit(ConnectionEvent.Regained)
                    }
                }
                // ServerUnreachable is sticky here: a new network starts a probe instead of
                // marking Connected.
                if (stateFlow.value != ConnectionState.ServerUnreachable) {
                    stateFlow.update {
                        ConnectionState.Connected
                    }
                    return
                }
                checkServer()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Lost fires only when leaving Connected.
                if (stateFlow.value == ConnectionState.Connected) {
                    scope.launch {
                        actionFlow.emit(ConnectionEvent.Lost)
                    }
                }
                // A lost network does not clear ServerUnreachable; only a successful probe does.
                if (stateFlow.value != ConnectionState.ServerUnreachable) {
                    stateFlow.update {
                        ConnectionState.Disconnected
                    }
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                if (stateFlow.value != ConnectionState.ServerUnreachable) {
                    stateFlow.update {
                        ConnectionState.Disconnected
                    }
                }
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    private fun updateNetworkState() {
        stateFlow.update {
            // On M and above any active network with readable capabilities counts as Connected,
            // since every branch of the when returns Connected whatever the transport.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork
                val actNw = connectivityManager.getNetworkCapabilities(nw)
                if (nw != null && actNw != null) {
                    when {
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                            ConnectionState.Connected
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            ConnectionState.Connected
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                            ConnectionState.Connected
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
                            ConnectionState.Connected
                        else -> ConnectionState.Connected
                    }
                } else {
                    ConnectionState.Disconnected
                }
            } else {
                // Not using Network API, returning to the old deprecated method 🤷‍♂️
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    ConnectionState.Connected
                } else {
                    ConnectionState.Disconnected
                }
            }
        }
    }

    /**
     * Carries a TaskRegistry.Entry; the private constructor leaves entry null and the public one
     * sets it, while run does no work.
     */
    class EntryRunnable private constructor() : Runnable {
        @JvmField
        var entry: TaskRegistry.Entry? = null

        constructor(entry: TaskRegistry.Entry) : this() {
            this.entry = entry
        }

        // Intentionally does nothing.
        override fun run() {}
    }

    /**
     * Fire-and-forget: every launch emits Started and then always Finished, whichever path it
     * takes.
     */
    fun checkServer() {
        scope.launch {
            eventFlow.emit(ServerCheckEvent.Started)
            // Waits 500 ms before reading state, so network callbacks arriving just after the
            // trigger are seen.
            delay(500L)
            // The event is lateinit; reading it before it is set throws.
            val hasEvent = try {
                userInfoProvider.event
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
            // No probe is made without an event or while the device is Disconnected.
            if (!hasEvent || stateFlow.value == ConnectionState.Disconnected) {
                eventFlow.emit(ServerCheckEvent.Finished)
                return@launch
            }
            val result = runCatching {
                byteArrayExt.getInfo("${userInfoProvider.event.nodeUrl}/api/v1/info")
            }
            // Success leaves the state alone unless it is ServerUnreachable, and then recomputes
            // it from the network instead of forcing Connected.
            if (result.isSuccess && stateFlow.value == ConnectionState.ServerUnreachable) {
                updateNetworkState()
            }
            // Any failure from getInfo marks ServerUnreachable, even from Connected, and no Lost
            // event is emitted for that.
            if (result.exceptionOrNull() != null) {
                stateFlow.update { ConnectionState.ServerUnreachable }
            }
            eventFlow.emit(ServerCheckEvent.Finished)
        }
    }

    /**
     * Only Lost and Regained are broadcast; any other event returns before an intent is built.
     */
    private fun broadcastConnectionEvent(action: ConnectionEvent) {
        val stateExtra =
            if (action == ConnectionEvent.Lost) "STATE_CONNECTION_LOST"
            else if (action == ConnectionEvent.Regained) "STATE_CONNECTION_REGAINED"
            else return
        val decoded = arrayOfNulls<Any>(1)
        // The action string is decoded on every call from a byte array, so it goes through
        // decodeString's byte branch and is read back from decoded[0].
        decodeString(175 - AndroidCharacter.getMirror('0').code, null, byteArrayOf(), null, decoded)
        // Interning returns one shared instance for equal decoded strings across calls.
        Intent((decoded[0] as String).intern()).apply {
            putExtra("STATE_EXTRA", stateExtra)
        }.also {
            // The broadcast goes through LocalBroadcastManager, so only receivers registered with
            // that manager get it, with STATE_EXTRA naming the event.
            localBroadcastSender.sendBroadcast(it)
        }
    }
}
