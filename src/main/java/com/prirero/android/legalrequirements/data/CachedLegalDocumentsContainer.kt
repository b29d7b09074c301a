package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.databind.JsonNode

/**
 * The body of the cached legal documents service: the HTML documents' links by language
 * ([listOfLinks]) and the PDFs' links by language ([listOfPdf], absent when there are none).
 */
class CachedLegalDocumentsContainer {
    lateinit var listOfLinks: JsonNode
    var listOfPdf: JsonNode? = null
}
