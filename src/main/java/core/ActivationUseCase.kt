/*
 * Activates an event from an entered code by optionally checking the code against invitations
 * fetched for every stored account, resolving the hashed code to a node, and posting an activation
 * body to a URL built for that node. The activate entry point resets the activation session and
 * moves to the dispatcher. It then runs validateActivationCode only when checkInvitations is set,
 * and activateWithCode only if that check passes. The errorReported flag is shared by
 * activateWithCode and reactivateEvent, so once either has reported an error, later errors from
 * both are dropped. Companion helpers apply an event's translations, theme and render values,
 * store credentials, and rebuild strings at runtime from packed numeric tables.
 */
package core

import common.AnalyticsTracker
import o.ServiceLocator

import o.MainApplication
import o.LogFacade
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.profileinstaller.ProfileInstaller
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.EventTheme
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.EventManager
import o.FeatureFlagProvider
import core.EventRepository
import app.SyncManager
import o.DeviceUtils.languageCode as currentLanguage

/**
 * Dependencies come in through a private constructor, so callers outside the class can only use
 * the no-argument constructor below. Of the three EventRepository parameters, only eventRepository
 * is read by the methods here.
 */
class ActivationUseCase private constructor(
    val eventRepository: EventRepository,
    val eventStore: EventRepository,
    val eventSyncManager: EventManager,
    private val broadcastManager: LocalBroadcastManager,
    private val legalRequirementsManager: LegalRequirementsManager,
    val analyticsTracker: AnalyticsTracker,
    val deviceManager: FeatureFlagProvider,
    private val activationSession: ActivationSession,
    val navigationManager: NavigationManager,
    val eventLoader: EventRepository,
    val syncScheduler: SyncManager,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Pulls every dependency from ServiceLocator and uses Dispatchers.IO, so the network and
     * database work in the suspend methods runs on the IO pool.
     */
    constructor() : this(
        ServiceLocator.eventRepository(),
        ServiceLocator.eventStore(),
        ServiceLocator.eventActivationListeners(),
        ServiceLocator.broadcastManager(),
        ServiceLocator.legalRequirementsManager(),
        AnalyticsTracker.getInstance(),
        ServiceLocator.configurationManager(),
        ServiceLocator.activationSession(),
        ServiceLocator.navigationManager(),
        ServiceLocator.eventLoader(),
        ServiceLocator.syncScheduler(),
        Dispatchers.IO,
    )

    // Makes sure the error callback is invoked only once
    val errorReported = AtomicBoolean(false)

    /**
     * isRefresh and shouldNavigate are only passed on to activateWithCode. When validation rejects
     * the code, it has already called onError with 401, so this method adds no error of its own.
     */
    suspend fun activate(
        code: String,
        paxField: String? = null,
        paxValue: String? = null,
        checkInvitations: Boolean = false,
        isRefresh: Boolean,
        shouldNavigate: Boolean,
        onError: (Throwable, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit,
    ) {
        // The session is reset before the context switch, so every attempt starts fresh even if
        // validation or activation later stops early.
        activationSession.reset()
        withContext(dispatcher) {
            // Short-circuit: with checkInvitations false the invitation check is skipped entirely
            // and no stored events are pruned.
            if (!checkInvitations || validateActivationCode(code, onError)) {
                activateWithCode(code, paxField, paxValue, isRefresh, shouldNavigate, onSuccess, onError)
            }
        }
    }

    /**
     * Returns true when activation may proceed. It takes one snapshot of stored events and
     * accounts and merges the invitations of all accounts. It then deletes every event whose code
     * matches no invitation. It returns false only when the requested code belonged to one of
     * those deleted events. If any invitation fetch fails, a non-fatal report is queued and true
     * is returned at once, skipping the pruning and the authorizedUser update.
     */
    suspend fun validateActivationCode(
        activationCode: String,
        onError: (Throwable, Int?) -> Unit,
    ): Boolean {
        // first() suspends until the DAO emits and keeps only that emission, so later database
        // changes do not affect this check.
        val events = eventRepository.database.eventDao()
            .eventsFlow()
            .distinctUntilChanged()
            .first()
        val accounts = eventRepository.database.eventDao()
            .watchAccounts()
            .distinctUntilChanged()
            .first()

        val invitations = ArrayList<Invitation>()
        // maps each invitation to the account it was found for
        val invitationAccounts = LinkedHashMap<Invitation, DBAccount>()
        for (account in accounts) {
            // An account with a null identifier is queried with an empty string rather than
            // skipped.
            val result = eventRepository.fetchInvitations(account.identifier ?: "")
            if (result is NetworkResult.Success<*>) {
                val response = result.data as InvitationResponse
                // The nested invitations of each entry are collected first and the top-level
                // entries are appended after them. For example, A with children B and C yields [B,
                // C, A], so codes at both levels count as valid.
                val allInvitations = response.invitations
                    .flatMap { it.invitations ?: emptyList() }
                    .toMutableList()
                allInvitations.addAll(response.invitations)
                invitations.addAll(allInvitations)
                for (invitation in allInvitations) {
                    // If the same invitation turns up under two accounts, the later account
                    // replaces the earlier one as its owner.
                    invitationAccounts[invitation] = account
                }
            }
            // A failed fetch for any account stops the loop. Accounts after it are not queried,
            // and the code is treated as valid.
            if (result is NetworkResult.Error<*>) {
                val exception = result.exception
                val httpCode = result.httpCode
                val reporter = CrashReporter.getInstance()
                val error = IllegalStateException("Impossible to validate user invitations code: $httpCode", exception)
                val controller = reporter.core.controller
                // The Thread passed to the crash report is obtained by reflection, using a class
                // name and a method name that StringDecoder writes into the argument arrays.
                val thread = try {
                    val classArgs = arrayOfNulls<Any>(1)
                    val classSeed = (StringDecoder.table[15] + 1).toByte()
                    StringDecoder.decode(classSeed, classSeed, StringDecoder.table[16], classArgs)
                    val threadClass = Class.forName(classArgs[0] as String)
                    val methodSeed = (-StringDecoder.table[15]).toByte()
                    val methodArgs = arrayOfNulls<Any>(1)
                    StringDecoder.decode(methodSeed, methodSeed, StringDecoder.table[15], methodArgs)
                    threadClass.getMethod(methodArgs[0] as String).invoke(null) as Thread
                } catch (e: Throwable) {
                    // Reflection wraps the callee's exception, so its cause is rethrown when
                    // present, letting the real error propagate out of this method.
                    throw e.cause ?: e
                }
                // The timestamp is captured before the write is handed to the background worker,
                // so the record reflects when the error was seen rather than when it was written.
                val timestamp = System.currentTimeMillis()
                val worker = controller.backgroundWorker
                worker.submit(Runnable { controller.writeNonFatal(timestamp, error, thread) })
                // the invitations could not be checked, so the activation code is not rejected
                return true
            }
        }

        // events whose activation code no longer matches any invitation are removed
        val invitationCodes = invitations.map { it.actcode }.toMutableSet()
        val orphanEvents = events.filter { !invitationCodes.contains(it.actCode) }
        for (event in orphanEvents) {
            eventRepository.removeEvent(event)
        }

        // Only the deleted events' codes are checked, so a code that was never stored locally is
        // not rejected here.
        val orphanActivationCodes = orphanEvents.map { it.actCode }
        val isOrphan = orphanActivationCodes.contains(activationCode)
        if (isOrphan) {
            // This call bypasses errorReported, so it fires even if an earlier error was already
            // reported.
            onError(IllegalArgumentException("{\"error_code\":401}"), 401)
            // removeActiveEvent returns the number of events left. When it is 0, the broadcast
            // extra tells receivers to go to the landing screen instead of another event.
            val remainingEvents = eventRepository.removeActiveEvent()
            val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
            intent.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remainingEvents == 0)
            broadcastManager.sendBroadcast(intent)
        }

        // The first matching invitation decides the user. With no match, or an owning account
        // without an identifier, authorizedUser is set to an empty string, which replaces any
        // earlier value.
        val invitation = invitations.firstOrNull { it.actcode == activationCode }
        val authorizedUser: String = if (invitation != null) {
            invitationAccounts[invitation]?.identifier ?: ""
        } else {
            ""
        }
        eventRepository.authorizedUser.set(authorizedUser)

        return !isOrphan
    }

    /**
     * The node is resolved from a hash of the normalized, uppercased code, but the request body
     * and the returned event carry the code exactly as it was passed in. onError is guarded by
     * errorReported for both the node lookup and the activation request. onSuccess runs on the
     * dispatcher.
     */
    suspend fun activateWithCode(
        code: String,
        paxField: String?,
        paxValue: String?,
        isRefresh: Boolean,
        shouldNavigate: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit,
    ) {
        val normalizedCode = ActivationCodeFormatter.normalize(code)
        val repository = eventRepository
        val hashedCode = CodeHasher.hash(normalizedCode.uppercase(Locale.ENGLISH))
        val nodeResult = repository.resolveNode(hashedCode)
        if (nodeResult is NetworkResult.Success<*>) {
            val node = nodeResult.data as NodeInfo
            // agreed_blockers is always sent as true, and both sets of accepted legal requirement
            // IDs are sent as they currently stand.
            val body = mutableMapOf<String, Any?>(
                "code" to code,
                "app_manifest" to MainApplication.getInstance().appManifest(),
                "language" to currentLanguage(),
                "agreed_blockers" to true,
                "app_legal_requirements_ids" to legalRequirementsManager.getAppLegalRequirementsAcceptedIds(),
                "event_legal_requirements_ids" to legalRequirementsManager.getEventLegalRequirementsAcceptedIds(),
            )
            // The pax pair is sent only when both values are present. A field without a value, or
            // a value without a field, is dropped silently.
            if (paxField != null && paxValue != null) {
                body["pax_field"] = paxField
                body["pax_value"] = paxValue
            }
            val nodeUrl = node.nodeUrl
            val eventId = node.eventId
            // The activation URL comes from a static "write" method taking (nodeUrl, eventId) on a
            // class that EndpointClassLoader selects. Its three selector arguments are computed
            // from platform calls and the sign of the uptime.
            val activationUrl = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = eventId
                args[0] = nodeUrl
                val kind = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val size = Drawable.resolveOpacity(0, 0) + 32
                val uptimeMillis = SystemClock.uptimeMillis()
                (EndpointClassLoader.load(kind, size, 1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java)
                    .invoke(null, *args) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val activationRepository = eventRepository
            // The jailbroken flag travels separately from the body, as device info for
            // activateEvent.
            val deviceInfo = mapOf("jailbroken" to MainApplication.isJailbroken())
            val result = activationRepository.activateEvent(activationUrl, body, deviceInfo)
            if (result is NetworkResult.Success<*>) {
                val event = result.data as PrireRoEvent
                // Accepted event legal requirement IDs are cleared only after a successful
                // activation, so a failed attempt keeps them for a retry.
                ServiceLocator.legalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                // The stored code is the raw input, and reactivateEvent later hashes this value
                // again.
                event.actCode = code
                withContext(dispatcher) {
                    onSuccess(event)
                }
            }
            if (result is NetworkResult.Error<*>) {
                // getAndSet(true) lets only the first error through. A success never clears the
                // flag, so later failures on this instance stay silent.
                if (!errorReported.getAndSet(true)) {
                    onError(result.exception, result.httpCode)
                }
            }
        }
        if (nodeResult is NetworkResult.Error<*>) {
            if (!errorReported.getAndSet(true)) {
                onError(nodeResult.exception, nodeResult.httpCode)
            }
        }
    }

    /**
     * Only resolves the node for the event's stored code and sends no activation request. On
     * success the same event instance is handed to onSuccess unchanged. Errors share the once-only
     * errorReported guard.
     */
    suspend fun reactivateEvent(
        event: PrireRoEvent,
        isRefresh: Boolean,
        shouldNavigate: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit,
    ) {
        val shortCode = event.actCode
        val repository = eventRepository
        val hashedCode = CodeHasher.hash(shortCode.uppercase(Locale.ENGLISH))
        val result = repository.resolveNode(hashedCode)
        if (result is NetworkResult.Success<*>) {
            val node = result.data as NodeInfo
            withContext(dispatcher) {
                onSuccess(event)
            }
        }
        if (result is NetworkResult.Error<*>) {
            if (!errorReported.getAndSet(true)) {
                onError(result.exception, result.httpCode)
            }
        }
    }

    /**
     * Loads the data of the home navdoc's data source, locally through app scripts if possible,
     * otherwise from the server.
     */
    suspend fun loadHomeData(event: PrireRoEvent, setup: Map<String, Any>): Map<String, Any>? {
        try {
            // A setup without a "home" map returns null before any conversion is attempted.
            val home = setup["home"] as? Map<*, *> ?: return null
            // If the map does not fit NavDoc, Jackson throws, and the outer catch turns that into
            // a null result.
            val navDoc = ObjectMapperFactory.getMapper().convertValue(home, NavDoc::class.java)
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val jsPath = navDoc.dataSource.jsPath
            // The server URL is built from nodeUrl, eid and jsPath before the local attempt. A
            // failure here therefore also prevents local execution.
            val dataSourceUrl = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = jsPath
                args[1] = eid
                args[0] = nodeUrl
                (EndpointClassLoader.load(
                    (MotionEvent.axisFromString("") + 1).toChar(),
                    31 - TextUtils.indexOf("", '0'),
                    ViewConfiguration.getMinimumFlingVelocity() shr 16,
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, *args) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val executor: LocalAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor()
            // Local execution comes first. Its result is used only when it holds a "response" map,
            // which is returned as a mutable copy; otherwise the server is asked.
            val localResponse = executor.executeAppScriptFlowLocally(AppScriptInfo(navDoc.dataSource.jsPath))
            if (localResponse != null) {
                val response = localResponse["response"]
                val responseMap = if (response is MutableMap<*, *>) response else null
                if (responseMap != null) {
                    @Suppress("UNCHECKED_CAST")
                    return (responseMap as Map<String, Any>).toMutableMap()
                }
            }

            val repository = eventRepository
            // A data source without params is requested with an empty map.
            val params = navDoc.dataSource.params ?: emptyMap<String, Any>()
            val result = repository.fetchDataSource(dataSourceUrl, params, event.serverAuthHeaders)
            // Any result other than Success, including an error, yields null with no error
            // reported to the caller.
            if (result !is NetworkResult.Success<*>) {
                return null
            }
            // A missing "response" gives null, and a non-map value throws a ClassCastException
            // that the catch below turns into null.
            @Suppress("UNCHECKED_CAST")
            return (result.data as Map<*, *>)["response"] as MutableMap<String, Any>?
        } catch (e: Exception) {
            // Failures are only logged, so callers cannot tell an error apart from a setup without
            // home data.
            LogFacade.logException(e)
            return null
        }
    }

    /**
     * Wraps ProfileInstaller.writeProfile in a Runnable so profile writing can be handed to an
     * executor. The context is a mutable field and must be set before run.
     */
    class ProfileInstallTask(@JvmField var context: Context) : Runnable {
        override fun run() {
            ProfileInstaller.writeProfile(context)
        }
    }

    companion object {
        /**
         * Every table entry and stored integer below is XORed with this key before use. Because
         * the results are narrowed with toInt, toByte or toShort, only the key's low bits affect
         * them.
         */
        private const val CIPHER_KEY = 0x4dfda0a2122671a9L

        /**
         * Read by decodeMethodName. When a name is one character long, the table is never indexed.
         */
        @JvmField
        val methodNameTable: ByteArray? = byteArrayOf()

        /**
         * These fields are set by loadCipherTable, which does not assign cipherShorts, so it keeps
         * its initial null.
         */
        private var cipherSeed = 0
        private var cipherOffset = 0
        private var cipherLengthMask = 0
        private var cipherBytes: ByteArray? = null
        private var cipherShorts: ShortArray? = null

        /**
         * Runs once, when the companion is first initialized, so the table fields are filled
         * before any decodeString call.
         */
        init {
            loadCipherTable()
        }

        @JvmStatic
        fun applyTranslations(event: PrireRoEvent) {
            // The unchecked cast requires i18n to hold a map with String keys. Anything else fails
            // only when the overrides are used.
            @Suppress("UNCHECKED_CAST")
            ServiceLocator.translationManager().setOverrides(event.i18n as Map<String, Any>)
        }

        /**
         * Applies the setup as the event theme, then broadcasts an action string that decodeString
         * builds from platform-derived seeds. Any exception is only logged, which can leave the
         * theme partly applied and the broadcast unsent.
         */
        @JvmStatic
        fun applyTheme(setup: Map<String, Any>) {
            try {
                val themeData = ObjectMapperFactory.getMapper().valueToTree<JsonNode>(setup)
                ThemeHelper.getInstance().eventTheme = EventTheme(themeData, false)
                // The cache is cleared before the contrast config and the background are applied,
                // so they are computed from the new theme rather than from stale cached values.
                Themer.clearCache()
                val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
                contrastModeHelper.applyConfig(themeData)
                Themer.updateBackground(
                    ThemeHelper.getInstance()
                        .currentTheme()
                        .getDefault()
                        .path("navigation_bar")
                )
                // The five seeds for decodeString come from platform calls on fixed arguments.
                // They select the table segment and the per-character transform.
                val mask = (ViewConfiguration.getFadingEdgeLength() shr 16).toByte()
                val pointLength = PointF.length(0.0f, 0.0f)
                val lengthSeed = 40 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                val charSeed = 594922605 + Drawable.resolveOpacity(0, 0)
                val shift = TextUtils.getCapsMode("", 0, 0).toShort()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offsetSeed = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) - 2124053534
                val out = arrayOfNulls<Any>(1)
                decodeString(mask, lengthSeed, charSeed, shift, offsetSeed, out)
                val action = (out[0] as String).intern()
                val intent = Intent(action)
                LocalBroadcastManager.getInstance(MainApplication.getInstance() as Context)
                    .sendBroadcast(intent)
            } catch (e: Exception) {
                LogFacade.logError(e, "Wasn't able to update the event theme")
            }
        }

        @JvmStatic
        fun renderEvent(event: PrireRoEvent) {
            RenderValues.setActiveEvent(event)
        }

        @JvmStatic
        suspend fun storeCredentials(event: PrireRoEvent, values: MutableMap<String, Any?>) {
            withContext(Dispatchers.IO) {
                values["auth_key"] = event.authKey
                values["private_key"] = event.privateKey
                values[""] = event.pid
                RenderValues.setActivatedPerson(values)
            }
        }

        @JvmStatic
        private fun decodeString(mask: Byte, lengthSeed: Int, charSeed: Int, shift: Short, offsetSeed: Int, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthMask = cipherLengthMask
            val nameBase: Byte = 0
            val nameStart: Byte = nameBase
            val lengthName = (nameStart + 3).toByte()
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthMask
                args[0] = lengthSeed
                val argCount = 3 - TextUtils.getTrimmedLength("")
                val kind = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (CipherClassLoader.load(argCount, kind, 797 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>)
                    .getMethod(decodeMethodName(nameBase.toInt(), nameStart.toInt(), lengthName), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // When hasPrefix is true, the real length is read from the table, and the start
            // position moves one entry further because of it.
            val hasPrefix = length == -1
            if (hasPrefix) {
                // The converted copy only decides which table supplies the length, byte or short.
                // The length itself is read from the original cipherBytes.
                var bytes = cipherBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val converted = try {
                            val args = arrayOf<Any?>(value.toInt())
                            (CipherClassLoader.load(
                                19 - TextUtils.lastIndexOf("", '0', 0),
                                (View.getDefaultSize(0, 0) + 47648).toChar(),
                                174 - KeyEvent.getModifierMetaStateMask().toByte(),
                            ) as Class<*>)
                                .getMethod(decodeMethodName(nameBase.toInt(), nameStart.toInt(), (nameStart + 2).toByte()), Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = converted
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = cipherBytes
                    val offset = cipherOffset
                    val tableIndex = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = offsetSeed
                        val argCount = 3 - View.resolveSize(0, 0)
                        val kind = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        (CipherClassLoader.load(argCount, kind, 798 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)) as Class<*>)
                            .getMethod(decodeMethodName(nameBase.toInt(), nameStart.toInt(), lengthName), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The length is the keyed table entry plus the keyed cipherLengthMask,
                    // truncated to a byte. A negative result skips the character loop.
                    length = ((table!![tableIndex].toLong() xor CIPHER_KEY).toInt().toByte() +
                        (cipherLengthMask.toLong() xor CIPHER_KEY).toInt()).toByte().toInt()
                } else {
                    // The same computation using the short table when there is no byte table.
                    length = ((cipherShorts!![offsetSeed + (cipherOffset.toLong() xor CIPHER_KEY).toInt()].toLong() xor CIPHER_KEY).toInt().toShort() +
                        (cipherLengthMask.toLong() xor CIPHER_KEY).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Points at the last entry of the segment, because the loop reads with position--.
                // For example, with length 5 and no prefix, the start is offsetSeed + 3 + the
                // keyed offset, and four entries are read going downward.
                state.position = offsetSeed + length - 2 + (cipherOffset.toLong() xor CIPHER_KEY).toInt() + (if (hasPrefix) 1 else 0)
                val seed = cipherSeed
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seed
                    args[1] = charSeed
                    args[0] = state
                    (CipherClassLoader.load(
                        Color.blue(0) + 28,
                        (-1 - Process.getGidForName("")).toChar(),
                        KeyEvent.keyCodeFromString("") + 363,
                    ) as Class<*>)
                        .getMethod(
                            decodeMethodName(nameBase.toInt(), nameStart.toInt(), nameStart),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = cipherBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        decoded[index] = (bytes[index].toLong() xor CIPHER_KEY).toInt().toByte()
                        index++
                    }
                    bytes = decoded
                }
                // The keyed copy only sets useBytes. The loop indexes cipherBytes directly and
                // applies the key again to each entry.
                val useBytes = bytes != null
                state.index = 1
                // The loop adds length - 1 characters to the one already appended, giving length
                // characters in total.
                while (state.index < length) {
                    if (!useBytes) {
                        val value = (cipherShorts!![state.position--].toLong() xor CIPHER_KEY).toInt().toShort()
                        // The sum is truncated before the XOR: to a short here and to a byte in
                        // the byte branch. For example, previous 'A' (65), value + shift = 3 and
                        // mask 1 give 3 xor 1 = 2, so the next character is 'C' (67).
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (cipherBytes!![state.position--].toLong() xor CIPHER_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            // Always written, and empty when the length is not positive.
            out[0] = builder.toString()
        }

        /**
         * Builds a name of 1 - 4 × lengthSeed characters. The first character is valueSeed + 98,
         * and each later one adds the next byte from methodNameTable. With lengthSeed 0, as in
         * every call here, the result is one character long and the table is never read.
         */
        private fun decodeMethodName(lengthSeed: Int, startSeed: Int, valueSeed: Byte): String {
            val tableStart = startSeed * 3 + 4
            var value = valueSeed + 98
            val size = 1 - lengthSeed * 4
            val table = methodNameTable
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            var position: Int
            // A null table moves the start one entry forward and replaces the first value with
            // last + tableStart.
            if (table == null) {
                position = tableStart + 1
                value = last + tableStart
            } else {
                position = tableStart
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                val next = table!![position]
                position++
                value += next
            }
        }

        @JvmStatic
        internal fun loadCipherTable() {
            cipherOffset = 1824263607
            cipherSeed = -827571617
            cipherBytes = byteArrayOf()
            cipherLengthMask = 304509373
        }
    }
}
