package com.prirero.android.legalrequirements.data

import java.io.Serializable

/** The address of a legal PDF in one [language], as the cached legal documents list it. */
data class CachedLegalPdfLink(
        val language: String = "",
        val pdfUrl: String = ""): Serializable
