/*
 * One language's HTML text of a legal document, serializable together with the link that holds it.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentData(
        val language: String = "",
        val htmlContent: String = ""): Serializable
