/*
 * Chooses what a policy web view shows and whether its PDF can be shared, working from title, text
 * and URL read out of the creation bundle. When the view is created, online devices load the URL
 * directly. Offline devices use the bundled text or fall back to cached HTML from
 * CachedLegalDocumentsStoreManager, picked by device language with US English as the fallback. The
 * same store's PDF links decide whether the share icon appears and which cached file is shared.
 * Link taps go back through onOverrideUrlLoading, which sends every link to the cache while
 * offline and opens PDFs in custom tabs.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import o.MainApplication
import o.ConnectionState
import o.DeviceUtils
import o.ServiceLocator
import java.io.File
import java.util.Locale

class PolicyPresenterImpl(
    val view: PolicyContract.PolicyView,
    bundleArgs: Bundle?,
    private val cachedStoreManager: CachedLegalDocumentsStoreManager = ServiceLocator.cachedLegalDocumentsStoreManager()
) : PolicyContract.PolicyPresenter {

    companion object {
        const val PDF_FILE_EXT = ".pdf"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"

        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }

    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    /**
     * A missing bundle or missing keys leave the empty-string defaults in place.
     */
    init {
        bundleArgs?.apply {
            title = getString(TITLE_POLICY_ARG, "")
            text = getString(TEXT_POLICY_ARG, "")
            baseUrl = getString(BASE_URL_POLICY_ARG, "")
        }
    }

    private fun isDeviceOffline() = !ConnectionState.isConnected()

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * Offline with bundled text, the text is loaded as data under baseUrl; offline without it, the
     * cached store is consulted; online, the URL is loaded as is.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline()) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    /**
     * This sets cachedLegalPdfLink, which shareCachedPdfFile later reads, so it must run before
     * sharing can do anything.
     */
    fun hideOrShowPdfSharingMenuItem() {
        initCachedLegalPdfEventually(cachedStoreManager.getPdfLinks(getBrandingName()))
        if (cachedLegalPdfLink != null) {
            view.showPdfSharingIcon()
        } else {
            view.hidePdfSharingIcon()
        }
    }

    /**
     * Only a link whose language equals the device language is kept; there is no US fallback here,
     * unlike the HTML lookup.
     */
    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val language = getSystemDefaultLanguage()
        cachedLegalPdfLink = cachedLegalPdfArray.find { it.language == language }
    }

    fun getBrandingName() = MainApplication.instance.getBrandingName()

    /**
     * Returning true means the presenter handled the URL; false leaves the URL to the caller.
     */
    override fun onOverrideUrlLoading(url: String): Boolean {
        if (isDeviceOffline()) {
            openCachedLegalDocument(url)
            return true
        }
        if (url.endsWith(PolicyPresenterImpl.PDF_FILE_EXT)) {
            view.loadUrlInCustomTabs(url)
            return true
        }
        return false
    }

    /**
     * The any-check matches the fallback rule in getHtmlContentDependingFromDeviceLanguage, so
     * that method's first() always finds an entry when called from here.
     */
    fun openCachedLegalDocument(baseUrl: String?) {
        val cachedLegalDocumentDataList = cachedStoreManager.getHtmlDocument(baseUrl!!).component2()
        if (cachedLegalDocumentDataList.any { it.language == getSystemDefaultLanguage() || it.language == Locale.US.language }) {
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(getSystemDefaultLanguage(), cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContent)
        } else {
            val i18n = ServiceLocator.translator()
            view.showOfflineAlertDialog(i18n.translate(ALERT_DIALOG_TITLE_I18N_KEY), i18n.translate(ALERT_DIALOG_MESSAGE_I18N_KEY), i18n.translate(ALERT_DIALOG_OK_I18N_KEY))
        }
    }
    /**
     * For example, with device language "de" and cached entries "en" and "fr", the "de" filter is
     * empty, so the "en" entry is used.
     */
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {

        val languageFiltered = cachedLegalDocumentDataList.filter { it.language == selectedLanguage }

        val filteredByUs = if (languageFiltered.any()) {
            languageFiltered
        } else {
            cachedLegalDocumentDataList.filter { it.language == Locale.US.language }
        }

        // Throws NoSuchElementException if neither the selected language nor US English is
        // present.
        val documentData = filteredByUs.first()

        return documentData.htmlContent
    }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        // A local copy lets the null check smart-cast, which a mutable property would not allow.
        val cachedLegalPdfLink = this.cachedLegalPdfLink
        if (cachedLegalPdfLink == null) return
        val generatePdfName = ServiceLocator.legalRequirementsManager().generatePdfName(cachedLegalPdfLink)
        val pdfFile = File(getCacheDir(), generatePdfName)
        // Sharing silently does nothing if the PDF was never written to the cache directory.
        if (pdfFile.exists()) {
            view.sharePdfFile(pdfFile)
        }
    }

    /**
     * Uses the external cache when external storage is mounted, otherwise the internal cache.
     */
    fun getCacheDir(): File {
        val context = MainApplication.instance.applicationContext
        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir
        } else {
            context.cacheDir
        }
        return cacheDir!!
    }

    fun getSystemDefaultLanguage(): String = DeviceUtils.getLanguage()
}
