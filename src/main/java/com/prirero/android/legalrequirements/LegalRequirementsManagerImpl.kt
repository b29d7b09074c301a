/*
 * Fetches a brand's legal requirements, a manifest of cached legal documents with their PDFs, and
 * an event-list document URL from the server, and persists which requirement ids the user
 * accepted. Each request goes through RemoteUrlLoader with an okhttp Callback, and the response is
 * handled inside that callback; results for LoadLegalRequirementsCallback are posted through
 * mainHandler. For the manifest, the stored ETag goes out as If-None-Match. A 200 clears the store
 * manager, stores the HTML and PDF links and the new ETag, then requests every PDF with its own
 * ETag and writes it to a cache directory. Shared preferences hold the manifest ETag, the
 * event-list URL and the accepted-id sets, while per-PDF ETags live in the store manager.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.legalrequirements.LegalRequirementsManager.LoadLegalRequirementsCallback
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale
import common.AnalyticsTracker
import o.LogFacade
import o.ServiceLocator
import o.MainApplication
import common.RemoteUrlLoader
import common.ServerConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The preferences default comes from ServiceLocator under ENCRYPTED_SHARED_PREFERENCES, while the
 * store manager must always be supplied.
 */
class LegalRequirementsManagerImpl(
    private val sharedPreferences: SharedPreferences = ServiceLocator.sharedPreferences(ENCRYPTED_SHARED_PREFERENCES),
    private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {

    /**
     * Bound to the main looper, so LoadLegalRequirementsCallback methods run on the main thread
     * whichever thread invokes the okhttp Callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Rebuilt on every read, so a locale change between requests is picked up; the manifest and
     * PDF requests copy this map before adding If-None-Match, leaving later reads unaffected.
     */
    val headers: HashMap<String, String>
        get() {
            val acceptedLanguage = getLocaleDefaultWithDashInsteadOfUnderscore()

            return HashMap<String, String>().apply {
                put("Accept-Language", acceptedLanguage)
                put("platform", "android")
            }
        }


    /**
     * Converts Locale.toString into a language-tag style value, e.g. "en_US" becomes "en-US",
     * while "de" stays "de".
     */
    fun getLocaleDefaultWithDashInsteadOfUnderscore() : String {
        return Locale.getDefault().toString().replace('_', '-')
    }

    /**
     * Passes an empty short code, which getLegalRequirementsUrl takes as no short code.
     */
    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {

        // Analytics
        val analyticsTracker = AnalyticsTracker.getInstance()
        // The event records which caller asked, and it is sent only when
        // AnalyticsTracker.shouldTrack allows it.
        val legalRequirementEvent = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(legalRequirementEvent)) {
            analyticsTracker.track(legalRequirementEvent)
        }

        // Execute request
        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * An empty shortCode here builds the same URL as getLegalRequirementsForBrand.
     */
    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {

        // Analytics
        val analyticsTracker = AnalyticsTracker.getInstance()
        val legalRequirementEvent = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(legalRequirementEvent)) {
            analyticsTracker.track(legalRequirementEvent)
        }

        // Execute request
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Only this flow reports back to a caller: a network failure is posted as onDownloadFailed,
     * and a response goes to manageResponseErrorCode on the callback's thread.
     */
    fun makeLegalRequirementsRequest(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback
    ) {

        val serviceUrl = getLegalRequirementsUrl(brand, shortCode)

        val networkRequest = RemoteUrlLoader(serviceUrl, headers)

        try {
            networkRequest.execute(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onDownloadFailed(t = e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response = response, callback = callback)
                }
            })
        } catch (e: MalformedURLException) {
            // A malformed URL or encoding error from execute is only logged, and the callback is
            // never invoked for this request.
            showErrorLog(exception = e)
        } catch (e: CharacterCodingException) {
            showErrorLog(exception = e)
        }
    }

    /**
     * Plain concatenation with no separator added after the base URL; for base B and brand "acme",
     * shortCode "" gives B + "legal/requirements/acme" and shortCode "X1" gives B +
     * "legal/requirements/acme/X1".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        return if (shortCode.isEmpty()) {
            ServerConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        } else {
            ServerConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + '/' + shortCode
        }
    }

    /**
     * Maps the status to a callback: 200 with a non-empty list is success, 200 with an empty list
     * is missing, 404 is missing, 500 and any other code are failures.
     */
    private fun manageResponseErrorCode(response: Response, callback: LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                val legalRequirementList =
                    parseLegalRequirementsResponse(response = response)

                // parseLegalRequirementsResponse returns an empty list on any parse error, so an
                // unreadable 200 body is reported as missing rather than failed.
                if (legalRequirementList.isEmpty()) {
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(requirements = legalRequirementList) }
                }
            }

            404 -> mainHandler.post { callback.onDownloadMissing() }

            500 -> mainHandler.post { callback.onDownloadFailed(t = Throwable(message = "500 - Internal Server error")) }

            else -> mainHandler.post {
                callback.onDownloadFailed(
                    t = Throwable(
                        message = "Unknown fail reason. http code:" + response.code
                    )
                )
            }
        }
        // Runs after every branch; on 200 the body was already read by string(), and on the other
        // codes it was never read.
        closeResponse(response = response)
    }

    /**
     * Legal Documents Methods
     */

    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {

        // Analytics
        val analyticsTracker = AnalyticsTracker.getInstance()
        val legalRequirementEvent = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(legalRequirementEvent)) {
            analyticsTracker.track(legalRequirementEvent)
        }

        // Manifest endpoint, e.g. brand "acme" gives base + "legal/documents/acme/cache-all".
        val serviceUrl = getCachedLegalDocumentsUrl(brand)

        // Add etag to headers
        val headers = HashMap<String, String>(headers).apply {
            // Before any manifest has been stored, the preference getter returns an empty string
            // and that value is sent.
            put("If-None-Match", getCachedDocumentLegalUrlETag())
        }

        val networkRequest = RemoteUrlLoader(
            serviceUrl,
            headers
        )

        // Passed as execute's first argument, where the requirements and PDF requests pass null.
        val metadata = HashMap<String, String>().apply {
            put(ANDROID_VERSION_GET_PARAM, "2.21.0+1")
        }

        try {
            networkRequest.execute(metadata, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Failures in this flow are only logged, since there is no caller callback to
                    // notify.
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(
                        response = response,
                        cachedStoreManager = cachedStoreManager
                    )
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(exception = e)
        } catch (e: CharacterCodingException) {
            showErrorLog(exception = e)
        }
    }

    /**
     * On 200 the steps run in order: clear the store, save the HTML links, save the PDF links,
     * save the ETag, then download the PDFs. A 304 leaves stored links, PDFs and the ETag as they
     * are and starts no PDF requests.
     */
    fun manageCachedLegalDocumentResponse(
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        when (response.code) {
            200 -> {
                // If parsing failed, both lists in the pair are empty and the following steps
                // still run with them.
                val cachedLegalLinksContainerObject = parseCachedLegalDocumentResponse(response = response)

                // 1. Delete previous documents data (Completely)
                cachedStoreManager.clear()

                // 2. Store legal documents href configuration
                storeCachedLegalDocumentLinks(
                    cachedLegalDocumentLinks = cachedLegalLinksContainerObject.first,
                    cachedStoreManager = cachedStoreManager
                )

                // 3. Store legal documents pdf configuration
                storeCachedLegalPdfLinks(
                    cachedLegalPdfLinks = cachedLegalLinksContainerObject.second,
                    cachedStoreManager = cachedStoreManager
                )

                // Without an etag header an empty string is stored and sent as If-None-Match on
                // the next manifest request.
                storeCachedDocumentLegalUrlETag(etag = response.header(name = "etag") ?: "")

                // Uses the freshly parsed list, not what the store manager now holds.
                makePdfDocumentRequest(
                    cachedLegalPdfLinks = cachedLegalLinksContainerObject.second,
                    cachedStoreManager = cachedStoreManager
                )
            }

            304 -> LogFacade.logInfo("No data changes on the server")

            404 -> showErrorLog(exception = Exception("404"))

            500 -> showErrorLog(exception = Exception("500 - Internal Server error"))

            else -> showErrorLog(
                exception = Exception(
                    "Unknown fail reason. http code: ${response.code}"
                )
            )
        }
        closeResponse(response = response)
    }

    /**
     * Unlike the manifest request, this one sends no analytics event and no If-None-Match, so the
     * server answers in full each time.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {

        val serviceUrl = getEventListLegalDocumentsUrl(brand = brand)

        val networkRequest = RemoteUrlLoader(
            serviceUrl,
            headers
        )

        val metadata = HashMap<String, String>().apply {
            put(ANDROID_VERSION_GET_PARAM, "2.21.0+1")
        }

        try {
            networkRequest.execute(metadata, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response = response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(exception = e)
        } catch (e: CharacterCodingException) {
            showErrorLog(exception = e)
        }
    }

    /**
     * Starts one independent request per PDF link; its ETag is looked up under the name
     * generatePdfName builds, the same key that manageCachedPdfDocumentResponse writes.
     */
    fun makePdfDocumentRequest(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        cachedLegalPdfLinks.forEach { cachedLegalPdfLink ->

            val generatedPdfName = generatePdfName(cachedLegalPdfLink)

            // Add etag to headers
            val headers = HashMap<String, String>(headers).apply {

                val savedETag = getCachedPdfLegalUrlETag(
                    cachedStoreManager = cachedStoreManager,
                    pdfName = generatedPdfName
                )

                if (savedETag == NO_ETAG) {
                    // return@apply leaves only the apply block, so the copied headers without
                    // If-None-Match are still used, and the PDF is requested unconditionally.
                    return@apply
                } else {
                    put("If-None-Match", savedETag)
                }
            }

            val networkRequest = RemoteUrlLoader(
                cachedLegalPdfLink.pdfUrl,
                headers
            )

            try {
                networkRequest.execute(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(
                            cachedLegalPdfLink = cachedLegalPdfLink,
                            response = response,
                            cachedStoreManager = cachedStoreManager
                        )
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(exception = e)
            } catch (e: CharacterCodingException) {
                showErrorLog(exception = e)
            }
        }
    }

    fun manageCachedPdfDocumentResponse(
        cachedLegalPdfLink: CachedLegalPdfLink,
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Computed before the status check, so the file and its ETag use the same key.
        val generatedPdfName = generatePdfName(cachedLegalPdfLink)
        // Only a new document replaces the cached one (and its etag); not-modified or an error keeps them.
        if (response.code != 200) {
            closeResponse(response = response)
            return
        }
        savePdfFileOnCacheDir(pdfName = generatedPdfName, response = response)

        if(response.header("etag") != null) {
            // The non-null check on header guarantees that headers("etag") has at least one
            // element, so index 0 is present.
            storeCachedPdfLegalUrlETag(cachedStoreManager, generatedPdfName, response.headers("etag")[0])
        } else {
            // Storing NO_ETAG makes makePdfDocumentRequest leave out If-None-Match for this file
            // next time.
            storeCachedPdfLegalUrlETag(cachedStoreManager, generatedPdfName, NO_ETAG)
        }
    }

    /**
     * Language, an underscore, then the URL's last path segment, e.g. "en" and
     * ".../docs/terms.pdf" give "en_terms.pdf"; two links sharing both parts share one file and
     * one ETag key.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink) =
        cachedLegalPdfLink.language + "_" + (cachedLegalPdfLink.pdfUrl.split("/").last())

    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        // A null body writes nothing.
        val fileReader = response.body?.byteStream()
        val writtenFile = File(getCacheDir(), pdfName)
        if (fileReader != null) {
            writtenFile.copyInputStreamToFile(inputStream = fileReader)
        }
    }

    /**
     * Uses the external cache when storage is mounted and externalCacheDir is non-null, else the
     * internal cache; if the storage state changes, a PDF saved in one directory is not at the
     * path built from the other.
     */
    fun getCacheDir(): File {
        val context = MainApplication.getInstance().applicationContext

        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
    }

    fun storeCachedLegalPdfLinks(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Keyed by the application's branding name, not by the brand argument of the manifest
        // request.
        val brandingName = getBrandingName()
        cachedStoreManager.storePdfLinks(
            brandingName = brandingName,
            cachedLegalPdfLinks = cachedLegalPdfLinks.toTypedArray()
        )
    }

    fun getBrandingName() = MainApplication.getInstance().getBrandingName()

    /**
     * Only a 200 overwrites the stored URL; errors are logged and keep the previous value.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val eventListLegalDocumentUrl =
                    parseEventListLegalDocumentResponse(response = response)
                storeEventListLegalDocumentLink(eventListDocumentUrl = eventListLegalDocumentUrl)
            }

            404 -> showErrorLog(exception = Exception("404"))

            500 -> showErrorLog(exception = Exception("500 - Internal Server error"))

            else -> showErrorLog(
                exception = Exception("Unknown fail reason. http code: ${response.code}")
            )
        }

        closeResponse(response = response)
    }

    fun parseEventListLegalDocumentResponse(response: Response): String {

        var eventListDocumentUrl = ""

        if (response.body != null) {
            val mapper = ObjectMapperFactory.create()
            val jsonObject =
                mapper.readValue(response.body!!.string(), JsonNode::class.java)

            // A JSON null "url" leaves the result as an empty string, which is then stored.
            if (!jsonObject.get("url").isNull) {
                eventListDocumentUrl = jsonObject.get("url").asText()
            }
        }
        return eventListDocumentUrl
    }

    /**
     * Returns the HTML links first and the PDF links second. A null body or any exception is
     * logged, and whatever was assigned survives: if the HTML links parse but the PDF part throws,
     * the links are kept and the PDF list stays empty.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()

        if (response.body != null) {
            try {
                val mapper = ObjectMapperFactory.create()
                // bytes() reads the whole body, and the mapper builds the container from it.
                val cachedLegalDocumentsContainer = mapper
                    .readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)

                // Parse document links
                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(
                    cachedLegalDocumentsContainer.listOfLinks
                )

                // Parse pdf docs
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(
                    cachedLegalDocumentsContainer.listOfPdf
                )
            } catch (e: Exception) {
                showErrorLog(e)
            }
        } else {
            val exception = Exception("Legal Document response body is NULL!")
            showErrorLog(exception = exception)
        }

        return Pair(cachedLegalDocumentLinks, cachedLegalPdfLinks)
    }

    /**
     * Expects an object keyed by language whose values are objects of further language keys mapped
     * to href text; {"en":{"en":"a.html","de":"b.html"}} yields one link "en" holding two data
     * entries, in JSON field order.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {

        val cachedLegalDocumentLinks = arrayListOf<CachedLegalDocumentLink>()

        listOfLinksJsonNode.fields().forEach { entry ->
            val language = entry.key
            val htmlDataTranslations =
                parseCachedLegalDocumentData(entry.value)

            val cachedLegalDocumentLink =
                CachedLegalDocumentLink(language, htmlDataTranslations)
            cachedLegalDocumentLinks.add(cachedLegalDocumentLink)
        }

        return cachedLegalDocumentLinks
    }

    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {

        val htmlDataTranslations = arrayListOf<CachedLegalDocumentData>()

        htmlDataTranslationsJsonNode.fields().forEach { entry ->
            val language = entry.key
            // asText on a non-text node returns its text form instead of failing.
            val htmlHref = entry.value.asText()

            val htmlDataTranslation = CachedLegalDocumentData(language, htmlHref)
            htmlDataTranslations.add(htmlDataTranslation)
        }

        return htmlDataTranslations
    }


    /**
     * A null node gives an empty list; otherwise each field of the object becomes one link, the
     * key as language and the value's text as the PDF URL.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {

        listOfPdfJsonNode?.let {
            val cachedLegalPdfLinks = arrayListOf<CachedLegalPdfLink>()

            listOfPdfJsonNode.fields().forEach { entry ->
                val language = entry.key
                val pdfHref = entry.value.asText()
                val pdfLink = CachedLegalPdfLink(language, pdfHref)
                cachedLegalPdfLinks.add(pdfLink)
            }

            return cachedLegalPdfLinks
        } ?: return ArrayList(0)
    }

    fun storeCachedLegalDocumentLinks(
        cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Makes one storeHtmlDocument call per language entry.
        cachedLegalDocumentLinks.forEach { link ->
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink = link)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        sharedPreferences.edit {
            putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        }
    }

    fun getStoredEventListLegalDocumentLink(): String? {
        // Gives an empty string before any event-list URL has been stored.
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        sharedPreferences.edit {
            putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        }
    }

    fun getCachedDocumentLegalUrlETag() : String {
        // The elvis operator covers the nullable return type of getString.
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * Preserve which legal documents the user already accepted.
     */

    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        // Replaces the whole stored set; nothing is merged with ids saved before.
        sharedPreferences.edit {
            putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        }
    }

    override fun getAppLegalRequirementsAcceptedIds(): Set<String?> {
        // Copied into a new HashSet so callers can change the result without touching the set the
        // preferences returned.
        val legalRequirements = sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: setOf()
        return HashSet(legalRequirements)
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        sharedPreferences.edit {
            putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        }
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String?> {
        val legalRequirements = sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: setOf()
        return HashSet(legalRequirements)
    }

    override fun clearEventLegalRequirementsAcceptedIds() {
        sharedPreferences.edit {
            // After removal, getEventLegalRequirementsAcceptedIds returns an empty set.
            remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        }
    }

    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        // Per-PDF ETags go to the store manager, so cachedStoreManager.clear() on a new manifest
        // affects them, unlike the manifest ETag kept in preferences.
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String) : String {
        return cachedStoreManager.getETag(pdfName)
    }

    // -------------------------------------------------------------------------
    // Common Methods
    // -------------------------------------------------------------------------

    fun getCachedLegalDocumentsUrl(brand: String): String {
        // Shares the "legal/documents/" prefix with the event-list URL and differs only in the
        // final segment.
        return ServerConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        // E.g. brand "acme" gives base + "legal/documents/acme/event-list".
        return ServerConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        try {
            val mapper = ObjectMapperFactory.create()
            val legalRequirements =
                mapper.readValue(response.body!!.string(), LegalRequirements::class.java)

            return ArrayList(legalRequirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(exception = e)
        }
        return ArrayList()
    }

    fun closeResponse(response: Response) {
        // A null body has nothing to close.
        if (response.body != null) {
            response.body!!.close()
        }
    }

    fun showErrorLog(exception: Exception) {
        LogFacade.logError(exception)
    }

    companion object {

        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"

        /**
         * Prefix shared by the cache-all and event-list endpoints.
         */
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"

        const val PLATFORM_HEADER = "android"

        /**
         * Preferences name the default constructor argument passes to ServiceLocator.
         */
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"

        const val LEGAL_EVENT_LIST_URL_PREF = "holcim19_legal_event_list_url"

        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "holcim19_cached_legal_documents_etag"

        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "holcim19_app_legal_requirements_accepted_ids"

        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "holcim19_event_legal_requirements_accepted_ids"

        /**
         * Marker stored as a PDF's ETag when its response had none; makePdfDocumentRequest
         * compares against it before adding If-None-Match.
         */
        const val NO_ETAG = "no_etag"

        /**
         * Key of the single entry in the metadata map that the manifest and event-list requests
         * pass to execute.
         */
        const val ANDROID_VERSION_GET_PARAM = "android_version"
    }
}
