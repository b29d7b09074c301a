/*
 * Keeps one OkHttp WebSocket for the current event and passes incoming signals to listeners
 * grouped by signal type. connect and openSocket build the request, replace any older socket and
 * register every known type again. SocketListener answers Primus pings, parses frames with Jackson
 * and, when a socket opens after replacing another, runs reconnect scripts and notifies listeners.
 * addListener and removeListener keep listenersBySignal as the record of subscriptions: register
 * goes out for the first listener of a type and unregister when the last one leaves. A failure on
 * the current socket retries after a ten-second pause, and the companion's string-building helpers
 * serve collectReconnectEvents' reflective check.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import o.LogFacade
import core.EventRepository

/**
 * Socket and listener state sits in plain fields, read and written both by the public methods and
 * by SocketListener callbacks on OkHttp's threads.
 */
class AppWebSocketManager private constructor(
    private val userInfoProvider: EventRepository
) {

    /**
     * The public constructor takes the repository from ServiceLocator; its hasEvent and
     * currentEvent gate connect and openSocket.
     */
    constructor() : this(ServiceLocator.userInfoProvider())

    /**
     * Declared inner so each callback can read and change the manager's webSocket, socketOpen and
     * resubscribePending.
     */
    inner class SocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socketOpen = true
            LogFacade.debug("")
            // Only a socket opened by connect while another socket existed does the reconnect
            // work; the first socket of a manager opens with the flag false and skips it.
            if (resubscribePending) {
                resubscribePending = false
                // collectReconnectEvents runs its stored-value check before returning the map;
                // each value's appScriptPath is then run with eventType set to reconnected.
                val reconnectEvents = collectReconnectEvents()
                reconnectEvents.values.forEach {
                    val appScriptInfo = AppScriptInfo(it.appScriptPath, mapOf("eventType" to "reconnected"))
                    // Each script has its own try, so a failing script is logged and the rest
                    // still run, and the listeners below are still told.
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
                    } catch (e: Exception) {
                        LogFacade.error(e)
                    }
                }

                // Every listener of every type gets onSignalReconnected, after all scripts have
                // been started.
                listenersBySignal.values.forEach {
                    it.forEach { listener -> listener.onSignalReconnected() }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            LogFacade.debug("$webSocket, $text)")
            // Heartbeat frames are echoed with every "ping" turned into "pong", so primus::ping::5
            // becomes primus::pong::5; such frames never reach listeners.
            if (text.contains("primus::ping")) {
                LogFacade.debug("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
            } else {
                try {
                    val mapper = ObjectMapperFactory.getObjectMapper()
                    // The frame is read as a JSON object and only its signal entry is used; frames
                    // without one are ignored.
                    val message = mapper.readValue<Map<String, Any>>(text, MessageMapTypeReference())
                    val signalValue = message["signal"]
                    if (signalValue != null) {
                        val signal = mapper.convertValue<Map<String, Any>>(signalValue, SignalMapTypeReference())
                        // A signal with no type is looked up under the empty string; getOrDefault
                        // does not insert, so an unknown type just reaches no listener.
                        val signalType = signal["type"]?.toString() ?: ""
                        listenersBySignal.getOrDefault(signalType, ArrayList()).forEach { it.onSignalReceived(signal) }
                    }
                } catch (e: IOException) {
                    LogFacade.warn("Unable to get signal for websocket message")
                }
            }
        }

        // Binary frames are only logged and never reach listeners.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            LogFacade.debug("")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogFacade.debug("")
            // A socket replaced by openSocket can still report closing later; the identity check
            // keeps that from marking the new socket closed.
            if (webSocket === this@AppWebSocketManager.webSocket) socketOpen = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogFacade.debug("")
            if (webSocket === this@AppWebSocketManager.webSocket) socketOpen = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // A socket that was replaced leaves the open flag and the reconnect to the current one.
            if (webSocket !== this@AppWebSocketManager.webSocket) return
            socketOpen = false
            LogFacade.error(t)
            try {
                // Wait ten seconds and try to reconnect
                Thread.sleep(reconnectDelay().toLong())
                // If another socket opened during the pause, socketOpen is true and no retry
                // happens. connect uses the default isRetryAfterFailure false, so the failed
                // socket gets no unregister messages; since it is still non-null,
                // resubscribePending is set and the new socket's onOpen notifies listeners.
                if (!socketOpen) connect()
            } catch (e: InterruptedException) { }
        }
    }

    /**
     * Base class for signal subscribers with two empty hooks. Equality uses only listenerId and
     * signalType, so addListener treats a new instance with the same pair as already added. Both
     * fields are var, but changing signalType after adding leaves the listener filed under its old
     * type.
     */
    open class SignalListener(var listenerId: String, var signalType: String) {

        open fun onSignalReceived(signal: Map<String, Any>) { }
        open fun onSignalReconnected() {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            result = 31 * result + signalType.hashCode()
            return result
        }

        override fun toString(): String = "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
    }

    companion object {

        /**
         * Step table read by decodeName and indexed directly by collectReconnectEvents; JvmField
         * makes it a plain static field.
         */
        @JvmField
        val lookupBytes = byteArrayOf()
        const val decodeShift: Int = 33
        /**
         * Step table read by decodeTableName.
         */
        private var decodeTable = byteArrayOf()
        const val lookupOffset: Int = 6
        /**
         * decodeKeyChar, decodeKeyLong and decodeKeyInt are each XORed with the same 64-bit
         * constant inside decodeChars and folded into every output char.
         */
        private var decodeKeyChar = 7630.toChar()
        private var decodeKeyLong = -3782273033222734738L
        private var decodeKeyInt = 1173691854
        private const val reconnectTimeoutSeconds = 10

        /**
         * 10 seconds times 1000 gives 10000, the milliseconds onFailure sleeps before
         * reconnecting.
         */
        fun reconnectDelay() = reconnectTimeoutSeconds * 1000

        /**
         * Writes into out[0] a string with as many chars as data, each char being data[i] XOR a
         * rolling key entry XOR a mask built from the three decodeKey fields. key and seed are
         * cloned, so the caller's arrays stay unchanged.
         */
        private fun decodeChars(
            offset: Int,
            seed: CharArray,
            data: CharArray,
            keyChar: Char,
            key: CharArray,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            val keyState = key.clone()
            val seedState = seed.clone()
            // keyChar changes only the first key entry and offset only the third seed entry, so
            // calls with the same arrays but other keyChar or offset give other strings.
            keyState[0] = (keyChar.code xor keyState[0].code).toChar()
            seedState[2] = (seedState[2].code + offset).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val next = (state.index + 2) % 4
                val last = (state.index + 3) % 4
                // The state rolls modulo 4: the new value is key[i%4]*32718 plus seed[(i+2)%4],
                // mod 65535, and replaces key[(i+3)%4], which the XOR below uses; the seed takes
                // the quotient of a like product. For i = 0 it reads key[0] and seed[2] and writes
                // key[3] and seed[3].
                state.value = ((keyState[state.index % 4].code * 32718 + seedState[next].code) % 65535).toChar()
                seedState[last] = ((keyState[last].code * 32718 + seedState[next].code) / 65535).toChar()
                keyState[last] = state.value
                val position = state.index
                val encoded = data[state.index]
                result[position] = (keyState[last].code.toLong() xor encoded.code.toLong() xor
                        (decodeKeyLong xor 0x7d6dc43945f51dceL) xor
                        (decodeKeyInt.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                        (decodeKeyChar.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Builds an ISO-8859-1 string of 31 - first*3 bytes: the first byte is 82 - third*17 and
         * each next one adds lookupBytes[position] + 2, reading from the entry after 30 -
         * second*27. With first = 2 the result has 25 bytes.
         */
        private fun decodeName(first: Byte, second: Byte, third: Byte): String {
            var value = 82 - third * 17
            val length = 31 - first * 3
            val source = lookupBytes
            var position = 30 - second * 27
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                value = last + position + 2
            }
            while (true) {
                result[index] = value.toByte()
                position++
                val nextIndex = index + 1
                // The loop returns right after writing the last byte, so a length-n result reads n
                // - 1 table entries.
                if (index == last) return String(result, Charsets.ISO_8859_1)
                val step = source[position]
                index = nextIndex
                value = value + step + 2
            }
        }

        /**
         * Same scheme as decodeName with the result put in out[0]: 16 - lengthKey*3 bytes starting
         * at offset + 105, each next one subtracting decodeTable[position] and adding 2, with
         * position starting at 19 - first*15.
         */
        private fun decodeTableName(first: Byte, offset: Int, lengthKey: Int, out: Array<Any?>) {
            var position = 19 - first * 15
            var value = offset + 105
            val source = decodeTable
            val length = 16 - lengthKey * 3
            val result = ByteArray(length)
            var index = -1
            val last = length - 1
            if (source == null) {
                value = value - position + 2
                position++
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = source[position]
                position++
                value = value - step + 2
            }
        }
    }

    /**
     * Both formats take the event's pid: with pid 42 the notification listener gets id
     * showInAppNotification_42 and listens for signal type notifications/showInAppNotification/42.
     */
    private val showInAppPathFormat = "showInAppNotification_%s"
    private val showInAppUrlFormat = "notifications/showInAppNotification/%s"
    /**
     * Created on the first openSocket and reused afterwards, so its id and type stay those of the
     * first event even if currentEvent changes.
     */
    private var notificationListener: SignalListener? = null
    /**
     * True from onOpen until the current socket closes or fails; onFailure checks it after its
     * pause to skip a retry.
     */
    private var socketOpen = false

    /**
     * The socket whose callbacks count; openSocket replaces it and disconnect sets it to null.
     */
    private var webSocket: WebSocket? = null
    /**
     * Set by connect when a socket already exists and cleared by the next onOpen, which then runs
     * reconnect events and notifies listeners.
     */
    private var resubscribePending = false
    /**
     * Maps signal type to its listeners; its keys are what openSocket registers and disconnect
     * unregisters on the socket.
     */
    private val listenersBySignal = hashMapOf<String, MutableList<SignalListener>>()
    /**
     * Public map whose values onOpen runs as reconnected app scripts after a reopen.
     */
    @JvmField
    val reconnectEvents = hashMapOf<String, ReconnectedSignalEvent>()

    // Verifies the stored check values (refreshing them when missing or stale) before handing out the
    // reconnect events.
    fun collectReconnectEvents(): HashMap<String, ReconnectedSignalEvent> {
        val checkValues: Array<*>
        // cached is false when the stored time field is -1 or when checkedAt + 2022 is below the
        // reading of the reflectively found clock method; any exception here becomes a bare
        // RuntimeException.
        val cached = try {
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val stateClass = ClassLookup.find(
                17 - elapsedNanos.compareTo(0L),
                (11524 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                TextUtils.lastIndexOf("", '0') + 78
            ) as Class<*>
            val nameByte = lookupBytes[6]
            // This field is the one written at the end of the refresh branch, looked up with the
            // same bytes 6, 6 and 18.
            val checkedAt = stateClass.getField(decodeName(nameByte, nameByte, lookupBytes[18])).getLong(null)
            if (checkedAt == -1L) {
                false
            } else {
                val validUntil = checkedAt + 2022L
                val groupSign = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    groupSign, charArrayOf(), charArrayOf(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), charArrayOf(), clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    TextUtils.indexOf("", "", 0, 0) + 741947812, charArrayOf(), charArrayOf(),
                    (3525 - TextUtils.lastIndexOf("", '0')).toChar(), charArrayOf(), methodName
                )
                validUntil >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // While still valid, the arrays stored by an earlier refresh are reused without
        // recomputing.
        if (cached) {
            val valuesClass = ClassLookup.find(
                16 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (11523 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 77
            ) as Class<*>
            val nameByte = lookupBytes[18]
            checkValues = valuesClass.getField(decodeName(nameByte, nameByte, lookupBytes[6])).get(null) as Array<*>
        } else {
            val contextName = arrayOfNulls<Any>(1)
            decodeChars(
                View.getDefaultSize(0, 0), charArrayOf(), charArrayOf(),
                ((android.os.Process.myTid() shr 22) + 48405).toChar(), charArrayOf(), contextName
            )
            val contextClass = Class.forName(contextName[0] as String)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
            val moreDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(
                degreesSign, charArrayOf(), charArrayOf(),
                (47170 - (if (moreDegrees > 0.0) 1 else if (moreDegrees == 0.0) 0 else -1)).toChar(),
                charArrayOf(), getterName
            )
            // If the reflective call yields no context, the check stops here and the map is
            // returned as is.
            val context = (contextClass.getMethod(getterName[0] as String).invoke(null) as Context?)?.applicationContext
                ?: return reconnectEvents
            // The helper receives this manager and returns an int that is passed on to the values
            // method; reflective wrapping is removed by rethrowing the cause.
            val checkId = try {
                val tableByte = decodeTable[5]
                val className = arrayOfNulls<Any>(1)
                decodeTableName((decodeTable[5] - 1).toByte(), tableByte.toInt(), (tableByte - 1).toByte().toInt(), className)
                val helperClass = Class.forName(className[0] as String)
                val keyByte = decodeTable[5]
                val nextByte = (keyByte - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableName(keyByte, nextByte.toInt(), nextByte.toInt(), methodName)
                helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            checkValues = try {
                val keyCodeShift = 16 - (KeyEvent.getMaxKeyCode() shr 16)
                val length = PointF.length(0.0f, 0.0f)
                val valuesClass = ClassLookup.find(
                    keyCodeShift,
                    (11524 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                    78 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                ) as Class<*>
                val nameByte = lookupBytes[18]
                valuesClass.getMethod(
                    decodeName(nameByte, nameByte, lookupBytes[6]),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, checkId) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holderClass = ClassLookup.find(
                16 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (11524 - View.MeasureSpec.getSize(0)).toChar(),
                77 - KeyEvent.normalizeMetaState(0)
            ) as Class<*>
            val valuesName = lookupBytes[18]
            // Stores the new arrays in the field the cached branch reads, found with bytes 18, 18
            // and 6.
            holderClass.getField(decodeName(valuesName, valuesName, lookupBytes[6])).set(null, checkValues)
            val refreshedAt = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    -1 - android.os.Process.getGidForName(""), charArrayOf(), charArrayOf(),
                    View.MeasureSpec.getSize(0).toChar(), charArrayOf(), clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val offset = 741947812 - TextUtils.indexOf("", "", 0)
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    offset, charArrayOf(), charArrayOf(),
                    (3527 - cpuTime.compareTo(0L)).toChar(), charArrayOf(), methodName
                )
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stateClass = ClassLookup.find(
                16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (Color.red(0) + 11524).toChar(),
                SystemClock.elapsedRealtime().compareTo(0L) + 76
            ) as Class<*>
            val timeName = lookupBytes[6]
            // Stores the refresh time in the field read at the top, so the next call can take the
            // cached branch.
            stateClass.getField(decodeName(timeName, timeName, lookupBytes[18])).set(null, refreshedAt)
        }
        // Each of the first two entries holds an IntArray, and only element 0 of each is compared.
        val actual = (checkValues[1] as IntArray)[0]
        val expected = (checkValues[0] as IntArray)[0]
        if (expected != actual) {
            CheckMismatch(expected, actual, 4)
            val values = IntArray(expected)
            val last = expected - 1
            values[last] = 1
            Toast.makeText(null, values[expected * last % 2 - 1], 1).show()
        }
        return reconnectEvents
    }

    fun connect(signalPayload: Map<String, Any?>? = null, isRetryAfterFailure: Boolean = false) {
        // Only connect once the current event is known.
        if (!userInfoProvider.hasEvent()) return

        // If a socket is still around, notify the listeners about the reconnect once the new one is open.
        if (webSocket != null) {
            resubscribePending = true
        }
        // A retry first unregisters and closes the old socket, so openSocket starts from a null
        // webSocket; resubscribePending was already set above.
        if (isRetryAfterFailure) disconnect("stop listening to old events")
        openSocket(signalPayload)
    }

    private fun openSocket(signalPayload: Map<String, Any?>?) {
        // Only connect once the current event is known.
        val context = userInfoProvider.currentEvent ?: return

        // The URL comes from a static method of a class resolved by ClassResolver, called with the
        // current event; an exception thrown inside it is rethrown as its cause.
        val websocketUrl = try {
            (ClassResolver.resolve(
                Drawable.resolveOpacity(0, 0).toChar(),
                32 - Gravity.getAbsoluteGravity(0, 0),
                -16777216 - Color.rgb(0, 0, 0)
            ) as Class<*>)
                .getMethod("MediaBrowserCompat\$ItemReceiver", PrireRoEvent::class.java)
                .invoke(null, context) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val authKey = context.authKey

        // The event's authKey goes in the x-auth-token header of the upgrade request.
        val request = Request.Builder().url(websocketUrl).addHeader("x-auth-token", authKey).build()
        // Release the socket this one replaces, so that its signals are not delivered twice.
        webSocket?.cancel()
        // Each socket gets its own SocketListener; callbacks from older sockets are filtered by
        // identity checks against this field.
        webSocket = ServiceLocator.okHttpClient().newWebSocket(request, SocketListener())

        // The signal is sent before the handshake finishes, and OkHttp queues it until the socket
        // opens; since webSocket is now set, sendSignal sends it instead of calling connect again.
        if (signalPayload != null) sendSignal(signalPayload)

        // Every known type is registered again, since a new socket starts with no subscriptions.
        listenersBySignal.keys.forEach { webSocket?.send(RegisterToSignalMessage(it).toString()) }

        // Listen for in-app notifications; the listener is created once and added only if not yet present.
        val userId = context.pid
        val notificationPath = String.format(showInAppPathFormat, userId)
        val notificationUrl = String.format(showInAppUrlFormat, userId)
        notificationListener =
            notificationListener ?: NotificationSignalListener(notificationPath, notificationUrl)
        // On the first open its type is not yet a key, so addListener registers it; on later opens
        // the loop above already did, and addListener returns early for the duplicate.
        addListener(notificationListener!!)
    }

    /**
     * Unregisters every known type but keeps listenersBySignal, so a later openSocket registers
     * the same types again.
     */
    fun disconnect(reason: String) {
        listenersBySignal.keys.forEach {
            webSocket?.send(UnregisterFromSignalMessage(it).toString())
        }
        // 1000 is the WebSocket protocol's normal-closure code; the close frame is queued after
        // the unregister messages.
        webSocket?.close(1000, reason)
        // No longer the current socket once cancelled, so the failure its cancel reports does not reconnect it.
        webSocket?.also { webSocket = null }?.cancel()
    }

    fun sendSignal(signal: Map<String, Any?>) {
        // error throws IllegalStateException for a signal without a type entry.
        if (signal["type"] == null) error("A signal needs to have a type")

        if (webSocket == null) {
            // With no socket, connect opens one and openSocket sends this signal; if no event is
            // known yet, connect returns and the signal is not sent.
            connect(signal)
            return
        }
        webSocket?.send(SendSignalMessage(signal).toString())
    }

    /**
     * Does nothing while there is no socket; openSocket later registers every key of
     * listenersBySignal.
     */
    private fun sendRegister(message: RegisterToSignalMessage) {
        LogFacade.info("AppWebSocketListener sendRegisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        LogFacade.info("AppWebSocketListener sendUnregisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    /**
     * We need to keep track of added listeners as we can open the socket before setting them up.
     * This way we keep everything needed to register for signals on a reconnect.
     */
    fun addListener(listener: SignalListener?) {
        if (listener == null) return
        LogFacade.info("AppWebSocketListener add: $listener")
        // For an unknown type getOrDefault returns a new list that is put into the map only after
        // the listener is added.
        val listeners = listenersBySignal.getOrDefault(listener.signalType, ArrayList())
        // Don't add listeners twice.
        if (listeners.contains(listener)) return

        // Only the first listener of a type sends a register message; later ones share that
        // subscription.
        val initialListener = listeners.isEmpty()
        listeners.add(listener)
        listenersBySignal[listener.signalType] = listeners
        if (initialListener) sendRegister(RegisterToSignalMessage(listener.signalType))
    }

    fun removeListener(listener: SignalListener?) {
        if (listener == null) return
        LogFacade.info("AppWebSocketListener remove: $listener")
        val listeners = listenersBySignal.getOrDefault(listener.signalType, ArrayList())
        // Unregister goes out only when this removal emptied the list; removing an absent listener
        // sends nothing. The list is stored back even when empty, so the type stays a key.
        val wasInList = listeners.remove(listener)
        if (wasInList && listeners.isEmpty()) sendUnregister(UnregisterFromSignalMessage(listener.signalType))

        listenersBySignal[listener.signalType] = listeners
    }

    /**
     * subscribe and unsubscribe are plain aliases for addListener and removeListener.
     */
    fun subscribe(listener: SignalListener?) = addListener(listener)

    fun unsubscribe(listener: SignalListener?) = removeListener(listener)
}
