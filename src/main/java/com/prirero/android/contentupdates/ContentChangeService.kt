package com.prirero.android.contentupdates

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** The server's content-change API (Retrofit). */
interface ContentChangeService {

    /**
     * The event's content uuids on its node: for each kind of content ("SESSIONS_UPDATE", ...), the
     * id of its current version. [url] is the event's API base ([common.NodeApiUrls.getNodeApiUrl])
     * followed by [CONTENT_UUIDS_PATH].
     */
    @GET
    suspend fun getContentUuids(@Url url: String, @HeaderMap headers: Map<String, String>): Map<String, String>

    companion object {
        /** The node's path of the content uuids under the event's API; the code names it nowhere else. */
        const val CONTENT_UUIDS_PATH = "/content-uuids"
    }
}
