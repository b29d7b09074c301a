package com.prirero.android.contentupdates

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.EventUuids
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import common.NodeApiUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.FeatureFlagProvider
import o.LogClient
import core.EventRepository
import o.ScrollableViewTracker

/**
 * The app's [ContentUpdateManager]: each [start] (the app coming to the front) reads the active
 * event's content uuids from its node, compares them with the event's stored row (content_uuids)
 * and stores the new ones; [stop] cancels a read still running.
 */
class ContentUpdateManagerImpl(
    private val provider: EventRepository,
    private val viewTracker: ScrollableViewTracker,
    private val broadcasts: LocalBroadcastManager,
    private val scope: CoroutineScope,
    private val service: ContentChangeService,
    private val db: PrireRoDB,
    private val deviceProvider: FeatureFlagProvider,
    private val logClient: LogClient
) : ContentUpdateManager {

    private val translationUpdates = MutableSharedFlow<Unit>()

    override val translationsUpdateFlow: Flow<Unit> = translationUpdates

    private val contentUpdates = MutableSharedFlow<ContentUUIDs>()

    override val contentUpdatesFlow: Flow<ContentUUIDs> = contentUpdates

    private var job: Job? = null

    override fun start(force: Boolean) {
        if (!provider.hasEvent()) return
        val event = provider.event
        job?.cancel()
        job = scope.launch { update(event) }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * The keys whose uuid differs from the stored one are the changes: they go to [contentUpdatesFlow]
     * and, for the toast, to the activity's SyncToastReceiver. Translations without a stored row yet
     * count as changed, so the bottom bar has its first items.
     */
    private suspend fun update(event: PrireRoEvent) {
        val uuids = service.getContentUuids(
            NodeApiUrls.getNodeApiUrl(event.nodeUrl, event.eid) + ContentChangeService.CONTENT_UUIDS_PATH,
            event.serverAuthHeaders
        )
        val stored = withContext(Dispatchers.IO) {
            storedUuids(event.appEIDPID).also { store(EventUuids(event.appEIDPID, uuids)) }
        }
        val changed = if (stored == null) emptyMap() else uuids.filter { stored.uuids[it.key] != it.value }
        if (stored == null || TRANSLATIONS_UPDATE in changed) translationUpdates.emit(Unit)
        if (changed.isEmpty() || !deviceProvider.isDynamicContentUpdateEnabled()) return
        contentUpdates.emit(ContentUUIDs(changed))
        broadcasts.sendBroadcast(
            Intent(PrireRoActivity.ACTION_SYNC_TOAST).putStringArrayListExtra("extras", ArrayList(changed.keys))
        )
    }

    private fun storedUuids(appEidPid: String): EventUuids? =
        db.openHelper.readableDatabase.query("SELECT uuids FROM content_uuids WHERE appEidPid = ?", arrayOf(appEidPid)).use {
            if (it.moveToFirst()) EventUuids(appEidPid, ObjectMapperFactory.getMapper().readValue(it.getString(0), UuidMap())) else null
        }

    private fun store(row: EventUuids) {
        val values = ContentValues()
        values.put("appEidPid", row.appEidPid)
        values.put("uuids", ObjectMapperFactory.getMapper().writeValueAsString(row.uuids))
        db.openHelper.writableDatabase.insert("content_uuids", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private class UuidMap : TypeReference<Map<String, String>>()

    companion object {
        /** The key of the translations' uuid, named as the agenda's "SESSIONS_UPDATE". */
        const val TRANSLATIONS_UPDATE = "TRANSLATIONS_UPDATE"
    }
}
