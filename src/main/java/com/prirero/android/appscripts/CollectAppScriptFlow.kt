/*
 * Runs one app script request as a flow step. It builds the request URL from the current event's
 * node URL, event id and adjusted script path, then picks the call by post type: a multipart
 * upload for the feed and notes types, a core server call otherwise. A success emits the response
 * map to the collector, and an error is thrown instead.
 */
package com.prirero.android.appscripts

import android.media.AudioTrack
import android.os.Process
import android.view.ViewConfiguration

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

import common.ClassLoaderHelper

internal suspend fun FlowCollector<Map<String, Any?>>.collectAppScriptFlow(executor: AppScriptsExecutor, appScriptInfo: AppScriptInfo) {
        val event = executor.repository.currentEvent
        val nodeUrl = event.nodeUrl
        val eid = event.eid
    val path = executor.fixOpenDocumentPath(appScriptInfo.getPath())
        // Builds the request address through a method of a class resolved at runtime
        val url = try {
            val c = (Process.getGidForName("") + 1).toChar()
            val minVolume = AudioTrack.getMinVolume()
            (ClassLoaderHelper.loadClass(
                c,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 32,
                ViewConfiguration.getEdgeSlop() shr 16
            ) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, path) as String
        } catch (e: Throwable) {
            // Invoke wraps anything the called method throws in InvocationTargetException, so the
            // cause is rethrown to surface the real exception; without a cause the caught
            // throwable itself is rethrown.
            throw e.cause ?: e
        }
        // Missing params become an empty map, so the multipart builders and the core call always
        // get a non-null map.
        val params = appScriptInfo.params ?: mapOf()
        val result: NetworkResult<Map<String, Any?>> = when (appScriptInfo.getPostType()) {
            // Both multipart types split params into a file and form data, then upload them to the
            // same URL.
            AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST -> {
                val (file, data) = executor.postFeedImageOrVideoMultipart(params)
                executor.repository.uploadFileMultiPart(url, file, data)
            }
            AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
                val (file, data) = executor.postNoteImagesMultipart(params)
                executor.repository.uploadFileMultiPart(url, file, data)
            }
            else -> {
                // When listParams is set, it is sent in place of params.
                executor.repository.callCoreServer(url, appScriptInfo.listParams ?: params)
            }
        }

        when (result) {
            is NetworkResult.Success -> emit(result.data)
            is NetworkResult.Error -> {
                // Throwing ends the flow with this exception, so nothing is emitted for a failed
                // call.
                throw result.exception
            }
            NetworkResult.Loading -> {
                // A finished call is never still loading; nothing is emitted.
            }
        }
    }
