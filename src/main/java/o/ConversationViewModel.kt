/*
 * Drives one conversation screen. start fetches the conversation's live flag and session id on a
 * background dispatcher. sendMessage builds a message map, shows it at once through eventFeature,
 * then runs the nav document's send-button app script and posts its results or failure. Results
 * reach the view only through the four SingleLiveEvent fields, which clearPending can empty. The
 * companion holds the message builder, two key-based text decoders whose keys its init block sets,
 * and a runnable that schedules a profile write on the main thread.
 */
package o

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.profileinstaller.ProfileInstallerInitializer
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstaller
import core.EventRepository
import core.Request

/**
 * appScriptsExecutor is only a constructor parameter and is not kept; sendMessage asks
 * ServiceLocator for an executor on each send.
 */
class ConversationViewModel(
    private val navDoc: MessageNavDoc,
    private val conversationId: String,
    val userInfoProvider: EventRepository = ServiceLocator.userInfoProvider(),
    appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO,
): ViewModel() {

    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    /**
     * Default previous message id; a message sent with it is marked brand new.
     */
    private val rootId = "root"

    /**
     * Read from the repository on every access, so start sees the event current at that moment
     * rather than one captured at construction.
     */
    private val prireRoEvent: PrireRoEvent
        get() = userInfoProvider.event

    /**
     * Set only by start after a successful response; a failed request leaves the earlier values in
     * place.
     */
    var sessionId: String? = null
        private set
    var isLive: Boolean = false
        private set

    val voidFeature = SingleLiveEvent< Void>()
    val errorFeature = SingleLiveEvent<Throwable>()
    val eventFeature = SingleLiveEvent<Map<String, Any?>>()
    val messageFeature = SingleLiveEvent<Map<String, Any?>>()

    /** Drops the values that no observer has taken yet, so a recreated view does not get them again. */
    fun clearPending() {
        listOf(voidFeature, errorFeature, eventFeature, messageFeature).forEach { it.clearPending() }
    }


    /**
     * onFinished runs on the dispatcher's thread once the request returns, whether it succeeded or
     * not; if building the URL throws, the coroutine ends before reaching it.
     */
    fun start(onFinished: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcher) {
            val nodeUrl = prireRoEvent.nodeUrl
            val eid = prireRoEvent.eid
            // the URL builder is loaded and invoked reflectively
            val url = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    (Process.myPid() shr 22) + 32,
                    TextUtils.getOffsetAfter("", 0),
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                // Method.invoke wraps the builder's exception in an InvocationTargetException;
                // rethrowing its cause surfaces the builder's own error.
                throw e.cause ?: e
            }
            val result = Request.get<Map<String, Any?>>(url, emptyMap())
            if (result is NetworkResult.Success) {
                val data = result.data
                // A missing or non-Boolean is_live counts as false, and a non-String session_id
                // becomes null.
                isLive = data["is_live"] as? Boolean ?: false
                sessionId = data["session_id"] as? String
            }
            onFinished?.invoke()
        }
    }

    /**
     * An empty body sends nothing. The coroutine runs on viewModelScope's default dispatcher, not
     * on the injected one.
     */
    fun sendMessage(body: String, participants: Map<String, String>, previousMessageId: String = rootId) {
        if (!body.isEmpty()) {
            viewModelScope.launch {
                val logLine = buildMessage(conversationId, body, participants, previousMessageId)
                // Posted before the script runs so the view can show the outgoing message
                // immediately.
                eventFeature.postValue(logLine)
                val appScript = navDoc.actions.sendButton
                // params is set on the action object held by navDoc, so each send overwrites the
                // previous send's params. With the default previousMessageId, brand_new is true.
                appScript.params = (
                    mapOf(
                        "message" to logLine,
                        brandNewKey to (previousMessageId == rootId),
                        versionKey to 4,
                    )
                )
                // The catch covers only the upstream flow: each emitted map goes to
                // messageFeature, and a failure goes to errorFeature and ends collection.
                ServiceLocator.appScriptsExecutor()
                    .executeAppScriptFlow<Map<String, Any>>(appScript)
                    .catch { errorFeature.postValue(it) }
                    .collect { messageFeature.postValue(it) }
            }
        }
    }

    class DelayedTask private constructor() : Runnable {
        @JvmField
        var initializer: ProfileInstallerInitializer? = null

        @JvmField
        var context: Context? = null

        constructor(initializer: ProfileInstallerInitializer?, context: Context?) : this() {
            this.initializer = initializer
            this.context = context
        }

        /**
         * context is read when run starts, and a null context fails only later, when the delayed
         * lambda runs.
         */
        override fun run() {
            val context = this.context
            // On API 28 and later the handler posts asynchronous messages, which are not held back
            // by synchronization barriers.
            val handler = if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
            // random jitter of up to one second on top of a fixed five second delay
            val nextInt = Random().nextInt(Math.max(1000, 1))
            // The total delay falls between 5000 and 5999 ms.
            handler.postDelayed({ ProfileInstaller.writeProfile(context!!) }, (nextInt + 5000).toLong())
        }
    }

    class ViewModelFactory(
        private val navDoc: MessageNavDoc,
        private val conversationId: String,
    ) : ViewModelProvider.Factory {
        /**
         * With no id given, every factory gets a new random conversation id.
         */
        constructor(doc: MessageNavDoc) : this(doc, conversationId = UUID.randomUUID().toString())

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ConversationViewModel(navDoc, conversationId) as T
    }

    companion object {
        /**
         * These stay zero until initKeys runs from the companion's init block.
         */
        private var keyInt = 0
        private var keyLong = 0L
        private var keyChar = '\u0000'

        @JvmField
        val ENCODED_BYTES = byteArrayOf(20, -84, -74, 60, -17, 6, -18, -1, 2, 1, 50, -57, -16,
            -3, -10, 11, -13, -10, 66, -25, -48, -3, -10, 11, -23, 0, 1, -5, -13, -10, 7, -15, -9, 45, -29, -22, 7, 33,
            -48, 7, -5, 5, -25, 17, 47, -66, 7, -17, 3, 53, -41, -42, 2, -5, 11, -12)

        @JvmField
        val DECODE_SEED = 176

        // The names the row adapter's hidden blocks call these decoders and their table by.
        val decodeTable: ByteArray
            get() = ENCODED_BYTES

        @JvmStatic
        fun decodeText(offset: Int, seedB: CharArray, input: CharArray, mask: Char, seedA: CharArray, out: Array<Any?>) =
            decodeChars(offset, seedB, input, mask, seedA, out)

        /**
         * Widens the byte arguments and forwards them to the Int/Short overload.
         */
        @JvmStatic
        fun decodeBytes(count: Byte, start: Byte, position: Int, out: Array<Any?>) =
            decodeBytes(count.toInt(), start.toShort(), position, out)

        /**
         * Runs when the companion is first used, so the keys are set before any decoder reads
         * them.
         */
        init {
            initKeys()
        }

        /**
         * Each call gets a fresh random _id. The map is mutable so callers can add entries.
         */
        @JvmStatic
        fun buildMessage(
            conversationId: String,
            body: String,
            participants: Map<String, String>,
            previousMessageId: String,
            ) = mutableMapOf<String, Any>(
        "_id" to UUID.randomUUID().toString(),
        "body" to body,
        "conversation_id" to conversationId,
        "participants" to participants,
        "previous_message_id" to previousMessageId,
        )

        // decodes char data with a rolling two-array state; the result is stored in out[0]
        @JvmStatic
        fun decodeChars(offset: Int, seedB: CharArray, input: CharArray, mask: Char, seedA: CharArray, out: Array<Any?>) {
            // Works on copies of the seed arrays, so the caller's arrays are left unchanged. The
            // mask and offset change the first slot of a and the third slot of b before decoding
            // starts.
            val state = CipherState()
            val a = seedA.clone()
            val b = seedB.clone()
            a[0] = (mask.code xor a[0].code).toChar()
            b[2] = (b[2].code + offset.toChar().code).toChar()
            val length = input.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val i1 = (state.index + 2) % 4
                val i2 = (state.index + 3) % 4
                // Each step mixes the four-slot state modulo 4 and stores the new value in a. The
                // output char XORs that value with the input char and the key terms, so the output
                // length always equals the input length.
                state.value = ((a[state.index % 4].code * 32718 + b[i1].code) % 65535).toChar()
                b[i2] = ((a[i2].code * 32718 + b[i1].code) / 65535).toChar()
                a[i2] = state.value
                val i3 = state.index
                val c1 = input[state.index]
                result[i3] = (a[i2].code.toLong() xor c1.code.toLong() xor (keyLong xor 0x7d6dc43945f51dceL) xor
                    (keyInt.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        private fun initKeys() {
            keyChar = '\u1dce'
            keyLong = -6065756164553368705L
            keyInt = 1173691854
        }

        // decodes bytes from ENCODED_BYTES as running differences; the result is stored in out[0]
        @JvmStatic
        fun decodeBytes(count: Int, start: Short, position: Int, out: Array<Any?>) {
            // The output has count * 7 + 16 bytes, so count 1 yields 23 bytes. Reading starts at
            // table index position + 4 and needs position + size + 2 to stay within the table's 56
            // entries.
            var value = start + 97
            var index = position + 4
            val size = count * 7 + 16
            val table = ENCODED_BYTES
            val bytes = ByteArray(size)
            var i = -1
            val last = size - 1
            if (table == null) {
                value = value - index - 4
                index++
                i = -1
            }
            while (true) {
                i++
                bytes[i] = value.toByte()
                if (i == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each next byte is the previous value minus the table entry and 4. toByte keeps
                // only the low 8 bits, and ISO_8859_1 maps each byte to one char.
                value = value - table[index] - 4
                index++
            }
        }
    }

}
