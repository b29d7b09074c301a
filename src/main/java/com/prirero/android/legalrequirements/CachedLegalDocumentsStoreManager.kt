/*
 * Caches legal documents in one SharedPreferences file: HTML document links are keyed by their
 * URL, arrays of PDF links by branding name, and ETags by file name. Objects are stored and read
 * back as JSON through the shared ObjectMapper. All three kinds of key share one namespace, so
 * equal keys overwrite each other. clear() removes every kind at once.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import o.LogFacade
import o.ServiceLocator

class CachedLegalDocumentsStoreManager(private val sharedPreferences: SharedPreferences = ServiceLocator.getPreferences(CACHED_LEGAL_DOCUMENT_NAME)) {

	@Throws(JsonProcessingException::class)
	fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
		// If serialization throws, apply() is never reached, so the editor is dropped and nothing
		// is written.
		val editor = sharedPreferences.edit()
		editor.putString(cachedLegalDocumentLink.getUrl(), ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalDocumentLink))
		editor.apply()
	}

	/**
	 * Never throws. A missing key gives a default-constructed CachedLegalDocumentLink. Any read or
	 * parse error is reported and then gives the same default.
	 */
	fun getHtmlDocument(url: String): CachedLegalDocumentLink {
		return try {
			val json = sharedPreferences.getString(url, null)
			json?.let {
				ObjectMapperFactory.getObjectMapper().readValue<CachedLegalDocumentLink>(json, object : TypeReference<CachedLegalDocumentLink>() {})
			} ?: CachedLegalDocumentLink()
		} catch (e: Exception) {
			LogFacade.report(e)
			CachedLegalDocumentLink()
		}
	}

	@Throws(JsonProcessingException::class)
	fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
		val editor = sharedPreferences.edit()
		editor.putString(brandingName, ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalPdfLinks))
		editor.apply()
	}

	/**
	 * Falls back the same way as getHtmlDocument. For example, if this key holds an ETag string
	 * rather than a JSON array, parsing fails, the error is reported and an empty array comes
	 * back.
	 */
	fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
		return try {
			val json = sharedPreferences.getString(brandingName, null)
			json?.let {
				ObjectMapperFactory.getObjectMapper().readValue<Array<CachedLegalPdfLink>>(json, object : TypeReference<Array<CachedLegalPdfLink>>() {})
			} ?: arrayOf()
		} catch (e: Exception) {
			LogFacade.report(e)
			arrayOf()
		}
	}

	/**
	 * @param fileName the name to be used as key when storing the eTag in the SharedPreferences
	 * @param eTag the eTag to store
	 */
	fun storeETag(fileName: String, eTag: String) {
		val editor = sharedPreferences.edit()
		editor.putString(fileName, eTag)
		editor.apply()
	}

	/**
	 * @param fileName the key to search the ETag of a particular html
	 * @return if the key is not found the function will return an empty string ("")
	 */
	fun getETag(fileName: String) = sharedPreferences.getString(fileName, "")!!

	/**
	 * Wipes document links, PDF link arrays and ETags together, since they live in the same
	 * preferences file.
	 */
	fun clear() {
		val editor = sharedPreferences.edit()
		editor.clear()
		editor.apply()
	}

	companion object {
		private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
	}
}
